/*
 * Hosts three member card lists in swipeable tabs, one MemberCardFragment per card type, pairing
 * titles and fragments by position. The tab strip is attached after the pager has its adapter, and
 * each page change asks the pager to lay out again.
 */
package com.quatetix.mysystem.center.myservice;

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

public class MyServiceMemberActivity extends AppBaseActivity {

    @BindView(R.id.stl_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.ahvp_pager)
    AutoHeightViewPager mAhvpPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("我服务的会员");
        initView();
    }

    private void initView() {
        // Titles must stay in the same order as fragmentList, since the adapter pairs them by
        // index.
        List<String> titleList = new ArrayList<>();
        titleList.add("会员卡会员");
        titleList.add("家庭健康礼包会员");
        titleList.add("大宗商品会员");

        List<Fragment> fragmentList = new ArrayList<>();
        MemberCardFragment memberCardFragment = MemberCardFragment.getInstance(1);
        MemberCardFragment familyMemberCardFragment = MemberCardFragment.getInstance(2);
        // Types 1, 2 and 4 match the three titles in order; each fragment picks its adapter from
        // this value.
        MemberCardFragment bulkMemberCardFragment = MemberCardFragment.getInstance(4);

        fragmentList.add(memberCardFragment);
        fragmentList.add(familyMemberCardFragment);
        fragmentList.add(bulkMemberCardFragment);

        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);
        // With three pages, a limit of 2 keeps every fragment alive from any tab, so switching
        // tabs does not rebuild them.
        mAhvpPager.setOffscreenPageLimit(2);

        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager to measure again for the newly selected page, whose list may have
                // a different height.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //将TabLayout和ViewPager关联起来。
        mStlTab.setViewPager(mAhvpPager);
    }
}
