/*
 * Account log screen with two tabs, income and spending, each a fragment in a paging view under a
 * sliding tab strip. The Intent's "Type" picks the title and goes into both fragments. Each
 * fragment also gets a state, 0 for the income tab and 1 for the spending tab.
 */
package com.quatetix.mysystem.center.implantation;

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
 * Describe:收支明细
 */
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
        titleList.add("支出明细");
        // Type 0 is the default; any value other than 0 or 1 leaves the title unchanged but is
        // still passed to the fragments.
        int type = getIntent().getIntExtra("Type", 0);
        if (type == 0) {
            setTitle("半成品等额赠送额度账户日志");
        } else if (type == 1) {
            setTitle("账户日志");
        }

        List<Fragment> fragmentList = new ArrayList<>();
        // The fragment order must match titleList: index 0 gets state 0 for income, index 1 gets
        // state 1 for spending.
        fragmentList.add(IncomeSpendDetailFragment.getInstance(type, 0));
        fragmentList.add(IncomeSpendDetailFragment.getInstance(type, 1));
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild or reload them.
        mAhvpPager.setOffscreenPageLimit(2);
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A fresh layout pass on each page change lets the pager remeasure for the
                // selected page's content.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip is attached after the adapter is set, because it reads the page titles
        // from that adapter.
        mStlTab.setViewPager(mAhvpPager);
    }
}
