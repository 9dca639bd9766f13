/*
 * Shows one order category as two tabs, pending and processed, each an ImplantOrderFragment built
 * from the tab's state and the category type. The type is read from the launching intent's Type
 * extra and chooses the title before the pager is built. The tab strip is linked to the pager
 * last, and the pager is asked to lay itself out again whenever a different page is selected.
 */
package com.quatetix.mysystem.center.implantation.operation;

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

public class ImplantOrderActivity extends AppBaseActivity {
    @BindView(R.id.stl_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.ahvp_pager)
    AutoHeightViewPager mAhvpPager;
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        //1家庭礼包 2会员卡 3自营商品 4大宗商品 5半成品
        mType = getIntent().getIntExtra("Type", 0);
        switch (mType) {
            case 1:
                //家庭礼包待植入订单
                setTitle("家庭健康礼包订单植入");
                break;
            case 2:
                //会员卡待植入订单
                setTitle("会员卡订单植入");
                break;
            case 3:
                //自营商品待植入订单
                setTitle("自营产品订单植入");
                break;
            case 4:
                //大宗商品
                setTitle("大宗商品订单植入");
                break;
            case 5:
                //半成品
                setTitle("半成品订单植入");
                break;
        }
        initView();
    }

    private void initView() {
        List<String> titleList = new ArrayList<>();
        titleList.add("待处理订单");
        titleList.add("已处理订单");
        List<Fragment> fragmentList = new ArrayList<>();
        // The first argument is the tab state, 0 for pending and 1 for processed; fragments are
        // added in the same order as titleList, so each title sits over its fragment.
        ImplantOrderFragment pendingOrderFragment = ImplantOrderFragment.getInstance(0, mType);
        ImplantOrderFragment processedOrderFragment = ImplantOrderFragment.getInstance(1, mType);
        fragmentList.add(pendingOrderFragment);
        fragmentList.add(processedOrderFragment);
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild the other
        // fragment.
        mAhvpPager.setOffscreenPageLimit(2);
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager to measure and lay out again after a page switch, so its size is
                // worked out for the page now shown.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Linking comes after the adapter is set, because the tab strip takes its tab titles from
        // the pager's adapter.
        mStlTab.setViewPager(mAhvpPager);
    }
}
