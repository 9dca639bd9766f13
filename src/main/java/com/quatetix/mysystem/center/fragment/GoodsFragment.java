/*
 * Shows a paged, pull-to-refresh list of products from a search request, filtered by a product
 * class and title given when the fragment is created. getIntace packs those values as arguments,
 * onCreate reads them back together with the stored city id, and onCreateView binds the views
 * before initView sets up the adapter, refresh listener and item taps. Refresh and load-more both
 * call doSearch for page current. On success, doSearch replaces the adapter's list when current is
 * 1 and appends to it otherwise. The listeners change current before each request, and finishLoad
 * rolls it back when a request fails.
 */
package com.quatetix.mysystem.center.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SearchGoodsAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hys.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsFragment extends BaseFragment {
    private String title;
    private String productClassId;
    /**
     * One-based page number shared by the listeners, doSearch's callback and finishLoad; onSuccess
     * compares it with 1 to choose between replacing and appending.
     */
    public int current = 1;
    /**
     * Items requested per page; it becomes the last path segment of the request URL.
     */
    private int size = 10;
    private String memberId="1";
    String isFrom;
    private String cityId;
    @BindView(R.id.coll_cyclerview)
    public RecyclerView collCyclerview;
    private View view;
    public SearchGoodsAdapter searchGoodsAdapter;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;
    /**
     * Replaced by the server's order-by list on each successful response.
     */
    public List<OrderByBean> datas = new ArrayList<>();
    private AppPreference preference;
    /**
     * The three values are read back in onCreate; a null productClassId or title is later sent as
     * an empty string, and an isFrom of "pna" changes what tapping an item does.
     */
    public static GoodsFragment getIntace(String title, String productClassId, String isFrom) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("productClassId", productClassId);
        bundle.putString("isFrom",isFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set, as getIntace does; a fragment created without arguments gets
        // null from getArguments() and fails here.
        title = getArguments().getString("title");
        productClassId = getArguments().getString("productClassId");
        isFrom = getArguments().getString("isFrom");
        // An empty string stands for "no city stored".
        cityId = AppPreference.getAppPreference().getString("cityId", "");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        // Binding must happen before initView runs in onViewCreated, because initView uses
        // collCyclerview and collRefresh.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void loadData() {
        // Requests whatever page current holds, which is 1 unless a listener has changed it.
        doSearch(productClassId, title, "", 0, 0, current, size, cityId);
    }
    /**
     * Empty strings mean "no filter": a minPrice of 0 sends "", while 50 sends "50". The page and
     * size go into the path, so page 2 with size 10 requests .../page/2/10. The city sent is read
     * from AppPreference at request time rather than from the cityId argument.
     */
    public void doSearch(String productClassId, String title, String orderBy, int minPrice, int maxPrice, int currentPage, int pageSize, String cityId) {
        showLoading();
        // The "Search" tag groups these requests so OkGo can cancel them by tag.
        OkGo.get("http://shop.example/front/product/page/" + currentPage + "/" + pageSize)
                .tag("Search")
                .params("productClassId", TextUtils.isEmpty(productClassId) ? "" : productClassId)
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""))
                .params("title", TextUtils.isEmpty(title) ? "" : title)
                .params("query", 1)
                .params("orderBy", TextUtils.isEmpty(orderBy) ? "" : orderBy)
                .params("minPrice", minPrice == 0 ? "" : minPrice + "")
                .params("maxPrice", maxPrice == 0 ? "" : maxPrice + "")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HttpResultBean<SearchResultBean> searchResultBeanHttpResultBean;
                        try {
                            dismissLoading();
                            Gson mGson = new Gson();
                            // TypeToken keeps the generic type argument that Gson needs to build
                            // SearchResultBean inside HttpResultBean.
                            Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                            }.getType();
                            searchResultBeanHttpResultBean = mGson.fromJson(s, type);
                            if (searchResultBeanHttpResultBean.getSuccess()) {
                                dismissLoading();
                                datas = searchResultBeanHttpResultBean.getObj().getOrderBy();
                                // Page 1 means a first load or a refresh, so old items are cleared
                                // and the pull animation is stopped before new data is shown.
                                if (current == 1) {
                                    searchGoodsAdapter.clearDatas();
                                    collRefresh.finishRefreshing();
                                    // Only a non-null, empty list shows the toast; a null list
                                    // still goes to setDataList.
                                    if (searchResultBeanHttpResultBean.getObj().getList() != null && searchResultBeanHttpResultBean.getObj().getList().size() == 0) {
                                        ToastUtils.getInstance().show(getActivity(), "暂无相关产品");
                                    } else {
                                        searchGoodsAdapter.setDataList(searchResultBeanHttpResultBean.getObj().getList());
                                    }

                                } else {
                                    // For later pages, the load-more animation ends and the new
                                    // page is appended to the items already shown.
                                    collRefresh.finishLoadmore();
                                    searchGoodsAdapter.addItems(searchResultBeanHttpResultBean.getObj().getList());


                                }
                            } else {
                                // Failure messages that contain this fixed text are not shown;
                                // every other message appears as a short toast.
                                if (!searchResultBeanHttpResultBean.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(searchResultBeanHttpResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishLoad();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        finishLoad();
                    }
                });


    }

    /**
     * Undoes a failed page: if page 3 fails, current returns to 2, so the next load-more asks for
     * page 3 again; at page 1 it only stops the refresh animation.
     */
    private void finishLoad() {
        if (current > 1) {
            current--;
            collRefresh.finishLoadmore();
        } else {
            collRefresh.finishRefreshing();
        }
    }

    private void initView() {
        searchGoodsAdapter = new SearchGoodsAdapter(getActivity(), R.layout.search_goods_item);
        preference=AppPreference.getAppPreference();
        // Falls back to "1" when no member id is stored.
        memberId = preference.getString("memberId","1");
        collCyclerview.setAdapter(searchGoodsAdapter);
        collCyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the refresh layout which child's scroll position drives pull-to-refresh and
        // load-more.
        collRefresh.setTargetView(collCyclerview);
        collRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes onSuccess take the replace branch and clear the old items.
                current = 1;
                doSearch(productClassId, title, "", 0, 0, current, size, cityId);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so the next page is fetched; finishLoad lowers it
                // again if the request fails.
                current++;
                doSearch(productClassId, title, "", 0, 0, current, size, cityId);
            }
        });
        // Tapping an item opens InfoActivity with the product id under "productID"; in "pna" mode
        // it returns the product id and name to the caller instead.
        searchGoodsAdapter.setOnItemClickListener(new SearchGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GoodsListBean bean, View view) {
                if (isFrom != null && "pna".equals(isFrom)) {
                    Intent intentr = new Intent();
                    intentr.putExtra("productID", bean.getId());
                    intentr.putExtra("name", bean.getTitle());
                    // The result is set before finishing so the calling activity receives the
                    // chosen product id and name.
                    getActivity().setResult(Activity.RESULT_OK, intentr);
                    getActivity().finish();
                    return;
                }
                Intent intent = new Intent(getActivity(), InfoActivity.class);
                intent.putExtra("productID", bean.getId());
                startActivity(intent);
            }
        });
    }
}
