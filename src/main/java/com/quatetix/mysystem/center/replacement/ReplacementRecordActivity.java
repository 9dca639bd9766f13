/*
 * Shows three record lists under a sliding tab strip, each page holding a
 * VoucherConsumptionFragment created from an index argument. Titles and fragments are paired by
 * their list position through ViewPagerAdapter. The tab strip is attached to the pager only after
 * the adapter is set, and a page change triggers a fresh layout of the pager.
 */
package com.quatetix.mysystem.center.replacement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.fragment.VoucherConsumptionFragment;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReplacementRecordActivity extends AppBaseActivity {

    @BindView(R.id.stl_replacement_record)
    SlidingTabLayout mStlReplacementRecord;
    @BindView(R.id.ahvp_replacement_record)
    AutoHeightViewPager mAhvpReplacementRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_record);
        ButterKnife.bind(this);

        setDisplayHomeAsUpEnabled(true);
        setTitle("置换合约记录");

        initView();
    }

    private void initView() {

        // Title order must match fragmentList order, since the adapter pairs them by index.
        List<String> titleList = new ArrayList<String>();
        titleList.add("消费记录");
        titleList.add("充值记录");
        titleList.add("提现记录 ");

        List<Fragment> fragmentList = new ArrayList<>();
        // The first tab is created with argument 0 and the other two with argument 1.
        VoucherConsumptionFragment incomeDetailFragment = VoucherConsumptionFragment.getInstance(0);
        VoucherConsumptionFragment spendingDetailFragment = VoucherConsumptionFragment.getInstance(1);
        VoucherConsumptionFragment aDetailFragment = VoucherConsumptionFragment.getInstance(1);
        fragmentList.add(incomeDetailFragment);
        fragmentList.add(spendingDetailFragment);
        fragmentList.add(aDetailFragment);

        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpReplacementRecord.setAdapter(viewPagerAdpter);
        // A limit of 3 covers more than the two neighbours any page can have, so all three
        // fragments stay alive once created.
        mAhvpReplacementRecord.setOffscreenPageLimit(3);

        mAhvpReplacementRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //viewpager切换回调
                mAhvpReplacementRecord.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This comes after setAdapter, since the strip builds its tabs from the pager's adapter
        // and titles.
        mStlReplacementRecord.setViewPager(mAhvpReplacementRecord);
    }
}
