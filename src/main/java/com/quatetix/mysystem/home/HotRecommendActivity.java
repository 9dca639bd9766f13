/*
 * Shows a two-column grid of recommended products for the city saved in preferences, loaded in
 * pages of 20 from a product-page endpoint. onCreate binds views, reads the city, wires the
 * refresh layout and adapter in initView, then requests page 1. Pull-to-refresh resets currentPage
 * to 1 and load-more increments it before calling loadData. Network responses end in onLoadSuccess
 * or onFail, which both dismiss the loading indicator and stop the refresh layout's spinner, and
 * onFail rolls the page back so a failed load-more can be retried. Requests share one tag so
 * onDestroy can cancel those still in flight.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.HotRecommendAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ClassName HotRecommendActivity
 */
public class HotRecommendActivity extends AppBaseActivity {

    @BindView(R.id.rv_hot_recommend)
    RecyclerView rvHotRecommend;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * currentPage is 1-based and shared by the refresh callbacks, loadData and both result
     * handlers; pageSize is placed in the request path.
     */
    int currentPage = 1, pageSize = 20;
    HotRecommendAdapter adapter;
    /**
     * Empty string when no city has been saved; it is still sent as the cityId query parameter.
     */
    String cityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommend);
        ButterKnife.bind(this);
        setTitle("热推商品");
        setDisplayHomeAsUpEnabled(true);
        // Read only once here, so a city saved while this screen is open is not used until the
        // activity is created again.
        cityId = AppPreference.getAppPreference().getString("cityId", "");
        initView();
        loadData();
    }

    private void initView() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before loading so onLoadSuccess treats the result as a replacement rather
                // than an append.
                currentPage = 1;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; if it fails, onFail decrements it, e.g. a failed
                // page 3 leaves currentPage at 2, so the next load-more asks for page 3 again.
                currentPage++;
                loadData();
            }
        });
        // Load-more starts disabled and is turned on only after a non-empty first page arrives.
        refresh.setEnableLoadmore(false);
        adapter = new HotRecommendAdapter();
        adapter.setOnItemClickListener(new HotRecommendAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String id, View view,int residualQuantity) {
                Intent intent = new Intent(HotRecommendActivity.this, InfoActivity.class);
                intent.putExtra("productID", id);
                intent.putExtra("residualQuantity",residualQuantity);
                startActivity(intent);
            }
        });
        // A transparent divider 2dp wide, converted to pixels for this screen, serves as spacing
        // between grid cells.
        rvHotRecommend.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 2)));
        rvHotRecommend.setAdapter(adapter);
        rvHotRecommend.setLayoutManager(new GridLayoutManager(this, 2));

    }

    private void loadData() {
        showLoading();
        // Page number and size go in the path; the filters go in the query: recommended items
        // only, the saved city, newest first.
        OkGo.<String>get("http://shop.example/front/product/page/" + currentPage + "/" + pageSize)
                .tag("HotRecommend")
                .params("isRecommend", 1)
                .params("cityId", cityId)
                .params("orderBy", "createtime:desc")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {

                            }.getType();
                            // Any exception while parsing or handling the result, including one
                            // thrown inside onLoadSuccess, lands in the catch below and is
                            // reported through onFail with a generic message.
                            HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                            if (data.getSuccess()) {
                                onLoadSuccess(data.getObj().getList());
                            } else {
                                onFail(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFail("加载失败");
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {

                            }.getType();
                            HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                            if (data.getSuccess()) {
                                onLoadSuccess(data.getObj().getList());
                            } else {
                                onFail(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onFail("加载失败");
                    }
                });
    }

    /**
     * Page 1 replaces the adapter data and enables load-more when it has items; an empty page 1
     * leaves the old data and only shows a message. Later pages are appended, and an empty later
     * page disables load-more.
     */
    private void onLoadSuccess(List<GoodsListBean> list) {
        dismissLoading();
        if (currentPage == 1) {
            refresh.finishRefreshing();
            if (list.size() > 0) {
                adapter.setDataList(list);
                refresh.setEnableLoadmore(true);
            } else {
                showMessage("暂无数据");

            }
        } else {
            refresh.finishLoadmore();
            if (list.size() > 0) {
                adapter.addItems(list);
            } else {
                showMessage("暂无更多数据");
                refresh.setEnableLoadmore(false);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels requests carrying the same tag that loadData sets, before the base class tears
        // down.
        OkGo.getInstance().cancelTag("HotRecommend");
        super.onDestroy();
    }

    /**
     * Decrements currentPage only above 1, so it never drops below the first page. Messages
     * containing the in-progress text are not toasted. Both finish calls are made because it does
     * not know whether a refresh or a load-more started the request.
     */
    private void onFail(String msg) {
        dismissLoading();
        if (currentPage > 1) {
            currentPage--;
        }
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }
}
