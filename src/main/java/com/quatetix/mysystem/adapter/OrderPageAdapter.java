package com.quatetix.mysystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the "my orders" screen. The fragments come in the order of the order states 1, 2, 3,
 * 4 and 8, and the tab titles below follow that order.
 */
public class OrderPageAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"待付款", "待发货", "待收货", "已完成", "退货/款"};

    private List<Fragment> fragments;

    public OrderPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
