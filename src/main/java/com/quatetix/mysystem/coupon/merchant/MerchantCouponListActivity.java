/*
 * Lists a shop's active coupons page by page, with pull-to-refresh and load-more, and opens
 * CouponBuyDetail for a tapped coupon. The shop comes from the intent and the account from stored
 * preferences; both go with every presenter request. The presenter answers through doRefresh,
 * doLoadMore or onFail. These share startSize with the refresh listener.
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
import com.quatetix.mysystem.adapter.MerchantCouponListAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MerchantCouponListBean;
import com.quatetix.mysystem.coupon.buy.CouponBuyDetail;
import com.quatetix.mysystem.coupon.presenter.MerchantCouponListPresenter;
import com.quatetix.mysystem.coupon.view.MerchantCouponListView;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class MerchantCouponListActivity extends AppBaseActivity implements MerchantCouponListView {

    @BindView(R.id.recyclerview_coupon_list)
    RecyclerView recyclerviewCouponList;
    /**
     * Shop from the intent, sent with every request and passed on to the detail screen.
     */
    String shopId;
    /**
     * Account read from app preferences, or an empty string if none is stored.
     */
    String account;
    String longitude;
    String latitude;
    MerchantCouponListPresenter presenter;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Page size sent with every request.
     */
    private int getCount = 20;//每页获取的数量
    private int startSize = 1;//当前页码
    MerchantCouponListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券-进行中");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_merchant_coupon_list);
        ButterKnife.bind(this);
        presenter = new MerchantCouponListPresenter(this);
        shopId = getIntent().getStringExtra("shopId");
        account = AppPreference.getAppPreference().getString("account", "");
        initView();
        // Loads page 1 as soon as the screen is created.
        initData();
    }

    private void initData() {
        presenter.initData(startSize, getCount, account, shopId);
    }

    private void initView() {
        refresh.setEnableLoadmore(true);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts paging at page 1.
                startSize = 1;
                presenter.initData(startSize, getCount, account, shopId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request; onFail lowers it again if the request
                // fails.
                startSize++;
                presenter.initData(startSize, getCount, account, shopId);
            }
        });
        adapter = new MerchantCouponListAdapter();
        // The adapter reports the tapped coupon's id, which is passed on with the shop id.
        adapter.setOnItemClickListener(new MerchantCouponListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view, String couponId) {
                Intent intent = new Intent(MerchantCouponListActivity.this, CouponBuyDetail.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("couponId", couponId);
                startActivity(intent);
            }
        });
        recyclerviewCouponList.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewCouponList.setAdapter(adapter);
    }

    /**
     * A refresh result replaces the whole list.
     */
    @Override
    public void doRefresh(List<MerchantCouponListBean> datas) {
        refresh.finishRefreshing();
        adapter.setDataList(datas);
    }

    /**
     * A load-more result is appended to the shown rows.
     */
    @Override
    public void doLoadMore(List<MerchantCouponListBean> datas) {
        refresh.finishLoadmore();
        adapter.addItems(datas);
    }

    /**
     * Fails silently, with no message.
     */
    @Override
    public void onFail(String msg) {
        // The page goes back one step but never below 1. For example, a failed load-more for page
        // 2 returns startSize to 1; a failed refresh leaves it at 1.
        if (startSize > 1) {
            startSize--;
        }
        // Both indicators are finished because the callback does not know which gesture was
        // running.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }
}
