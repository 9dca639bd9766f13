/*
 * Shows a paged list of account records whose kind comes from the "type" extra, with a hidden
 * panel for filtering by start and end date. onCreate builds the presenter and adapter, requests
 * the first page, then builds the date picker. The presenter answers through the IConsumeView
 * callbacks, which stop the loading and pull-to-refresh animations and fill the adapter. startSzie
 * holds the page number the list has reached and getCount the page size, shared by refresh, query
 * and load-more. A delete tap stores the row position in mPositon so onDeleteSuccess can remove
 * that row once the presenter reports success.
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
import com.quatetix.mysystem.adapter.ConsumeAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ConsumeBean;
import com.quatetix.mysystem.center.presenter.ConsumePresenter;
import com.quatetix.mysystem.center.presenter.IConsumePresenter;
import com.quatetix.mysystem.center.view.IConsumeView;
import com.bigkoo.pickerview.TimePickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConsumeActivity extends AppBaseActivity implements IConsumeView {
    private IConsumePresenter presenter;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.con_cyclerview)
    RecyclerView mConCyclerview;
    @BindView(R.id.con_refresh)
    TwinklingRefreshLayout mConRefresh;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    private ConsumeAdapter adapter;

    /**
     * Which date field the shared picker fills: 0 for start, 1 for end; set just before the picker
     * is shown.
     */
    private int mType;
    private TimePickerView mTimePickerView;
    private Calendar mCalendarStart = Calendar.getInstance();
    private Calendar mCalendarEnd = Calendar.getInstance();
    /**
     * Page numbers start at 1 and each request asks for 20 rows.
     */
    private int startSzie = 1, getCount = 20;
    /**
     * Start date in epoch milliseconds, parsed from the start field when an end date is picked;
     * stays 0 until the first successful parse.
     */
    private long startDate;
    private int mPositon;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume);
        ButterKnife.bind(this);
        // Values 1, 2 and 4 each choose a title; any other value, including the default 0, leaves
        // the title unset but is still passed to the adapter and presenter.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitle("充值明细");
        } else if (type == 2) {
            setTitle("消费明细");
        } else if (type == 4) {
            setTitle("置换合约管理明细");
        }
        setDisplayHomeAsUpEnabled(true);
        setRightTitle("筛选", "#ffffff");
        setRightListener(v -> {
            ll_select.setVisibility(View.VISIBLE);
        });
        // initView must run before initData because it creates the presenter that initData calls;
        // the picker built by getTime is only needed once a date field is tapped.
        initView();
        initData();
        getTime();
    }

    private void initData() {
        showLoading();
        // Page number and size are sent as strings, and the date range is whatever text the two
        // date views currently hold.
        presenter.getData(startSzie + "", getCount + "", type, start_time.getText().toString(), end_time.getText().toString());
    }

    private void initView() {
        presenter = new ConsumePresenter(this);
        adapter = new ConsumeAdapter(type);
        // Only the most recently tapped position is kept, and onDeleteSuccess uses it to pick the
        // row to remove.
        adapter.setDeleteClickListener(new ConsumeAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(String id, int positon) {
                showLoading();
                mPositon = positon;
                presenter.doDeteleRecored(id, memberId);
            }
        });
        mConCyclerview.setAdapter(adapter);
        mConCyclerview.setLayoutManager(new LinearLayoutManager(this));
        mConRefresh.setFloatRefresh(true);
        mConRefresh.setTargetView(mConCyclerview);
        mConRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tk) {
                super.onRefresh(tk);
                // Pull-to-refresh goes back to page 1 and keeps the current date filter.
                startSzie = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout tk) {
                super.onLoadMore(tk);
                showLoading();
                // The next page is requested, and the page number rises once it arrives. `getMore`
                // is not given the date range.
                presenter.getMore((startSzie + 1) + "", getCount + "", type);
            }

        });
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                mType = 0;
                mTimePickerView.show();
                break;
            case R.id.end_time:
                mType = 1;
                mTimePickerView.show();
                break;
            case R.id.btn_query:
                // The query needs both dates; resetting to page 1 means handleData replaces the
                // list instead of appending.
                if (!isEmpty(start_time.getText().toString()) && !isEmpty(end_time.getText().toString())) {
                    ll_select.setVisibility(View.GONE);
                    startSzie = 1;
                    initData();
                } else {
                    showShortToast("请输入起止时间");
                }
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void getTime() {
        try {
            // The picker's upper bound is today.
            mCalendarEnd.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            // Calendar months count from 0, so month 1 here is February; the picker cannot go
            // earlier than that day.
            mCalendarStart.set(2000, 1, 1);
            mTimePickerView = new TimePickerView.Builder(this, (date, v) -> {
                // A pick later than the current moment is refused with a toast and leaves both
                // fields unchanged.
                if (date.after(new Date())) {
                    showShortToast("不能选择当前日期之后的!");
                } else {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    if (mType == 0) {
                        String end = end_time.getText().toString();
                        // Both sides are zero-padded yyyy-MM-dd strings of fixed width, so string
                        // comparison orders them the same way as the dates; an empty end field
                        // skips the check.
                        if (!isEmpty(end) && df.format(date).compareTo(end) > 0)
                            showShortToast("开始时间不能大于结束时间");
                        else
                            start_time.setText(df.format(date));
                    } else if (mType == 1) {
                        String time = start_time.getText().toString();
                        // An empty or unparseable start field throws here and is caught, leaving
                        // startDate at its last value (0 at first), so the end date is then not
                        // compared against a real start.
                        try {
                            startDate = df.parse(time).getTime();
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        // startDate is the start day's midnight, so only an end day before the
                        // start day is rejected; the same day passes.
                        if (mType == 1 && startDate > date.getTime())
                            Toast.makeText(getApplicationContext(), "必须大于开始时间", Toast.LENGTH_SHORT).show();
                        else
                            end_time.setText(df.format(date));
                    }
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setRangDate(mCalendarStart, mCalendarEnd)
                    .build();
            // The picker opens on the current date.
            mTimePickerView.setDate(Calendar.getInstance());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void handleData(List<ConsumeBean> list) {
        dismissLoading();
        mConRefresh.finishRefreshing();
        // A first page replaces the list; an empty or null result clears it and shows a no-data
        // message.
        if (list != null && list.size() > 0)
            adapter.setDataList(list);
        else {
            showMessage("暂无数据");
            adapter.clearDatas();
        }
    }

    @Override
    public void handleMore(List<ConsumeBean> list) {
        dismissLoading();
        mConRefresh.finishLoadmore();
        // An empty later page adds nothing, but `startSzie` is still increased.
        startSzie++;
        // Later pages are appended to the rows already shown.
        if (list != null && list.size() > 0)
            adapter.addItems(list);
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        // Both animations are stopped because the error may answer either a refresh or a load-more
        // request.
        mConRefresh.finishLoadmore();
        mConRefresh.finishRefreshing();
        // Messages containing the server's request-in-progress phrase are not shown to the user.
        if (!msg.contains("请求中,请稍候重试"))
            showShortToast(msg);
    }

    @Override
    public void moreResult(String msg) {
        // Handles load-more replies that carry a message instead of rows, so only the load-more
        // animation is ended.
        dismissLoading();
        mConRefresh.finishLoadmore();
        showShortToast(msg);
    }

    @Override
    public void onDeleteSuccess() {
        dismissLoading();
        // The row is looked up by the stored position in the adapter's current list and then
        // removed.
        adapter.deletItem(adapter.getDataList().get(mPositon));
    }
}
