/*
 * Shows a group's earnings records in two tabs. onCreate reads the accountId extra, which defaults
 * to 0 when absent, and initView passes that ID to each fragment's getInstance. The fragments are
 * added to the pager's list in the same order as the titles in mTitle, so each tab lines up with
 * its page. setupWithViewPager then builds the tabs from the pager's adapter, so the tabs depend
 * on the adapter being set first.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.EarningLogFragment;
import com.quatetix.mysystem.center.fragment.IssueRcordFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTeamEarningActivity extends AppBaseActivity {

    @BindView(R.id.tl_my_team_earning)
    TabLayout mTlMyTeamEarning;
    @BindView(R.id.vp_my_team_earning)
    ViewPager mVpMyTeamEarning;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private EarningLogFragment mEarningLogFragment;
    private IssueRcordFragment mIssueRcordFragment;
    /**
     * Titles are in page order: index 0 labels the first fragment added in initView and index 1
     * the second.
     */
    private String[] mTitle = new String[]{"收入日志", "发放记录"};
    private BusinessPageAdapter mPageAdapter;
    private int mAccountId;//小组ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_team_earning);
            ButterKnife.bind(this);
            setTitle("运营服务小组收益");
            setDisplayHomeAsUpEnabled(true);
            // MyTeamActivity sends the group ID under this key. If the extra is missing, both
            // fragments receive 0.
            mAccountId = getIntent().getIntExtra("accountId", 0);
            initView();
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            mEarningLogFragment = EarningLogFragment.getInstance(mAccountId);
            mIssueRcordFragment = IssueRcordFragment.getInstance(mAccountId);
            mFragmentList.add(mEarningLogFragment);
            mFragmentList.add(mIssueRcordFragment);
            mPageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
            mVpMyTeamEarning.setAdapter(mPageAdapter);
            // With only two pages, a limit of 3 keeps both fragments alive while the user switches
            // tabs.
            mVpMyTeamEarning.setOffscreenPageLimit(3);//预加载三个
            //TabLayout与ViewPager联动
            mTlMyTeamEarning.setupWithViewPager(mVpMyTeamEarning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mVpMyTeamEarning.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
