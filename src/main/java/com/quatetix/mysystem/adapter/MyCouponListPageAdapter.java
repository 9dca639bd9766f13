/*
 * Feeds a ViewPager one MyCouponListFragment per title. The titles come from setTitle, which also
 * tells the pager to refresh. getItem caches each page's fragment in a SparseArray by position and
 * builds one from the position alone when none is cached. getCount and getPageTitle need setTitle
 * to have run first.
 */
package com.quatetix.mysystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.quatetix.mysystem.coupon.customer.fragment.MyCouponListFragment;

import java.util.List;

public class MyCouponListPageAdapter extends FragmentPagerAdapter {

    public MyCouponListPageAdapter(FragmentManager fm) {
        super(fm);
        // Field initialisers run before this line, so the null initialiser on mData below does not
        // undo this assignment.
        mData = new SparseArray<>();
    }

    private SparseArray<MyCouponListFragment> mData = null;
    private List<String> title;

    @Override
    public Fragment getItem(int position) {
        MyCouponListFragment fragment = mData.get(position);
        if (fragment == null) {
            fragment = MyCouponListFragment.instatant(position);

        }
        mData.put(position, fragment);

        return fragment;
    }

    @Override
    public int getCount() {

        return title.size() > 0 ? title.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }

    public void setTitle(List<String> title) {
        this.title = title;
        notifyDataSetChanged();
    }
}
