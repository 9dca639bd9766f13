/*
 * Shows a two-tab screen of account log entries, where each tab is an IncomeSpendDetailFragment
 * created with state 0 or 1, and wires the tab strip to the pager. Views are bound before initView
 * runs, because initView uses both bound fields.
 */
package com.quatetix.mysystem.center.feedbackmanager;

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

public class IncomeSpendDetailActivity extends AppBaseActivity {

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
        initView();
    }

    private void initView() {
        List<String> titleList = new ArrayList<>();
        titleList.add("收入明细");
        titleList.add("转出明细");
        setTitle("账户日志");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(IncomeSpendDetailFragment.getInstance(0));
        fragmentList.add(IncomeSpendDetailFragment.getInstance(1));
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);
        // With only two pages, a limit of 2 keeps both fragments attached, so neither page's view
        // is torn down when switching tabs.
        mAhvpPager.setOffscreenPageLimit(2);//多个切换
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager to lay itself out again after a page change, so its measured size
                // follows the page now shown.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Done after setAdapter, since the tab strip builds its tabs from the pager's adapter.
        mStlTab.setViewPager(mAhvpPager);
    }


}
