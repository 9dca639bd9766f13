/*
 * Builds a two-tab screen: a SlidingTabLayout attached to an AutoHeightViewPager that holds an
 * earnings-log fragment and a release-record fragment. The tab titles come from titleList through
 * ViewPagerAdapter, matched to fragmentList by position. Each time a page is selected, the pager
 * is asked to lay out again.
 */
package com.quatetix.mysystem.center.health.activity;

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
 * 说明: 销售收益
 */
public class SaleProceedsActivity extends AppBaseActivity {

    @BindView(R.id.stl_column_diversification)
    SlidingTabLayout mStlColumnDiversification;
    @BindView(R.id.ahvp_my_voucher)
    AutoHeightViewPager mAhvpMyVoucher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_proceeds);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("销售收益");
        initView();
        initData();
    }

    private void initView() {

        // 创建一个集合,装填充的数据
        List<String> titleList = new ArrayList<>();
        // 填充数据
        titleList.add("收益日志");
        // Titles and fragments are matched by index, so this list and fragmentList must stay in
        // the same order.
        titleList.add("发放记录");

        List<Fragment> fragmentList = new ArrayList<>();
        // 创建选项卡对应的两个Fragment对象
        HealthEarningLogFragment healthEarningLogFragment = HealthEarningLogFragment.getInstance();

        HealthRcordFragment healthRcordFragment = HealthRcordFragment.getInstance("", 1);
        fragmentList.add(healthEarningLogFragment);
        fragmentList.add(healthRcordFragment);
        // 创建ViewPaher适配器
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpMyVoucher.setAdapter(viewPagerAdpter);
        // 设置viewPager保存界面的个数
        mAhvpMyVoucher.setOffscreenPageLimit(2);
        mAhvpMyVoucher.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new layout pass so the pager can measure again for the page just
                // selected.
                mAhvpMyVoucher.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter, so the tab strip can read its titles from the adapter.
        mStlColumnDiversification.setViewPager(mAhvpMyVoucher);

    }

    /**
     * Has no body; it is called from onCreate after initView.
     */
    private void initData() {

    }
}
