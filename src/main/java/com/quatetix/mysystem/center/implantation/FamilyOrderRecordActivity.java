/*
 * Shows a member's name, deadline and remaining count from intent extras above two tabs of order
 * records, pending and confirmed. Each tab is an OrderRecordFragment for the same member number.
 * Tab titles and fragments are paired by list position, and the sliding tab strip is bound to the
 * pager. Each time the screen resumes it posts an "OrderRecord" string event on EventBus.
 */
package com.quatetix.mysystem.center.implantation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordFragment;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能： 家庭用户的订单记录
 */
public class FamilyOrderRecordActivity extends AppBaseActivity {

    @BindView(R.id.ll_member_hint)
    LinearLayout mLlMemberHint;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;
    @BindView(R.id.stl_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.ahvp_pager)
    AutoHeightViewPager mAhvpPager;
    @BindView(R.id.v_member_hint)
    View mVMemberHint;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);

        setTitle("会员消费记录");

        // Makes the member header block and its companion view visible before initView fills them
        // in.
        mLlMemberHint.setVisibility(View.VISIBLE);
        mVMemberHint.setVisibility(View.VISIBLE);

        initView();

    }

    private void initView() {

        Intent intent = getIntent();

        // A missing name or deadline shows empty text, and a missing count shows 0.
        mTvMemberName.setText(isEmpty(intent.getStringExtra("MemberName")) ? "" : intent.getStringExtra("MemberName"));
        mTvTime.setText(isEmpty(intent.getStringExtra("Deadline")) ? "" : intent.getStringExtra("Deadline"));
        mTvQuantity.setText(String.valueOf(intent.getIntExtra("ResidueNumber", 0)));


        List<String> titleList = new ArrayList<>();
        titleList.add("待确认订单");
        titleList.add("已确认订单");


        List<Fragment> fragmentList = new ArrayList<>();

        String mMemberNumber = getIntent().getStringExtra("MemberNumber");


        // The first argument differs per tab (1 and 2), and the second is 1 for both. The add
        // order below must match titleList so that each title sits over its own list.
        OrderRecordFragment pendingOrderFragment = OrderRecordFragment.getInstance(1, 1, mMemberNumber);
        OrderRecordFragment confirmedOrderFragment = OrderRecordFragment.getInstance(2, 1, mMemberNumber);


        fragmentList.add(pendingOrderFragment);
        fragmentList.add(confirmedOrderFragment);

        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);

        mAhvpPager.setAdapter(viewPagerAdpter);
        // A limit of 2 keeps both pages alive while the user switches between them.
        mAhvpPager.setOffscreenPageLimit(2);

        // 切换页面后重新测量高度
        mAhvpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Asks the auto-height pager to measure again so its height fits the newly
                // selected page.
                mAhvpPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /** 将ViewPager和TabLayout绑定在一起*/
        mStlTab.setViewPager(mAhvpPager);


    }

    @Override
    protected void onResume() {
        // Posting here, after super, sends the refresh event on every return to this screen, not
        // only on the first start.
        super.onResume();

        //发送订单刷新的事件

        EventBus.getDefault().post("OrderRecord");

    }
}
