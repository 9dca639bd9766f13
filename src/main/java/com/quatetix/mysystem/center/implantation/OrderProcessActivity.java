/*
 * Shows the order-processing screen as two swipeable tabs, one for pending orders and one for
 * orders awaiting pick-up. Each tab is an OrderProcessFragment built with state 1 or 2. onCreate
 * binds the views, sets the title and back arrow, then initView connects the titles and fragments
 * to the pager and the tab strip.
 */
package com.quatetix.mysystem.center.implantation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：(订单处理)<br>
 */
public class OrderProcessActivity extends AppBaseActivity {
    @BindView(R.id.stl_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.ahvp_pager)
    AutoHeightViewPager mAhvpPager;

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("订单处理");
        initView();
    }

    /**
     * Titles and fragments are matched by index: position 0 is the pending tab with state 1, and
     * position 1 is the pick-up tab with state 2. A new tab must be added to both lists at the
     * same position.
     */
    private void initView() {
        List<String> titleList = new ArrayList<>();
        titleList.add("待处理订单");
        titleList.add("待提货订单");

        List<Fragment> fragmentList = new ArrayList<>();
        OrderProcessFragment pendingOrderFragment = OrderProcessFragment.getInstance(1);
        OrderProcessFragment pickUpOrderFragment = OrderProcessFragment.getInstance(2);
        fragmentList.add(pendingOrderFragment);
        fragmentList.add(pickUpOrderFragment);

        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);
        // A limit of 2 keeps both pages' fragments attached while the other page is on screen.
        mAhvpPager.setOffscreenPageLimit(2);
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Requests a new layout pass so the auto-height pager can measure again for the
                // newly selected page.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This is bound after setAdapter because the tab strip takes its tabs from the pager's
        // adapter.
        mStlTab.setViewPager(mAhvpPager);
    }
}
