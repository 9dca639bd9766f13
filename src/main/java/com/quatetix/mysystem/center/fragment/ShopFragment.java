/*
 * Shows a paged, pull-to-refresh list of supplier businesses, filtered by a search term taken from
 * the fragment arguments. The static factory puts title, class id and source tag into the
 * arguments, and onCreate copies them into fields. onViewCreated then wires the adapter and the
 * refresh listeners. The refresh gestures and loadData all go through initData, which posts the
 * shared counter current with a page size of 10. The response either replaces or appends rows,
 * depending on whether current is 1.
 */
package com.quatetix.mysystem.center.fragment;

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
import com.quatetix.mysystem.adapter.StoreAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.ShopBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.hys.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopFragment extends BaseFragment {
    /**
     * One-based page number shared by the refresh listener and the response handler. At 1 the next
     * response replaces the list; at higher values it is appended.
     */
    public int current = 1;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;
    @BindView(R.id.coll_cyclerview)
    RecyclerView collCyclerview;
    private int size = 10;
    private View view;
    StoreAdapter adapter;
    private AppPreference preference;
    private String memberId = "1";
    private String title;
    private String productClassId;
    String isFrom;
    private String cityId;

    /**
     * Stores the three values in the arguments Bundle that onCreate reads. A ShopFragment built
     * without setArguments has null arguments, and onCreate would throw.
     */
    public static ShopFragment getIntace(String title, String productClassId, String isFrom) {
        ShopFragment goodsFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("productClassId", productClassId);
        bundle.putString("isFrom", isFrom);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        productClassId = getArguments().getString("productClassId");
        isFrom = getArguments().getString("isFrom");
        // The city id defaults to an empty string, so a missing preference gives "" rather than
        // null.
        cityId = AppPreference.getAppPreference().getString("cityId", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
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
        initData(title);
    }

    /**
     * @param title 限制搜索条件
     */
    public void initData(String title) {
        showLoading();
        String url = "http://backend.example/front/aotemaiBusiness/getBusinessByLike";
        // Sends the page number, the page size and the title as the like filter. With size 10 and
        // current 3, the server is asked for the third batch of ten.
        PostRequest request = OkGo.post(url)
                .tag("Collect")
                .params("current", current)
                .params("size", size)
                .params("like", title);

        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Both refresh animations are ended so a failed request does not leave a spinner
                // running. The page counter keeps its current value.
                super.onError(call, response, e);
                dismissLoading();
                collRefresh.finishRefreshing();
                collRefresh.finishLoadmore();
                showShortToast("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Indicators are stopped before parsing, so the UI also goes idle when the
                    // body fails to parse and the catch below runs.
                    dismissLoading();
                    collRefresh.finishRefreshing();
                    collRefresh.finishLoadmore();
                    ShopBean bean = new Gson().fromJson(s, ShopBean.class);
                    List<ShopBean.ObjBean> list = bean.getObj();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the adapter contents, as on a new search or a pull-down.
                        // Any later page is appended after the rows already shown.
                        if (current == 1) {
                            adapter.setDataList(list);
                        } else {
                            adapter.addItems(list);
                        }
                    } else {
                        // An empty first page clears the list and shows a no-results toast only
                        // when a title is set. Without a title the old rows stay and nothing is
                        // shown. An empty later page only shows a no-more-results toast.
                        if (!TextUtils.isEmpty(title) && current == 1) {
                            ToastUtils.getInstance().show(getActivity(), "暂无相关供应端");
                            adapter.clearDatas();
                        } else if (current > 1) {
                            ToastUtils.getInstance().show(getActivity(), "暂无更多供应端");
                        }
                    }
                } catch (Exception e) {
                    // A parse or UI error is printed and dropped, and the adapter keeps its rows.
                    ThrowableExtension.printStackTrace(e);
                }

            }
        });

    }

    private void initView() {
        adapter = new StoreAdapter();
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId", "1");
        collCyclerview.setAdapter(adapter);
        collCyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        collRefresh.setTargetView(collCyclerview);
        collRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down goes back to page 1 so the response replaces the list.
                current = 1;
                initData(title);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter is advanced before the request, so that page's response is appended;
                // from page 2 this requests page 3.
                current++;
                showLoading();
                initData(title);
            }
        });
    }
}
