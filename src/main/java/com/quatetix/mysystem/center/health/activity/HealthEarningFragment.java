/*
 * Shows a paged list of income records from the server in one of two modes, chosen by whether an
 * account id argument was supplied. Without one it loads the invite-income list keyed by the
 * member number; with one it loads the group-income list for a start/end time range and also shows
 * a total amount. The start and end text views hold the range that getData sends, and they are
 * filled either by the preset radio buttons or by one shared time picker whose target is chosen by
 * mType. getData reads mPageNumber and mAccountId, and its callback decides whether to replace or
 * append rows, shows or hides the empty view, and switches load-more on or off. Pull-to-refresh,
 * the query button and the presets restart at page 0, while load-more advances one page.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.health.adapter.HealthEarningAdapter;
import com.quatetix.mysystem.center.health.adapter.HealthIncomeAdapter;
import com.quatetix.mysystem.center.health.model.IncomeLogEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HealthEarningFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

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
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_earning)
    TextView mTvEarning;
    private TimePickerView mTimePickerView;
    /**
     * Target of the shared time picker: 1 edits the start time and 2 edits the end time. It is set
     * in onClick just before the picker is shown.
     */
    private int mType;
    private Unbinder mUnbinder;
    /**
     * Re-parsed from the start text on every pick and used only to reject an end time that falls
     * before it.
     */
    private long mStartDate;
    /**
     * Zero-based page index sent as pageNo. A fresh query resets it to 0, load-more increments it,
     * and a failed request steps it back.
     */
    private int mPageNumber = 0;
    /**
     * A null or empty value selects invite-income mode; otherwise it is sent as groupId.
     */
    private String mAccountId;
    private String mUrl;
    private HealthEarningAdapter mHealthEarningAdapter;
    private HealthIncomeAdapter mHealthIncomeAdapter;
    /**
     * These lists are handed to the adapters once and then cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<IncomeLogEntity.DataBean.GroupIncomeDTOListBean> mHealthEarningList;
    private List<IncomeLogEntity.DataBean.InviteIncomeDTOListBean> mHealthIncomeList;

    /**
     * The same pattern formats the displayed times and parses the start text back, so the text
     * views' content is exactly what is sent as beginTime and endTime.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Stores the id in the fragment arguments so that onCreate can read it back after the fragment
     * is recreated.
     */
    public static HealthEarningFragment getInstance(String accountId) {
        HealthEarningFragment healthEarningFragment = new HealthEarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        healthEarningFragment.setArguments(bundle);
        return healthEarningFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView, because initView needs it to choose the mode.
        mAccountId = getArguments().getString("accountId");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // If inflating, binding or initView throws, the error is printed and null is returned as
        // the view.
        try {
            view = inflater.inflate(R.layout.fragment_health_earning, container, false);
            mUnbinder = ButterKnife.bind(this, view);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The time picker is built only here, after initView has run. The start and end click
        // handlers call mTimePickerView.show() and depend on it existing.
        selectTime();
    }

    private void initView() {
        mHealthIncomeList = new ArrayList<>();
        mHealthEarningList = new ArrayList<>();
        // Invite mode hides the time range row and uses the invite adapter. Group mode shows the
        // range, defaults it to today and listens to the presets.
        if (isEmpty(mAccountId)) {
            mLlTime.setVisibility(View.GONE);
            mHealthIncomeAdapter = new HealthIncomeAdapter(R.layout.item_health_earning, mHealthIncomeList);
            mRvEarningLog.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvEarningLog.setNestedScrollingEnabled(false);
            mRvEarningLog.setAdapter(mHealthIncomeAdapter);
            mRvEarningLog.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
            mUrl = "https://api.service.example/commonFront/quantum/queryInviteIncomeList.do";
        } else {
            mLlTime.setVisibility(View.VISIBLE);
            mHealthEarningAdapter = new HealthEarningAdapter(R.layout.item_health_earning, mHealthEarningList);
            mRvEarningLog.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvEarningLog.setNestedScrollingEnabled(false);
            mRvEarningLog.setAdapter(mHealthEarningAdapter);
            mRvEarningLog.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
            // The default range runs from the start of today to now, the same range the today
            // preset sets.
            mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfTodayStart())));
            mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
            mRgDate.setOnCheckedChangeListener(this);
            mUrl = "https://api.service.example/commonFront/quantum/queryGroupIncomeList.do";
        }
        // Refresh reloads from page 0 and load-more asks for the next page. Neither path shows the
        // loading dialog, because the layout shows its own indicator.
        mTrlEarningLog.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPageNumber = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPageNumber++;
                getData();
            }
        });
        // Load-more stays off until a first page comes back with rows.
        mTrlEarningLog.setEnableLoadmore(false);
    }

    @Override
    protected void loadData() {
        // Only the initial load and explicit queries show the loading dialog.
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        if (isEmpty(mAccountId)) {
            // Invite mode sends only memberNo, which is inherited from the base class, with no
            // time range.
            stringMap.put("auroraCode", memberNo);
        } else {
            stringMap.put("groupId", mAccountId);
            stringMap.put("beginTime", getText(mTvStartTime));
            stringMap.put("endTime", getText(mTvEndTime));
        }
        // Pages hold 10 records each, so pageNo 2 asks for records 21 to 30.
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "10");
        // The sign is computed from the map before the sign entry itself is put. Any parameter
        // must therefore be added above this line to be covered by it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        OkGo.post(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // The field is null once onDestroyView has unbound the views, so a late
                        // error must not touch it.
                        if (mTrlEarningLog != null) {
                            finishRefresh();
                        }
                        // finishRefresh has already run with the failed page's number, so it
                        // stopped the right indicator. Stepping back makes the next load-more
                        // retry that page. For example, if page 3 fails, finishLoadmore runs, the
                        // index returns to 2, and the next load-more asks for 3 again.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Loading and refresh indicators are stopped before parsing, so they
                            // also end when the code is not a success or parsing throws.
                            finishRefresh();
                            IncomeLogEntity incomeLog = new Gson().fromJson(s, IncomeLogEntity.class);
                            // Only this code is treated as success; for any other code the server
                            // message is handled below.
                            if (incomeLog.getCode().equals("000000")) {
                                if (isEmpty(mAccountId)) {
                                    if (incomeLog.getData().getInviteIncomeDTOList() != null && incomeLog.getData().getInviteIncomeDTOList().size() > 0) {
                                        // A non-empty first page replaces the rows and turns
                                        // load-more on; later pages are appended.
                                        if (mPageNumber == 0) {
                                            mHealthIncomeList.clear();
                                            mTrlEarningLog.setEnableLoadmore(true);
                                        }
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                            mLlEmpty.setVisibility(View.GONE);
                                        }
                                        mHealthIncomeList.addAll(incomeLog.getData().getInviteIncomeDTOList());
                                    } else {
                                        // An empty first page clears the list and shows the empty
                                        // view. An empty later page keeps the rows and shows a
                                        // message instead. Both cases switch load-more off. For
                                        // example, if pages 0 and 1 return 10 rows each and page 2
                                        // is empty, 20 rows stay and the index stays at 2 until
                                        // the next refresh.
                                        if (mPageNumber == 0) {
                                            mHealthIncomeList.clear();
                                            if (mLlEmpty.getVisibility() == View.GONE) {
                                                mLlEmpty.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                        mTrlEarningLog.setEnableLoadmore(false);
                                    }
                                    mHealthIncomeAdapter.notifyDataSetChanged();
                                } else {
                                    // The total is rewritten on every page with two decimals: 12.5
                                    // becomes ￥12.50 and 0 becomes ￥0.00.
                                    mTvEarning.setText("￥" + new DecimalFormat("0.00").format(incomeLog.getData().getAllMoney()));
                                    if (incomeLog.getData().getGroupIncomeDTOList() != null && incomeLog.getData().getGroupIncomeDTOList().size() > 0) {
                                        if (mPageNumber == 0) {
                                            mHealthEarningList.clear();
                                            mTrlEarningLog.setEnableLoadmore(true);
                                        }
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                            mLlEmpty.setVisibility(View.GONE);
                                        }
                                        mHealthEarningList.addAll(incomeLog.getData().getGroupIncomeDTOList());
                                    } else {
                                        if (mPageNumber == 0) {
                                            mHealthEarningList.clear();
                                            if (mLlEmpty.getVisibility() == View.GONE) {
                                                mLlEmpty.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                        mTrlEarningLog.setEnableLoadmore(false);
                                    }
                                    mHealthEarningAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Server messages are shown as a toast unless they contain this
                                // phrase, which is suppressed.
                                if (!incomeLog.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(incomeLog.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                mType = 1;
                // Picking a time by hand clears the preset selection. The listener is detached
                // around clearCheck so that clearing does not run onCheckedChanged. The new range
                // applies only when the query button is pressed.
                mRgDate.setOnCheckedChangeListener(null);
                mRgDate.clearCheck();
                mRgDate.setOnCheckedChangeListener(this);
                mTimePickerView.show();
                break;
            case R.id.tv_end_time:
                mType = 2;
                mRgDate.setOnCheckedChangeListener(null);
                mRgDate.clearCheck();
                mRgDate.setOnCheckedChangeListener(this);
                mTimePickerView.show();
                break;
            case R.id.btn_query:
                // Reruns the query from page 0 using whatever the two text views currently hold.
                getNewData();
                break;
            default:
        }
    }

    private void getNewData() {
        mPageNumber = 0;
        showLoading();
        getData();
    }

    private void finishRefresh() {
        // Page 0 means the request came from a refresh or a fresh query, so the refresh indicator
        // stops; any other page means load-more.
        if (mPageNumber == 0) {
            mTrlEarningLog.finishRefreshing();
        } else {
            mTrlEarningLog.finishLoadmore();
        }
    }

    private void selectTime() {
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        // Calendar months are zero-based, so 10 and 11 are the eleventh and twelfth months. These
        // two calendars bound the dates the picker offers.
        calendarStart.set(2018, 10, 1);
        calendarEnd.set(2099, 11, 31);
        mTimePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            try {
                mStartDate = mSimpleDateFormat.parse(getText(mTvStartTime)).getTime();
                // An end time earlier than the current start text is rejected with a message, and
                // the end text is left unchanged.
                if (mType == 2 && mStartDate > date.getTime()) {
                    showMessage("结束时间必须大于开始时间/当前时间!");
                } else {
                    if (mType == 1) {
                        mTvStartTime.setText(mSimpleDateFormat.format(date));
                    } else if (mType == 2) {
                        mTvEndTime.setText(mSimpleDateFormat.format(date));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        })
                .setType(TimePickerView.Type.ALL)
                .setRangDate(calendarStart, calendarEnd)
                .build();
        // The picker's initial selection is the moment it is built.
        mTimePickerView.setDate(Calendar.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so network callbacks that arrive after this see
        // null views.
        mUnbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each preset rewrites both texts and immediately queries from page 0. Yesterday ends at
        // yesterday's end; the other presets end now.
        switch (checkedId) {
            case R.id.rbtn_today:
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfTodayStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
                getNewData();
                break;
            case R.id.rbtn_yesterday:
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfYesterdayStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfYesterdayEnd())));
                getNewData();
                break;
            case R.id.rbtn_week:
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfWeekStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
                getNewData();
                break;
            case R.id.rbtn_month:
                mTvStartTime.setText(mSimpleDateFormat.format(Long.valueOf(DateUtils.getTimeOfMonthStart())));
                mTvEndTime.setText(mSimpleDateFormat.format(new Date()));
                getNewData();
                break;
            default:
        }

    }
}
