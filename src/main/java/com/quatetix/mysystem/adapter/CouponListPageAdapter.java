/*
 * Feeds a ViewPager one CouponListFragment per CouponListTitleBean, using each bean's id to create
 * the fragment and its name as the tab title. setTitle must be called before the pager queries the
 * adapter, because getCount and getPageTitle read the list directly.
 */
package com.quatetix.mysystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.quatetix.mysystem.bean.CouponListTitleBean;
import com.quatetix.mysystem.coupon.buy.fragment.CouponListFragment;

import java.util.List;

public class CouponListPageAdapter extends FragmentPagerAdapter {

    private SparseArray<CouponListFragment> mData = null;

    private List<CouponListTitleBean> title;

    public CouponListPageAdapter(FragmentManager fm) {
        super(fm);
        mData = new SparseArray<CouponListFragment>();
    }


    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position, so a repeated getItem returns the same instance
        // instead of building another.
        CouponListFragment fragment = mData.get(position);
        if(fragment == null){
            String code = title.get(position).getId();
            fragment = CouponListFragment.instatant(code);
        }

        mData.put(position,fragment);

        return fragment;
    }

    @Override
    public int getCount() {
        return title.size()>0?title.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position).getName();
    }

    public void setTitle(List<CouponListTitleBean> title) {
        this.title = title;
        notifyDataSetChanged();
    }
}
