/*
 * Serves a caller-built list of fragments to a ViewPager by position. The list is held as given,
 * so its order decides the page order and its size decides the page count.
 */
package com.quatetix.mysystem.home.typetab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the second-level category strip, one TypePageFragment each.
 */
public class TypePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private Context mContext;

    public TypePagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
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
}
