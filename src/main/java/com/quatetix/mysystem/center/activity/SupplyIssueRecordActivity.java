/*
 * Shows a paged list of supply-side withdrawal records fetched from a remote endpoint, with an
 * optional date-range filter. initView attaches the adapter to objBeanList and sets a refresh
 * layout whose pull-to-refresh resets page to 0 and whose load-more increments it; both then call
 * initData. initData sends the page, a page size of 10, the two date fields and a signature over
 * the sorted parameters, and its callback either replaces the list (page 0) or appends to it. The
 * filter panel's date fields are filled through a picker in selectTime, and the query button
 * reloads from page 0 only when both are set.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SupplyIncomeLogAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.IssueRecordBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SupplyIssueRecordActivity extends AppBaseActivity {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private SupplyIncomeLogAdapter logAdapter;
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    /**
     * Holds the parsed start date in milliseconds; it keeps its last value, 0 at first, when the
     * start field cannot be parsed.
     */
    private long startDate;//用于时间比较时的临时变量
    /**
     * 开始时间
     */
    private Calendar mCalendarStart = Calendar.getInstance();
    /**
     * 结束时间
     */
    private Calendar mCalendarEnd = Calendar.getInstance();
    private String businessId;
    /**
     * Zero-based page index sent as pageNo; changed by the refresh listener, the query button and
     * the error rollback.
     */
    private int page = 0;
    /**
     * Shared with logAdapter, so it is changed in place and the adapter is notified rather than
     * replaced.
     */
    private List<IssueRecordBean.DataBean.SupplyPortWithdrawDTOListBean> objBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_issue_record);
        businessId = getIntent().getStringExtra("businessId");
        setTitle("发放记录");
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        setRightTitle("筛选", "#ffffff");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reveals the filter panel; it is hidden again when a query with both dates
                // is submitted.
                ll_select.setVisibility(View.VISIBLE);
            }
        });
        initView();
        // Runs before any date is picked, so the first load sends whatever text the date fields
        // start with.
        initData();

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(layoutManager);
        logAdapter = new SupplyIncomeLogAdapter(this, R.layout.layout_incomelog_item, objBeanList);
        myRecyclerview.setAdapter(logAdapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 0;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initData();
            }
        });
    }

    public void initData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("pageNo", String.valueOf(page));
        stringMap.put("pageSize", "10");
        stringMap.put("startDate", start_time.getText().toString());
        stringMap.put("endDate", end_time.getText().toString());
        // The sign is computed after every other parameter is put and before itself is added, so
        // it covers exactly the five values above; a parameter put after this line would not be
        // covered.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.mysystem.example/commonFront/withdraw/querySupplyPortWithdrawList.do")
                .params(stringMap).execute(new JsonCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    // Both finish calls run on every response so the refresh layout stops its
                    // indicator whichever gesture started the request.
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                    IssueRecordBean bean = new Gson().fromJson(s, IssueRecordBean.class);
                    // Any code other than 000000 leaves the list untouched and shows a no-data
                    // toast; an exception while parsing is caught below and only logged.
                    if (bean.getCode().equals("000000")) {
                        // Page 0 replaces the list so a refresh or new filter does not mix old and
                        // new rows; later pages append, so pages 0 and 1 give up to 20 rows.
                        if (page == 0) {
                            objBeanList.clear();
                        }
                        objBeanList.addAll(bean.getData().getSupplyPortWithdrawDTOList());
                        logAdapter.notifyDataSetChanged();
                    } else {
                        showShortToast("暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                // Undo the load-more increment so the next load-more asks for the same failed page
                // again; page is never taken below zero.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                selectTime(0, start_time);
                break;
            case R.id.end_time:
                selectTime(1, end_time);
                break;
            case R.id.btn_query:
                // The panel closes and the list restarts at page 0 only when both date fields have
                // text.
                if (!isEmpty(start_time.getText().toString()) && !isEmpty(end_time.getText().toString())) {
                    ll_select.setVisibility(View.GONE);
                    page = 0;
                    initData();
                } else {
                    showShortToast("请输入起止时间");
                }
                break;
        }
    }

    /**
     * type 1 marks the end-date field, which must not fall before the chosen start; type 0 is the
     * start field.
     */
    private void selectTime(final int type, final TextView tv) {
        //初始化结束时间
        mCalendarEnd.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //初始化开始时间
        mCalendarStart.set(2000, 1, 1);

        // The picker is limited to the range from mCalendarStart up to today's date set just
        // above.
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates later than now are rejected and the field keeps its old text.
                if (date.after(new Date())) {
                    showShortToast("不能选择当前日期之后的!");
                    return;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The start field is read for both types, but for type 0 the check below is
                // skipped, so its parsed value only matters for the end field.
                String time = start_time.getText().toString();
                try {
                    startDate = simpleDateFormat.parse(time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Example: with a start on the 10th of a month, picking the 1st of that month as
                // end gives startDate larger than the pick, so a toast is shown and the end field
                // is left unchanged.
                if (type == 1 && startDate > date.getTime()) {
                    Toast.makeText(getApplicationContext(), "必须大于开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    tv.setText(new SimpleDateFormat("yyy-MM-dd").format(date));
                }
            }


        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setRangDate(mCalendarStart, mCalendarEnd).build();
        // The picker opens at the current date whatever text the field already holds.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

}
