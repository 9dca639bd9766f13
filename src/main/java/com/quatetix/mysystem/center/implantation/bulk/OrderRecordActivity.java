/*
 * Hosts a two-tab pager whose content depends on the "Type" intent extra. Type 2 shows
 * semi-finished product implant lists; other types show pending and confirmed consumption records
 * for the member passed in "MemberNumber". All fragments are built up front in initView and given,
 * paired by index with their titles, to one pager adapter; the tab strip is bound to the pager
 * last. Each resume posts the string "OrderRecord" on the default EventBus for its subscribers.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedProductImplantFragment;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderRecordActivity extends AppBaseActivity {

    @BindView(R.id.stl_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.ahvp_pager)
    AutoHeightViewPager mAhvpPager;
    /**
     * Holds 0 when the extra is absent. The value 2 selects the semi-finished branch, and 0 or 1
     * choose the second argument given to the record fragments.
     */
    private int mType;//2 半成品

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);

        // This must be read before initView, because initView branches on it.
        mType = getIntent().getIntExtra("Type", 0);

        initView();

    }


    private void initView() {

        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        String memberNumber = getIntent().getStringExtra("MemberNumber");

        if (mType == 2) {

            setTitle("半成品植入");

            // Titles and fragments are matched by list index, so their add order must stay the
            // same.
            titleList.add("可植入订单");
            titleList.add("已植入订单");

            fragmentList.add(SemiFinishedProductImplantFragment.getInstance(1));
            fragmentList.add(SemiFinishedProductImplantFragment.getInstance(3));

        } else {

            setTitle("会员消费记录");

            titleList.add("待确认订单");
            titleList.add("已确认订单");

            // For Type values other than 0, 1 and 2, both stay null and are added to the list as
            // null.
            OrderRecordFragment pendingOrderFragment = null;
            OrderRecordFragment confirmedOrderFragment = null;

            if (mType == 0) {

                // The first argument follows the tab (1 for pending, 2 for confirmed); the second
                // is 2 here and 3 when Type is 1.
                pendingOrderFragment = OrderRecordFragment.getInstance(1, 2, memberNumber);
                confirmedOrderFragment = OrderRecordFragment.getInstance(2, 2, memberNumber);

            } else if (mType == 1) {

                pendingOrderFragment = OrderRecordFragment.getInstance(1, 3, memberNumber);
                confirmedOrderFragment = OrderRecordFragment.getInstance(2, 3, memberNumber);
            }
            fragmentList.add(pendingOrderFragment);
            fragmentList.add(confirmedOrderFragment);
        }

        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mAhvpPager.setAdapter(viewPagerAdpter);

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mAhvpPager.setOffscreenPageLimit(2);
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A new layout pass runs on each page change, so the auto-height pager measures
                // again for the page now selected.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This is bound after the adapter is set, because the tab strip takes its titles from the
        // pager's adapter.
        mStlTab.setViewPager(mAhvpPager);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The event is posted on every resume, including the first one after onCreate.
        EventBus.getDefault().post("OrderRecord");
    }

}
