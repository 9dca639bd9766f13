/*
 * Contract sales screen with two tabbed fragments that share a start and end date range. onCreate
 * fills both date fields with today's date, then builds the pager with one detail fragment and one
 * rank fragment. Switching pages or tapping query calls queryByTime on the fragment for the
 * current page with the two date texts. Dates are picked through selectTime, which rejects future
 * dates and, for the end field, dates earlier than the start field.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SalesAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.SaleDetailFragment;
import com.quatetix.mysystem.center.fragment.SaleRankFragment;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 合约销售管理
 */
public class SaleManagerActivity extends AppBaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.start_time)
    TextView start_time;
    private BusinessPageAdapter pageAdapter;
    private SaleDetailFragment saleDetailFragment;
    private SaleRankFragment saleRankFragment;
    private SalesAdapter adapter;
    /**
     * selectTime parses the start field text with this same pattern, so the texts written here
     * must stay in this format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String[] title_top = {"我的端口销售明细", "我建设的端口销售明细"};
    private List<Fragment> list = new ArrayList<>();
    private String businessId;
    /**
     * Page that is currently showing: 0 sends queries to the detail fragment, any other value to
     * the rank fragment.
     */
    private int indexPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_manager);
        setTitle("合约销售管理");
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        businessId = getIntent().getStringExtra("businessId");
        start_time.setText(sdf.format(new Date()));
        end_time.setText(sdf.format(new Date()));
        initView();
    }

    private void initView() {
        // The fragments are created once and reused for every query. Their order in the list must
        // match title_top, so tab 0 is the detail page.
        saleDetailFragment = SaleDetailFragment.getIntace(businessId);
        saleRankFragment = SaleRankFragment.getIntace(businessId);
        list.add(saleDetailFragment);
        list.add(saleRankFragment);
        pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), list, title_top);
        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch re-queries the newly shown fragment with the current date
                // texts, so it reflects the range even if it was changed on the other tab.
                indexPage = position;
                if (indexPage == 0) {
                    //刷新我的
                    saleDetailFragment.queryByTime(start_time.getText().toString(), end_time.getText().toString());
                } else {
                    //刷新我建设的
                    saleRankFragment.queryByTime(start_time.getText().toString(), end_time.getText().toString());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.start_time, R.id.btn_query, R.id.end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                //开始时间
                selectTime(0, start_time);
                break;
            case R.id.end_time:
                //结束时间
                selectTime(1, end_time);
                break;
            case R.id.btn_query:
                if (indexPage == 0) {
                    //刷新我的
                    saleDetailFragment.queryByTime(start_time.getText().toString(), end_time.getText().toString());
                } else {
                    //刷新我建设的
                    saleRankFragment.queryByTime(start_time.getText().toString(), end_time.getText().toString());
                }
                break;
        }
    }

    /**
     * Milliseconds of the start field's date, filled in on each pick. If parsing fails it keeps
     * its previous value, which is 0 before any parse succeeds.
     */
    private long startDate;
    /**
     * 选择时间
     */
    private void selectTime(final int type, final TextView tv) {
        //时间选择器
        mCalendarStart.set(1, 2, 5);
        mCalendarEnd.set(2099, 11, 30);
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any date after the current moment is rejected and leaves the field unchanged.
                if (date.after(new Date())) {
                    showShortToast("不能选择当前日期之后的!");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String startText = start_time.getText().toString();
                try {
                    startDate = sdf.parse(startText).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only the end field is checked. A date strictly earlier than the start is
                // rejected, so a date equal to the start is accepted.
                if (type == 1) {

                    //结束日期    必须要大于起始日期
                    if (startDate > date.getTime()) {
                        Toast.makeText(SaleManagerActivity.this, "必须大于开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                tv.setText(new SimpleDateFormat("yyy-MM-dd").format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();
        // The picker opens on the current date, not on the date already shown in the field.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * These are instance fields, so they are initialized when the activity is constructed, before
     * selectTime can run, even though they are declared below it.
     */
    private Calendar mCalendarStart = Calendar.getInstance();
    private Calendar mCalendarEnd = Calendar.getInstance();

}
