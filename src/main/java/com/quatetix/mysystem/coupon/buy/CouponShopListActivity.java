/*
 * Lists the shops where a coupon applies, taken from one of two sources. If the launching intent
 * carries a serializable shop list, it is shown directly and pull-to-refresh and load-more are
 * turned off. Otherwise the presenter fetches pages of 20 for the coupon id and the stored
 * longitude and latitude. A refresh resets to page 1 and replaces the rows through doRefresh. A
 * load-more advances the page and appends rows through doLoadMore. onFail takes back the page
 * advance when a load-more was pending.
 */
package com.quatetix.mysystem.coupon.buy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CouponShopListAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CouponShopListBean;
import com.quatetix.mysystem.coupon.presenter.CouponShopListPresenter;
import com.quatetix.mysystem.coupon.view.CouponShopListView;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 显示适用门店的列表
 */

public class CouponShopListActivity extends AppBaseActivity implements CouponShopListView {
    @BindView(R.id.recyclerview_coupon_shop)
    RecyclerView recyclerviewCouponShop;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    CouponShopListAdapter adapter;
    List<CouponShopListBean> shopList;
    CouponShopListPresenter presenter;
    //定义开始为1
    private int startSize = 1;
    //定义每次获取20条
    private int getCount = 20;
    /**
     * Set only between a load-more request and its answer, so onFail knows whether to give back
     * the page.
     */
    private boolean loadingMore;
    String couponId;
    /**
     * Both coordinates are read once from preferences and are empty strings if they were never
     * stored.
     */
    String logitude;
    String latitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("适用门店");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_coupon_shop_list);
        ButterKnife.bind(this);
        // Unchecked cast. The value is null when no shopList extra was passed, and that case
        // selects the network path in initView and initData.
        shopList = (List<CouponShopListBean>) getIntent().getSerializableExtra("shopList");
        couponId = getIntent().getStringExtra("couponId");

        logitude = AppPreference.getAppPreference().getString("longitude", "");
        latitude = AppPreference.getAppPreference().getString("latitude", "");
        presenter = new CouponShopListPresenter(this);
        // initView creates the adapter, so it must run before initData hands the list to it.
        initView();
        initData();
    }

    private void initData() {
        if (shopList != null) {
            adapter.setDataList(shopList);
        } else {
            // The first request asks for page 1 with the coupon id and location.
            presenter.initData(startSize, getCount, couponId, logitude, latitude);
        }
    }

    //初始化界面
    private void initView() {
        if (shopList != null) {//已传入门店列表，不需要进行刷新和加载
            refresh.setEnableLoadmore(false);
            refresh.setEnableRefresh(false);
        } else {
            refresh.setEnableLoadmore(true);
            refresh.setEnableRefresh(true);
        }

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts from the first page; after pages 1 to 3 were loaded,
                // startSize goes back to 1.
                startSize = 1;
                presenter.initData(startSize, getCount, couponId, logitude, latitude);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, for example from 1 to 2. onFail moves
                // it back if this page fails.
                startSize++;
                loadingMore = true;
                presenter.initData(startSize, getCount, couponId, logitude, latitude);
            }
        });

        adapter = new CouponShopListAdapter();
        recyclerviewCouponShop.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewCouponShop.setAdapter(adapter);
    }



    @Override
    public void doRefresh(List<CouponShopListBean> datas) {
        refresh.finishRefreshing();
        // Replaces the adapter's rows instead of appending to them.
        adapter.setDataList(datas);
    }

    @Override
    public void doLoadMore(List<CouponShopListBean> datas) {
        loadingMore = false;
        refresh.finishLoadmore();
        adapter.addItems(datas);
    }

    @Override
    public void onFail(String msg) {
        // Both indicators are stopped because the failure may belong to either kind of request.
        refresh.finishLoadmore();
        refresh.finishRefreshing();
        // Only a failed load-more gives its page back.
        if (loadingMore) {
            loadingMore = false;
            startSize--;
        }
        dismissLoading();
        showShortToast(msg);
    }
}
