/*
 * Shows the earnings records for one account, 20 per page and fetched by POST, filtered by a
 * status type and a start/end time range. The range is set either by the preset radio group
 * (today, yesterday, week, month) or by the time picker, and it is kept only as the text of the
 * two time views, which getData sends as they are. The status buttons, the query button and the
 * presets all go through getNewData, which resets to page 1. getData then does the work. On
 * success it writes two totals onto the status buttons, then replaces or appends the records. It
 * turns load-more off when a page comes back empty. A failure steps the page back.
 */
package com.quatetix.mysystem.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.EarningIssueBean;
import com.quatetix.mysystem.center.adapter.EarningIssueAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.DateUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收益记录
 */
public class EarningLogFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rbtn_earning)
    RadioButton mRbtnEarning;
    @BindView(R.id.rbtn_activate)
    RadioButton mRbtnActivate;
    @BindView(R.id.rg_date)
    RadioGroup mRgDate;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.trl_earning_log)
    TwinklingRefreshLayout mTrlEarningLog;
    @BindView(R.id.rv_earning_log)
    RecyclerView mRvEarningLog;
    private EarningIssueAdapter mEarningIssueAdapter;
    private List<EarningIssueBean.ObjBean.RecordListBean> mErningIssueList;
    /**
     * Picking a date writes into the start view when this is 0 and into the end view when it is 1.
     */
    private int mType;//0为开始时间，1为结束时间
    private int mAccountId;
    private int mPageNumber = 1;//页数
    /**
     * This is 0 after the earnings button and 1 after the activate button. It starts at 0, is sent
     * as statusType, and is passed to the adapter.
     */
    private int mStatusType;//收益状态    入账/已激活
    /**
     * The same pattern formats the time views and parses the start view back, so the text shown is
     * exactly what the request sends.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Unbinder mUnbinder;
    private TimePickerView mTimePickerView;
    /**
     * The start view is parsed again on every pick; this value is used only to reject an end time
     * that is earlier.
     */
    private long mStartDate;

    public static EarningLogFragment getInstance(int accountId) {
        EarningLogFragment earningLogFragmnet = new EarningLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("accountId", accountId);
        earningLogFragmnet.setArguments(bundle);
        return earningLogFragmnet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account id is read in onCreate, before any view exists, and is sent as the account
        // parameter on every request.
        mAccountId = getArguments().getInt("accountId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        // Any exception during inflation or setup is printed and swallowed, and in that case the
        // method returns null.
        try {
            rootView = inflater.inflate(R.layout.fragment_earning_log, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            initView();
            setListener();
            // The initial range runs from the start of today, as given by DateUtils, to the
            // current moment.
            mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfTodayStart())));
            mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //时间选择器
        selectTime();
    }

    private void initView() {
        mErningIssueList = new ArrayList<>();
        mEarningIssueAdapter = new EarningIssueAdapter(mActivity, R.layout.item_earning_issue, mErningIssueList);
        mRvEarningLog.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvEarningLog.setAdapter(mEarningIssueAdapter);
    }

    private void setListener() {
        try {
            mRgDate.setOnCheckedChangeListener(this);
            mTrlEarningLog.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    mPageNumber = 1;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    mPageNumber = mPageNumber + 1;
                    getData();
                }
            });
            // Load-more stays off until a successful page-1 response turns it on.
            mTrlEarningLog.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The range is the text of the two time views, so the query uses whatever they currently
        // show. The page size is sent as the string "20".
        PostRequest request = OkGo.post(API.GetGroupMoneyRecord)
                .params("account", mAccountId)
                .params("statusType", mStatusType)
                .params("startDateTime", getText(mTvStartTime))
                .params("endDateTime", getText(mTvEndTime))
                .params("current", mPageNumber)
                .params("size", "20");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                // This check guards against the views having been released before the response
                // arrived.
                if (mTrlEarningLog != null) {
                    finishRefresh();
                }
                // Steps the page back so the next load-more requests the failed page again; page 1
                // is never lowered to 0.
                if (mPageNumber > 1) {
                    mPageNumber = mPageNumber - 1;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    finishRefresh();
                    EarningIssueBean earningIssue = new Gson().fromJson(s, EarningIssueBean.class);
                    if (earningIssue.isSuccess()) {
                        // A total of zero or less is shown as "0.00". Any other value is shown in
                        // its own string form, without padding to two decimal places.
                        mRbtnEarning.setText(String.valueOf(earningIssue.getObj().getGroupMoney() <= 0 ? "0.00" : earningIssue.getObj().getGroupMoney()));
                        mRbtnActivate.setText(String.valueOf(earningIssue.getObj().getUndeterminedMoney() <= 0 ? "0.00" : earningIssue.getObj().getUndeterminedMoney()));
                        // A page-1 response replaces the list and enables load-more again.
                        if (mPageNumber == 1) {
                            mErningIssueList.clear();
                            mTrlEarningLog.setEnableLoadmore(true);
                        }
                        // An empty or null record list disables load-more. It shows "no data" on
                        // page 1 and "all loaded" on later pages.
                        if (earningIssue.getObj().getRecordList() != null && earningIssue.getObj().getRecordList().size() > 0) {
                            mErningIssueList.addAll(earningIssue.getObj().getRecordList());
                        } else {
                            if (mPageNumber == 1) {
                                showMessage("暂无数据");
                            } else {
                                showMessage("加载完毕");
                            }
                            mTrlEarningLog.setEnableLoadmore(false);
                        }
                        // The adapter receives the current status type so the rows are drawn for
                        // the selected type.
                        mEarningIssueAdapter.setStatusType(mStatusType);
                        mEarningIssueAdapter.notifyDataSetChanged();
                    } else {
                        // A server message containing the "request in progress, try again" text is
                        // not shown as a toast.
                        if (!earningIssue.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(earningIssue.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 监听单击事件
     */
    @OnClick({R.id.rbtn_earning, R.id.rbtn_activate, R.id.btn_query, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbtn_earning: {//收益
                mStatusType = 0;
                getNewData();
                break;
            }
            case R.id.rbtn_activate: {//激活
                mStatusType = 1;
                getNewData();
                break;
            }
            case R.id.btn_query: {//查询
                getNewData();
                break;
            }
            case R.id.tv_start_time: {//选择开始时间
                mType = 0;
                // Clears any preset while the listener is detached. This lets the same preset be
                // picked again later and fire onCheckedChanged. Picking a date does not reload;
                // the query button does.
                mRgDate.setOnCheckedChangeListener(null);
                mRgDate.clearCheck();
                mRgDate.setOnCheckedChangeListener(this);
                mTimePickerView.show();
                break;
            }
            case R.id.tv_end_time: {//选择结束时间
                mType = 1;
                mRgDate.setOnCheckedChangeListener(null);
                mRgDate.clearCheck();
                mRgDate.setOnCheckedChangeListener(this);
                mTimePickerView.show();
                break;
            }
        }
    }

    /**
     * 获取新数据
     */
    private void getNewData() {
        // 重置页数 显示Loading
        mPageNumber = 1;
        showLoading();
        getData();
    }

    /**
     * A page-1 request was started by refresh and a later page by load-more, so the indicator that
     * is stopped is chosen by mPageNumber.
     */
    private void finishRefresh() {
        if (mPageNumber == 1) {
            mTrlEarningLog.finishRefreshing();
        } else {
            mTrlEarningLog.finishLoadmore();
        }
    }

    /**
     * 选择时间
     */
    private void selectTime() {
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();
        // Calendar months are zero-based, so 10 and 11 here mean the eleventh and twelfth months.
        mCalendarStart.set(2018, 10, 1);
        mCalendarEnd.set(2099, 11, 31);
        mTimePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            try {
                // Only an end pick is checked, against the parsed start. For example, with a start
                // at 10:00, picking an end at 09:00 shows the message and leaves the end view
                // unchanged. A start pick is never checked against the end, and a parse failure
                // leaves both views as they were.
                mStartDate = mSimpleDateFormat.parse(getText(mTvStartTime)).getTime();
                if (mType == 1 && mStartDate > date.getTime()) {
                    showMessage("结束时间必须大于开始时间/当前时间!");
                } else {
                    if (mType == 0) {
                        mTvStartTime.setText(mSimpleDateFormat.format(date));
                    } else if (mType == 1) {
                        mTvEndTime.setText(mSimpleDateFormat.format(date));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                //解析异常
            }
        })
                .setType(TimePickerView.Type.ALL)
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();
        // The picker opens at the current moment.
        mTimePickerView.setDate(Calendar.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each preset rewrites both time views and reloads from page 1. Yesterday takes both
        // bounds from DateUtils, while the other presets end at the current moment. The clearCheck
        // value -1 matches no case, so clearing does nothing.
        switch (checkedId) {
            case R.id.rbtn_today: {//今天
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfTodayStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
                getNewData();
                break;
            }
            case R.id.rbtn_yesterday: {//昨天
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfYesterdayStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfYesterdayEnd())));
                getNewData();
                break;
            }
            case R.id.rbtn_week: {//本周
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfWeekStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
                getNewData();
                break;
            }
            case R.id.rbtn_month: {//本月
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfMonthStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
                getNewData();
                break;
            }
        }
    }
}
