/*
 * Supplies four HomePageFragment pages with fixed titles. Each page is created on first request
 * from its own arguments to HomePageFragment.getInstance and then cached by position. The title
 * list fixes getCount at four, so the pager asks only for positions 0 to 3.
 */
package com.quatetix.mysystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.quatetix.mysystem.tab.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentStatePagerAdapter {

    /**
     * The cache lasts for the adapter's lifetime, so this adapter builds each position's fragment
     * at most once.
     */
    private SparseArray<HomePageFragment> mData = new SparseArray<>();

    private List<String> title = new ArrayList<>();

    public HomePageAdapter(FragmentManager fm) {
        super(fm);

        title.add("今日新品");
        title.add("本地推荐");
        title.add("供应端推荐");
        title.add("系统热销");
    }

    @Override
    public Fragment getItem(int position) {
        HomePageFragment fragment = mData.get(position);
        if (fragment == null){
            switch (position){
                case 0:
                    fragment = HomePageFragment.getInstance(3,true,true);
                    mData.put(position,fragment);
                    break;

                case 1:
                    fragment = HomePageFragment.getInstance(4,false,false);
                    mData.put(position,fragment);
                    break;
                case 2:
                    fragment = HomePageFragment.getInstance(4,false,true);
                    mData.put(position,fragment);
                    break;
                case 3:
                    fragment = HomePageFragment.getInstance(2,false,false);
                    mData.put(position,fragment);
                    break;

            }
        }

        // Reading back from the cache returns the fragment just stored, or null for a position
        // outside 0 to 3.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return title.size()>0?title.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }

}
