/*
 * Shows a group's sales total and earnings above a two-tab pager of fragments for that group.
 * onCreate reads the group id and name from the Intent and sets up the title bar. initView then
 * starts the network request and wires the scroll listener, and initData builds the two fragments
 * and the pager. The request callback formats both amounts into the header text views. Two tab
 * bars share one ViewPager: one scrolls with the content, and a pinned copy is shown once the
 * content scrolls past it.
 */
package com.quatetix.mysystem.center.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.health.model.HealthGroupMoneyEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class HealthGroupActivity extends AppBaseActivity {

    private String mGroupId;
    private String mGroupName;
    private HealthEarningFragment mHealthEarningFragment;
    private HealthRcordFragment mHealthRcordFragment;
    private BusinessPageAdapter mPageAdapter;
    /**
     * Holds the pager's pages; index 0 pairs with the first entry of mTitle and index 1 with the
     * second, so both lists must stay in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String[] mTitle = {"收入日志", "发放记录"};
    @BindView(R.id.nsv_group)
    NestedScrollView mNsvGroup;
    @BindView(R.id.tv_sale_total_amount)
    TextView mTvSaleTotalAmount;
    @BindView(R.id.tv_earning)
    TextView mTvEarning;
    @BindView(R.id.tl_top)
    TabLayout mTlTop;
    @BindView(R.id.tl_group_earning)
    TabLayout mTlGroupEarning;
    @BindView(R.id.vp_group_earning)
    AutoHeightViewPager mVpGroupEarning;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_group);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("");
        setRightTitle("查看招商部成员","#ffffff");
        // Read before initView, because getData puts mGroupId into the request straight away.
        mGroupId = getIntent().getStringExtra("GroupId");
        mGroupName = getIntent().getStringExtra("GroupName");
        // With no group name the fixed fallback title is used; otherwise the suffix is appended to
        // the name.
        setLeftTitle(isEmpty(mGroupName) ? "招商部管理" : mGroupName + "管理");
        setRightListener(v -> {
            startActivity(new Intent(mActivity, GroupAgentActivity.class).putExtra("Type", 0).putExtra("GroupId", mGroupId));
        });
        setLeftListener(v -> finish());
        initView();
        initData();
    }

    private void initView() {
        getData();
        mNsvGroup.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive difference means the content is moving up. With mTlGroupEarning's top
                // at 600, reaching scrollY 620 shows the pinned mTlTop, and coming back to 590
                // hides it, so only one tab bar is visible at a time.
                if (scrollY - oldScrollY > 0) { //上滑
                    if (scrollY >= mTlGroupEarning.getTop()) {
                        if (mTlTop.getVisibility()==View.GONE){
                            mTlTop.setVisibility(View.VISIBLE);
                        }
                    }

                } else {  //下滑
                    if (scrollY < mTlGroupEarning.getTop()){
                        if (mTlTop.getVisibility()==View.VISIBLE){
                            mTlTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        mHealthEarningFragment = HealthEarningFragment.getInstance(mGroupId);
        mHealthRcordFragment = HealthRcordFragment.getInstance(mGroupId, 0);
        mFragmentList.add(mHealthEarningFragment);
        mFragmentList.add(mHealthRcordFragment);
        mPageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
        mVpGroupEarning.setAdapter(mPageAdapter);
        // With only two pages this keeps both fragments alive instead of recreating one on each
        // swipe.
        mVpGroupEarning.setOffscreenPageLimit(2);
        mVpGroupEarning.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Makes the auto-height pager lay itself out again for the newly selected page,
                // whose content can be a different height.
                mVpGroupEarning.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both tab bars follow the same pager, so a tap in either one switches the page and both
        // show the same selection.
        mTlGroupEarning.setupWithViewPager(mVpGroupEarning);
        mTlTop.setupWithViewPager(mVpGroupEarning);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("groupId",mGroupId);
        // The sign is computed from a map that holds only groupId and is added afterwards, so it
        // is not part of its own input.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post("http://api.example/commonFront/quantum/queryQuantumGroup.do").params(map).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    HealthGroupMoneyEntity healthGroupMoneyEntity = gson.fromJson(s, HealthGroupMoneyEntity.class);
                    // A code other than the success code shows the server's message instead. A
                    // success with null data leaves the views unchanged.
                    if (healthGroupMoneyEntity.getCode().equals("000000")) {
                        if (healthGroupMoneyEntity.getData()!=null){
                            String saleTatal;
                            // Negative amounts are shown as zero rather than with a minus sign.
                            if (healthGroupMoneyEntity.getData().getSalesMoney().signum()==-1){
                                saleTatal="￥0.00";
                            }else {
                                // Locale.US forces a dot as the decimal separator, which the
                                // indexOf(".") below depends on; for example, 1234.5 becomes
                                // "￥1234.50".
                                saleTatal = "￥" + new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(healthGroupMoneyEntity.getData().getSalesMoney());
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(saleTatal);
                            // Enlarges only the integer digits, from index 1 after the currency
                            // sign up to the dot. For "￥1234.50" that is the range 1 to 5,
                            // covering "1234".
                            builder.setSpan(new RelativeSizeSpan(1.5f),1,saleTatal.indexOf("."), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvSaleTotalAmount.setText(builder);
                            String mEarning;
                            if (healthGroupMoneyEntity.getData().getProfitMoney().signum()==-1){
                                mEarning="￥0.00";
                            }else {
                                mEarning = "￥" + new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(healthGroupMoneyEntity.getData().getProfitMoney());
                            }
                            SpannableStringBuilder builder1 = new SpannableStringBuilder();
                            builder1.append(mEarning);
                            // Gives the integer part of the earnings the same 1.5x enlargement as
                            // the sales total.
                            builder1.setSpan(new RelativeSizeSpan(1.5f),1,mEarning.indexOf("."), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvEarning.setText(builder1);
                        }
                    } else {
                        showShortToast(healthGroupMoneyEntity.getMsg());
                    }
                } catch (Exception e) {
                    // Any parsing or formatting exception lands here and the header keeps its
                    // previous text.
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception text is appended to the toast message.
                showShortToast("网络异常,请稍后再试!"+e);
            }
        });
    }
}
