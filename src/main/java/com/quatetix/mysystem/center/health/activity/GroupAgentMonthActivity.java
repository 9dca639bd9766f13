/*
 * Shows a monthly summary and a paged item list for one agent code, chosen by the "Number" extra:
 * 0 for member performance, 1 for order records. onCreate picks the two endpoints, initView wires
 * the list and pull gestures, and initData starts the month request. When that request returns
 * months, they fill a spinner, and each selection resets paging and calls getMoneyData for that
 * month. Refresh and load-more reuse the selected month held in mYearMonth. Paging state lives in
 * mPageNumber, which getMoneyData sends as pageNo and which finishRefresh reads to decide which
 * gesture to close.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.adapter.GroupAgentMoneyAdapter;
import com.quatetix.mysystem.center.health.model.GroupAgentMoneyEntity;
import com.quatetix.mysystem.center.health.model.GroupAgentMonthEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GroupAgentMonthActivity extends AppBaseActivity {
    @BindView(R.id.rl_month)
    RelativeLayout mRlMonth;
    @BindView(R.id.acs_month)
    AppCompatSpinner mAcsMonth;
    @BindView(R.id.tv_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_performance)
    TextView mTvPerformance;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_month_type)
    TextView mTvMonthType;
    @BindView(R.id.rv_group_agent)
    RecyclerView mRvGroupAgent;
    @BindView(R.id.trl_group_agent)
    TwinklingRefreshLayout mTrlGroupAgent;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Agent code from the intent; it is sent as auroraCode with both requests.
     */
    private String mAuroraCode;
    /**
     * Month picked in the spinner; refresh and load-more call getMoneyData with it, so it is null
     * until the first selection.
     */
    private String mYearMonth;
    /**
     * Zero-based page sent as pageNo: 0 means a fresh load that replaces the list, and higher
     * values append.
     */
    private int mPageNumber = 0;
    /**
     * Backing list handed to the adapter; getMoneyData clears or extends it and then calls
     * notifyDataSetChanged.
     */
    private List<GroupAgentMoneyEntity.DataBean.ItemListBean> mGroupAgentList = new ArrayList<>();
    private GroupAgentMoneyAdapter mGroupAgentMoneyAdapter;
    private String mMonthUrl;
    private String mMoneyUrl;
    private ArrayAdapter<String> mArrayAdapter;
    /**
     * Month labels in the same order as the month response's item list, so a spinner position also
     * indexes that item list.
     */
    private List<String> mMonthList = new ArrayList<>();
    /**
     * Mode from the "Number" extra, defaulting to 0; it picks endpoints, titles and label text,
     * and is passed to the adapter.
     */
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_agent_month);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        mType = getIntent().getIntExtra("Number", 0);
        mAuroraCode = getIntent().getStringExtra("AuroraCode");
        // Endpoints are set only for 0 and 1; the else branches below treat every non-zero mode
        // like 1 for labels.
        if (mType == 0) {
            setTitle("招商部成员业绩");
            mMonthUrl = "http://api.company.example/commonFront/quantum/queryQuantumPerformance.do";
            mMoneyUrl = "http://api.company.example/commonFront/quantum/queryAgentOrderItem.do";
        } else if (mType == 1) {
            setTitle("代理商订货记录");
            mMonthUrl = "http://api.company.example/commonFront/quantum/queryQuantumConsumeInfo.do";
            mMoneyUrl = "http://api.company.example/commonFront/quantum/queryQuantumMoneyItem.do";
        }
        initView();
        initData();
    }


    private void initView() {
        // The adapter gets the mode as well, so one row layout can serve both modes.
        mGroupAgentMoneyAdapter = new GroupAgentMoneyAdapter(mType, R.layout.item_health_earning, mGroupAgentList);
        mRvGroupAgent.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the refresh layout, not the RecyclerView, handles drag
        // gestures.
        mRvGroupAgent.setNestedScrollingEnabled(false);
        mRvGroupAgent.setAdapter(mGroupAgentMoneyAdapter);
        mRvGroupAgent.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
        mGroupAgentMoneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mTrlGroupAgent.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh restarts at page 0, so getMoneyData replaces the list instead
                // of appending.
                mPageNumber = 0;
                getMoneyData(mYearMonth);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; onError in getMoneyData steps it back
                // if the call fails.
                mPageNumber++;
                getMoneyData(mYearMonth);
            }
        });
    }

    private void initData() {
        // The loading indicator stays up after a month response that lists months; the money
        // request started by the spinner selection dismisses it.
        showLoading();
        getMonthData();
    }

    /**
     * 获取代理商的月份
     */
    private void getMonthData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", mAuroraCode);
        // The signature is computed after every other parameter is in the map, from the values
        // sorted by key and passed through encrypt32; a parameter added after this line would be
        // sent but not signed.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(mMonthUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            final GroupAgentMonthEntity groupAgentMonth = gson.fromJson(s, GroupAgentMonthEntity.class);
                            if (groupAgentMonth.getCode().equals("000000")) {
                                // Months exist: build the spinner; otherwise hide the month row
                                // and show the empty view.
                                if (groupAgentMonth.getData().getItemList() != null && groupAgentMonth.getData().getItemList().size() > 0) {
                                    for (GroupAgentMonthEntity.DataBean.ItemListBean itemList : groupAgentMonth.getData().getItemList()) {
                                        mMonthList.add(itemList.getYearMonth());
                                    }
                                    // The spinner shows the collected "yearMonth" strings with the
                                    // platform's default item and dropdown layouts.
                                    mArrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, mMonthList);
                                    mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    mAcsMonth.setAdapter(mArrayAdapter);
                                    // The listener is set after the adapter, and the spinner
                                    // reports its first selection once laid out, which sends the
                                    // first money request without user input.
                                    mAcsMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            showLoading();
                                            mPageNumber = 0;
                                            // A new month always starts at page 0 and shows the
                                            // loader, so the list is replaced rather than mixed
                                            // across months.
                                            mYearMonth = mMonthList.get(position);
                                            getMoneyData(mYearMonth);
                                            if (mType == 0) {
                                                mTvMonthType.setText(groupAgentMonth.getData().getItemList().get(position).getMonth() + "月业绩：");
                                            } else {
                                                mTvMonthType.setText(groupAgentMonth.getData().getItemList().get(position).getMonth() + "月订货总额：");
                                            }
                                            // The month total falls back to "0.00" when empty; the
                                            // header total below falls back to an empty amount
                                            // instead.
                                            mTvPerformance.setText("￥" + (isEmpty(groupAgentMonth.getData().getItemList().get(position).getProductTotalMoney()) ? "0.00" : groupAgentMonth.getData().getItemList().get(position).getProductTotalMoney()));
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                } else {
                                    // With no months no money request is sent, so loading must be
                                    // dismissed here.
                                    dismissLoading();
                                    mRlMonth.setVisibility(View.GONE);
                                    if (mLlEmpty.getVisibility() == View.GONE) {
                                        mLlEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                                mTvName.setText(isEmpty(groupAgentMonth.getData().getRealName()) ? "" : groupAgentMonth.getData().getRealName());
                                mTvMemberNumber.setText(isEmpty(groupAgentMonth.getData().getAuroraCode()) ? "" : groupAgentMonth.getData().getAuroraCode());
                                // The header amount is built with the currency sign at index 0, so
                                // the enlarged span starts at 1.
                                String money = "￥" + (isEmpty(groupAgentMonth.getData().getProductTotalMoney()) ? "" : groupAgentMonth.getData().getProductTotalMoney());
                                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                                spannableString.append(money);
                                // enlarge the integer part; the whole amount when there is no decimal point
                                int pointIndex = money.indexOf(".");
                                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                // For "￥1234.56" pointIndex is 5, so "1234" is drawn at twice the
                                // size; for "￥" with no amount pointIndex is -1, the end becomes
                                // length 1, and the span is empty.
                                spannableString.setSpan(new RelativeSizeSpan(2.0f), 1, pointIndex < 1 ? money.length() : pointIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvMoney.setText(spannableString);
                                // The caption under the amount switches with the mode; it is set
                                // whenever the response code matches, with or without months.
                                if (mType == 0) {
                                    mTvType.setText("总业绩");
                                } else {
                                    mTvType.setText("本月订货总额");
                                }
                            } else {
                                // A non-matching code shows the server's message and leaves the
                                // screen without month data.
                                dismissLoading();
                                showShortToast(groupAgentMonth.getMsg());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    // Only the loader is dismissed for cached content; the cached body is not
                    // parsed.
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("网络异常,请稍后再试!" + e);
                    }
                });
    }

    /**
     * 根据月份获取代理商数据
     */
    private void getMoneyData(String yearMonth) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", mAuroraCode);
        stringMap.put("yearMonth", yearMonth);
        // Page size is fixed at 20; pageNo comes from mPageNumber as it stands when the request is
        // built.
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "20");
        // Same signing scheme as the month request, covering month and paging values.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(mMoneyUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            final GroupAgentMoneyEntity groupAgentMoney = gson.fromJson(s, GroupAgentMoneyEntity.class);
                            if (groupAgentMoney.getCode().equals("000000")) {
                                if (groupAgentMoney.getData().getItemList() != null && groupAgentMoney.getData().getItemList().size() > 0) {
                                    // Page 0 clears old rows and re-enables load-more, which an
                                    // earlier empty page may have disabled.
                                    if (mPageNumber == 0) {
                                        mGroupAgentList.clear();
                                        // Load-more is turned back on here because it is turned
                                        // off only when a later page returns no rows.
                                        mTrlGroupAgent.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE)
                                        mLlEmpty.setVisibility(View.GONE);
                                    mGroupAgentList.addAll(groupAgentMoney.getData().getItemList());
                                } else {
                                    // An empty first page means the month has no rows: clear the
                                    // list and show the empty view. An empty later page ends
                                    // paging.
                                    if (mPageNumber == 0) {
                                        mGroupAgentList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // mPageNumber is not rolled back here, so it keeps the
                                        // number of the empty page.
                                        showShortToast("暂无更多数据");
                                        mTrlGroupAgent.setEnableLoadmore(false);
                                    }
                                }
                                // The adapter is notified after every successful response,
                                // including the cleared-list case, so stale rows disappear.
                                mGroupAgentMoneyAdapter.notifyDataSetChanged();
                            } else {
                                showShortToast(groupAgentMoney.getMsg());
                            }
                            // Loader and gesture are closed on both the matching and non-matching
                            // code paths, after the list update.
                            dismissLoading();
                            finishRefresh();
                        } catch (Exception e) {
                            dismissLoading();
                            finishRefresh();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            finishRefresh();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        finishRefresh();
                        // finishRefresh runs first so it still sees the failed page; the step back
                        // then makes the next load-more ask for the same page again. For example,
                        // page 1 fails: load-more closes, then the page returns to 0.
                        if (mPageNumber > 0) mPageNumber--;
                        showShortToast("网络异常,请稍后再试!" + e);
                    }
                });
    }

    /**
     * 刷新完成
     */
    private void finishRefresh() {
        // Page 0 means a refresh or new month started the request, so the pull-down indicator
        // closes; any higher page closes the load-more footer.
        if (mPageNumber == 0) {
            mTrlGroupAgent.finishRefreshing();
        } else {
            mTrlGroupAgent.finishLoadmore();
        }
    }
}
