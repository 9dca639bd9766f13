/*
 * Shows a pull-to-refresh list of shops, loaded page by page; tapping a shop opens
 * MerchantShopInfoActivity for its shopId. onCreate reads an optional title, then the stored
 * account and coordinates, builds the presenter and asks for the first page. Refresh resets
 * startSize to 1 and load-more increments it before calling presenter.initData again. Results come
 * back through doRefresh (replace the list), doLoadMore (append) or onFail (step the page back and
 * stop both spinners).
 */
package com.quatetix.mysystem.coupon.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CouponShopListAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CouponShopListBean;
import com.quatetix.mysystem.coupon.presenter.MerchantShopListPresenter;
import com.quatetix.mysystem.coupon.view.MerchantShopListView;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class MerchantShopListActivity extends AppBaseActivity implements MerchantShopListView {
    @BindView(R.id.recyclerview_coupon_shop)
    RecyclerView recyclerviewCouponShop;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    MerchantShopListPresenter presenter;
    /**
     * Page counter starting at 1; it grows by one per load-more, so it counts pages, not rows.
     */
    private int startSize = 1;
    private int getCount = 20;
    CouponShopListAdapter adapter;
    String title;
    String account;
    String latitude;
    String longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // With no title extra, the screen falls back to a fixed default title.
        if (title != null)
            setTitle(title);
        else
            setTitle("适用门店");
        setDisplayHomeAsUpEnabled(true);
        // setContentView must come before ButterKnife.bind, or the bound fields cannot be found in
        // the layout.
        setContentView(R.layout.activity_coupon_shop_list);
        ButterKnife.bind(this);
        presenter = new MerchantShopListPresenter(this);
        account = AppPreference.getAppPreference().getString("account", "");
        // Coordinates stay strings; "0" is sent when no location has been stored.
        longitude=AppPreference.getAppPreference().getString("longitude", "0");
        latitude=AppPreference.getAppPreference().getString("latitude", "0");
        // initView runs first so the adapter exists before any presenter callback reaches
        // doRefresh or doLoadMore.
        initView();
        initData();
    }

    private void initData() {
        presenter.initData(startSize, getCount,account,longitude,latitude);
    }

    private void initView() {

        refresh.setEnableLoadmore(true);//显示上拉加载
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                startSize = 1;
                presenter.initData(startSize, getCount,account,longitude,latitude);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // After the first page, load-more requests page 2, then page 3, and so on, always
                // with getCount rows.
                startSize = startSize + 1;
                presenter.initData(startSize, getCount,account,longitude,latitude);
            }
        });
        adapter=new CouponShopListAdapter();
        adapter.setOnItemClickListener(new CouponShopListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view, String shopId) {
                Intent intent = new Intent(MerchantShopListActivity.this,MerchantShopInfoActivity.class);
                // The shopId given by the adapter is the only data passed on to the detail screen.
                intent.putExtra("shopId",shopId);
                startActivity(intent);
            }
        });
        recyclerviewCouponShop.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewCouponShop.setAdapter(adapter);
    }

    public void doRefresh(List<CouponShopListBean> datas) {
        refresh.finishRefreshing();
        adapter.setDataList(datas);
    }

    public void doLoadMore(List<CouponShopListBean> datas) {
        refresh.finishLoadmore();
        adapter.addItems(datas);
    }

    public void onFail(String msg) {
        // Undoes the increment made by a failed load-more, for example 3 back to 2, so a retry
        // asks for the same page; the counter never goes below 1.
        if (startSize > 1)
            startSize = startSize - 1;
        // Both spinners are stopped because a failure may follow either a refresh or a load-more.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }
}
