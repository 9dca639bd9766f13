/*
 * Hosts two tabs of revenue records, each a separate EarningLogsFragment shown in a ViewPager
 * linked to a sliding tab bar. View binding and pager setup run in onCreate after the layout is
 * set.
 */
package com.quatetix.mysystem.center.activity.revenue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class OptimizationSalesRevenueActivity extends AppBaseActivity {
    @BindView(R.id.stl_column_diversification)
    SlidingTabLayout mStlColumnDiversification;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private Unbinder unbinder;
    /**
     * Title order matters: a tab's index becomes its fragment's type, so the first tab requests
     * PLUS records as log rows and the second requests LESS records as recorder rows.
     */
    private String[] mTitles = {"收益日志", "发放记录"};
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimization_sales_revenue);
        unbinder = ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("服务端健康优选销售收益");
        initView();
    }

    private void initView() {
        mFragments = new ArrayList<>();
        for (int i = 0, size = mTitles.length; i < size; i++) {
            mFragments.add(EarningLogsFragment.newInstance(i));
        }
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), mFragments);
        mViewPager.setAdapter(viewPagerAdpter);
        mStlColumnDiversification.setViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate before the activity is torn down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
