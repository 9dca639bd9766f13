/*
 * Hosts the user's coupon lists as five tabs: All, Unused, Used, Expired and Refunding. The tabs
 * are paged by a ViewPager whose MyCouponListPageAdapter receives the titles, and the TabLayout is
 * linked to the pager so tabs and pages stay in step.
 */
package com.quatetix.mysystem.coupon.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MyCouponListPageAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerCouponListMain extends AppBaseActivity {

    private List<String> titles;
    private List<Fragment> data;
    MyCouponListPageAdapter adapter;
    @BindView(R.id.coupon_tablayout)
    TabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;
    private int page=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的优惠券");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_coupon_buylist);
        ButterKnife.bind(this);
        // The optional "page" extra picks the starting tab and defaults to 0 (All). It indexes the
        // five titles, so 0 to 4 are the meaningful values.
        page=getIntent().getIntExtra("page",0);
        initView();
    }

    private void initView() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");
        titles.add("退款中");

        adapter = new MyCouponListPageAdapter(getSupportFragmentManager());

        adapter.setTitle(titles);
        couponViewpager.setAdapter(adapter);
        couponTablayout.setupWithViewPager(couponViewpager);
        // A limit of 5 keeps each tab's page alive once it is created, since there are only five
        // tabs, so switching tabs does not rebuild them.
        couponViewpager.setOffscreenPageLimit(5);
        // Called after setupWithViewPager, so the tab strip also shows the starting page as
        // selected.
        couponViewpager.setCurrentItem(page);
        couponTablayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
