/*
 * Serves one MyFragment page per TemaiListBean.ObjBean to a ViewPager, and each page is titled
 * with the bean's name. setData must run before the pager asks for pages. It stores the list and
 * builds every page's fragment up front, passing loadPosition to each. getItem returns the cached
 * fragment and builds one only when a position has none, passing 0 instead of loadPosition.
 */
package com.quatetix.mysystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.quatetix.mysystem.bean.TemaiListBean;
import com.quatetix.mysystem.tab.MyFragment;

import java.util.List;

public class MyAdapter extends FragmentStatePagerAdapter {
    private SparseArray<MyFragment> mData = new SparseArray<>();
    private List<TemaiListBean.ObjBean> list;

    public MyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        MyFragment fragment = mData.get(position);
        if (fragment == null) {
            int activeId = list.get(position).getId();
            fragment = MyFragment.getInstance(position, 0, "", "" + activeId,list.get(position).getName());
            mData.put(position, fragment);
        }
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

    public void setData(List<TemaiListBean.ObjBean> list, int loadPosition) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {

            // setData does not call notifyDataSetChanged itself.
            mData.put(i, MyFragment.getInstance(i, loadPosition, "", "" + list.get(i).getId(),list.get(i).getName()));
        }
    }

}
