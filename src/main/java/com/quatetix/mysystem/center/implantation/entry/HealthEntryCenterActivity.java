/*
 * Shows two member lists as tabs: two ImplantEntryFragment pages, created with state 0 and state
 * 1, held in a pager whose height can change and which is linked to a sliding tab strip. onCreate
 * sets the layout and binds the views, then initView builds a title list and a fragment list whose
 * indexes must line up. It gives both lists to ViewPagerAdapter, sets that adapter on the pager,
 * and finally connects the tab strip to the pager so that a tab and its page stay in step.
 */
package com.quatetix.mysystem.center.implantation.entry;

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
 * 健康录入中心
 */

public class HealthEntryCenterActivity extends AppBaseActivity {
    @BindView(R.id.stl_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.ahvp_pager)
    AutoHeightViewPager mAhvpPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        // Binding has to come after setContentView, because the tab strip and pager are looked up
        // in the layout inflated there; a lookup that finds no view throws.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("健康录入中心");
        // initView uses both bound fields, so it can only run after ButterKnife.bind.
        initView();
    }

    /**
     * 设置tablayout相对应的tab
     */
    private void initView() {
        //tab标题
        List<String> titleList = new ArrayList<>();
        titleList.add("会员卡会员");
        titleList.add("家庭健康礼包会员");

        //tab内容
        List<Fragment> fragmentList = new ArrayList<>();
        // The argument picks each page's list type and endpoint: 0 for the first tab and 1 for the
        // second, in the same order as titleList.
        ImplantEntryFragment cardMemberFragment = ImplantEntryFragment.getInstance(0);
        ImplantEntryFragment giftPackageMemberFragment = ImplantEntryFragment.getInstance(1);
        fragmentList.add(cardMemberFragment);
        fragmentList.add(giftPackageMemberFragment);

        //设置ViewPager
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild a page or fetch its data again.
        mAhvpPager.setOffscreenPageLimit(2);
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager for a fresh layout pass each time a page is selected, so its size
                // can follow the content of the page now shown.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置TabLayout和ViewPager之间的关联
        mStlTab.setViewPager(mAhvpPager);
    }
}
