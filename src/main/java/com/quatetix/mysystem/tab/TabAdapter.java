/*
 * Supplies the four main-screen tab pages and their tab views, mapping each position to a
 * caller-supplied fragment and the matching fixed label. The same position indexes both the
 * fragment list and TITLES, so the two must stay in step.
 */
package com.quatetix.mysystem.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.R;

import java.util.List;

/**
 * MainActivity的四个tab: 首页, 购物车, 联卖广场, 我的, in the order MainActivity adds the fragments.
 */
public class TabAdapter extends FragmentPagerAdapter {
    /**
     * Indexed directly by position in getPageTitle and getCustomView, so a fragment list longer
     * than four entries makes those calls throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"首页", "购物车", "联卖广场", "我的"};

    private List<Fragment> mFragments;
    private Context mContext;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        // The caller's list is kept by reference, so changing it later changes what getItem and
        // getCount return.
        mFragments = fragments;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /**
     * The tab's own view: its label, red when the tab is selected (TabLayout marks the custom view
     * selected).
     */
    public View getCustomView(int position) {
        // Inflating with a null root drops the layout params of the item's root element.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_tab, null);
        TextView tvTab = view.findViewById(R.id.tv_main_tab);
        tvTab.setText(TITLES[position]);
        // A ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so the selected entry must come first or the label would never change color.
        tvTab.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#E8380D"), Color.parseColor("#666666")}));
        return view;
    }
}
