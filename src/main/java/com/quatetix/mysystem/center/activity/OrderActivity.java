/*
 * Hosts a tabbed, swipeable set of five order lists, each a MyOrderFragment made with a different
 * code. The starting tab comes from the page extra of the launching intent and defaults to the
 * first tab.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.OrderPageAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends AppBaseActivity {
    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    private List<Fragment> data;
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setTitle("我的订单");
        setDisplayHomeAsUpEnabled(true);
        // Index into the five tabs, e.g. 2 opens the third list, the one built with code 3.
        page = getIntent().getIntExtra("page", 0);
        initView();
    }

    private void initView() {
        data = new ArrayList<>();
        // List order sets tab order; the codes 1, 2, 3, 4 and 8 are passed through to instatant as
        // given.
        data.add(MyOrderFragment.instatant(1));
        data.add(MyOrderFragment.instatant(2));
        data.add(MyOrderFragment.instatant(3));
        data.add(MyOrderFragment.instatant(4));
        data.add(MyOrderFragment.instatant(8));

        orderTablayout.setupWithViewPager(orderViewpager);
        orderTablayout.setTabMode(TabLayout.MODE_FIXED);
        OrderPageAdapter adapter = new OrderPageAdapter(getSupportFragmentManager(), data);
        orderViewpager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every fragment alive whichever tab is shown, so
        // switching tabs does not rebuild them.
        orderViewpager.setOffscreenPageLimit(4);
        orderViewpager.setCurrentItem(page);
    }
}
