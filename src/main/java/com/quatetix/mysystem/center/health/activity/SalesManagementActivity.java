/*
 * Shows a sales-management screen with two money totals fetched from the server and a two-tab
 * pager holding an earnings fragment and a record fragment. onCreate sets up the toolbar, whose
 * right action opens GroupAgentActivity with a Type extra of 1. It then calls initView, which
 * starts the totals request and installs a scroll listener, and initData, which builds the pager.
 * Two TabLayouts are bound to the same ViewPager: one sits in the scrolling content, and the other
 * is pinned at the top and appears only after the first has scrolled out of view. getData signs
 * its single parameter, posts it, and writes both amounts into the header with the integer digits
 * enlarged.
 */
package com.quatetix.mysystem.center.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.lzy.okgo.request.PostRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：销售管理
 *
 */

public class SalesManagementActivity extends AppBaseActivity {

    @BindView(R.id.nsv_sales_management)
    NestedScrollView mNsvSalesManagement;
    @BindView(R.id.tv_sale_total_amount)
    TextView mTvSaleTotalAmount;
    @BindView(R.id.tv_undistributed_income)
    TextView mTvUndistributedIncome;
    @BindView(R.id.tl_top)
    TabLayout mTlTop;
    @BindView(R.id.tl_sales_management)
    TabLayout mTlSalesManagement;
    @BindView(R.id.vp_sales_management)
    AutoHeightViewPager mVpSalesManagement;
    /**
     * Page order must match mTitle: index 0 is the earnings fragment under the first title, index
     * 1 the record fragment under the second.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String[] mTitle = {"收入日志", "发放记录"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_management);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("");
        setRightTitle("查看代理商成员", "#ffffff");
        setLeftTitle("销售管理");
        setRightListener(v -> {
            startActivity(new Intent(mActivity, GroupAgentActivity.class).putExtra("Type", 1));
        });
        setLeftListener(v -> {
            finish();
        });
        initView();
        initData();
    }

    private void initView() {
        getData();
        // The cast selects NestedScrollView's own listener type; without it the lambda would be
        // ambiguous with View's setOnScrollChangeListener overload.
        mNsvSalesManagement.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // A positive difference means scrolling down. Example: with the content tab strip's
            // top at 600 px, moving from 590 to 610 shows the pinned strip, and scrolling back
            // below 600 hides it again. The visibility checks avoid repeated setVisibility calls
            // on every scroll event.
            if (scrollY - oldScrollY > 0) {
                if (scrollY >= mTlSalesManagement.getTop() && mTlTop.getVisibility() == View.GONE) {
                    mTlTop.setVisibility(View.VISIBLE);
                }
            } else if (scrollY < mTlSalesManagement.getTop() && mTlTop.getVisibility() == View.VISIBLE) {
                mTlTop.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        HealthEarningFragment healthEarningFragment = HealthEarningFragment.getInstance("");
        HealthRcordFragment healthRcordFragment = HealthRcordFragment.getInstance("", 1);
        mFragmentList.add(healthEarningFragment);
        mFragmentList.add(healthRcordFragment);
        BusinessPageAdapter pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
        mVpSalesManagement.setAdapter(pageAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates either one.
        mVpSalesManagement.setOffscreenPageLimit(2);
        mVpSalesManagement.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Requesting a layout on each page change starts a new measure pass, so the
                // pager's height can follow the page now selected.
                mVpSalesManagement.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both strips drive the same pager, so a tab chosen in either one switches the page and is
        // reflected in both.
        mTlSalesManagement.setupWithViewPager(mVpSalesManagement);
        mTlTop.setupWithViewPager(mVpSalesManagement);
    }

    //获取销售管理总金额
    private void getData() {
        // The loading indicator is dismissed on every callback path below, including parse
        // failures.
        showLoading();
        Map<String, String> paramsValueMap = new HashMap<>();
        paramsValueMap.put("auroraCode", memberNo);
        // The sign is computed from the key-sorted parameters before "sign" itself is added, so it
        // never becomes part of its own input.
        String sortValue = ToolUtils.sortValueByKey(paramsValueMap);
        String signValue = ToolUtils.encrypt32(sortValue);
        paramsValueMap.put("sign", signValue);
        PostRequest stringPostRequest = OkGo.post("http://api.health-mall.example/commonFront/quantum/queryInviteTotalProfit.do").params(paramsValueMap);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    HealthGroupMoneyEntity healthGroupMoneyEntity = gson.fromJson(s, HealthGroupMoneyEntity.class);
                    // Only a code equal to "000000" updates the views; any other code shows the
                    // server's msg as a toast. A null data object leaves the amounts unchanged.
                    if (healthGroupMoneyEntity.getCode().equals("000000")) {
                        if (healthGroupMoneyEntity.getData() != null) {
                            //总收益
                            String money;
                            // Negative totals are shown as ￥0.00. Locale.US guarantees a '.'
                            // separator, which the span below searches for. Example: 1234.5
                            // formats to "￥1234.50".
                            if (healthGroupMoneyEntity.getData().getTotalAmount().signum() == -1) {
                                money = "￥0.00";
                            } else {
                                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                money = "￥" + df.format(healthGroupMoneyEntity.getData().getTotalAmount());
                            }
                            SpannableStringBuilder spannableStringTotalMoney = new SpannableStringBuilder();
                            spannableStringTotalMoney.append(money);
                            // The span runs from index 1, just after the currency sign, up to the
                            // '.'. For "￥1234.50" this enlarges only "1234" by 1.5 times, while
                            // the decimals keep their normal size.
                            spannableStringTotalMoney.setSpan(new RelativeSizeSpan(1.5f), 1, money.indexOf("."), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mTvSaleTotalAmount.setText(spannableStringTotalMoney);
                            //未分配
                            String earnings;
                            // The unallocated amount follows the same rules: negatives are shown
                            // as ￥0.00, and the integer part is enlarged.
                            if (healthGroupMoneyEntity.getData().getNoIncomeMoney().signum() == -1) {
                                earnings = "￥0.00";
                            } else {
                                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                earnings = "￥" + df.format(healthGroupMoneyEntity.getData().getNoIncomeMoney());
                            }
                            SpannableStringBuilder spannableStringUndistributedIncome = new SpannableStringBuilder();
                            spannableStringUndistributedIncome.append(earnings);
                            spannableStringUndistributedIncome.setSpan(new RelativeSizeSpan(1.5f), 1, earnings.indexOf("."), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mTvUndistributedIncome.setText(spannableStringUndistributedIncome);
                        }
                    } else {
                        showShortToast(healthGroupMoneyEntity.getMsg());
                    }
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                // The exception's text is appended to the network-error toast.
                showShortToast("网络异常,请稍后再试!" + e);
            }
        });
    }
}
