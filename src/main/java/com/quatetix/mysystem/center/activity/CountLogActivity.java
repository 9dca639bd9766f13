/*
 * Shows account logs in a two-page ViewPager, one page backed by GrantRecordsFragment and one by
 * IncomeLogFragment, and lets the user filter them by a date range and, on the records page, by
 * status. onCreate reads the business and member ids from the Intent, and initView passes them to
 * both fragments before the pager shows them. The tracked page index decides which fragment a
 * click reloads. The toolbar's right button opens the ll_select filter panel, the date TextViews
 * open a picker through selectTime, and btn_query hands both date texts to the current page's
 * fragment and closes the panel.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CountLogAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.fragment.GrantRecordsFragment;
import com.quatetix.mysystem.center.fragment.IncomeLogFragment;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账户记录
 */
public class CountLogActivity extends AppBaseActivity {


    @BindView(R.id.vp_countLog_show)
    ViewPager mViewPager;
    @BindView(R.id.tl_countLog_tab)
    TabLayout mTabLayout;
    @BindView(R.id.tv_grant_unActivate)
    public TextView mTVActivate;
    @BindView(R.id.tv_grant_count)
    public TextView mTVCount;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    /**
     * businessId and memberId come from Intent extras in onCreate; getStringExtra gives null when
     * an extra is absent, and that null is passed on to both fragments.
     */
    private String businessId;//商家id
    private String businessName;//商家名称
    private String memberId;
    private String[] strings = {"收入日志", "发放记录"};
    private List<Fragment> fragmentList;
    private CountLogAdapter logAdapter;

    /**
     * Kept as fields so onViewClicked can call initData on these exact instances, which are the
     * ones placed in fragmentList.
     */
    GrantRecordsFragment recordsFragment;
    IncomeLogFragment logFragment;
    @BindView(R.id.iv_grant_count)
    ImageView mIvGuideGrantCount;
    @BindView(R.id.iv_grant_unActivate)
    ImageView mIvGuideunActivate;
    /**
     * Picker bounds; selectTime resets both on every call, so the upper bound is always the day
     * the picker is opened.
     */
    private Calendar  mCalendarStart=Calendar.getInstance();
    private Calendar  mCalendarEnd=Calendar.getInstance();
    /**
     * Epoch millis of the start text, parsed on each pick. If parsing throws, it is only logged,
     * so the value from the last successful parse is kept; it starts at 0.
     */
    private long startDate;
    /**
     * Index of the selected page, set by onPageSelected. Page 0 is recordsFragment because it was
     * added to fragmentList first, and the pager starts there, so the initial 0 is correct.
     */
    private int page=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_log);
        ButterKnife.bind(this);
        businessId = getIntent().getStringExtra("businessId");
        businessName = getIntent().getStringExtra("name");
        memberId = getIntent().getStringExtra("memberId");
        setTitle("账户日志");
        setDisplayHomeAsUpEnabled(true);
        // Tapping the right title only shows the filter panel; it is hidden again only after a
        // query with both dates filled.
        setRightTitle("筛选","#ffffff");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select.setVisibility(View.VISIBLE);
            }
        });
        // Must run after ButterKnife.bind, since it uses the bound mViewPager and mTabLayout.
        initView();
    }

    private void initView() {
        fragmentList = new ArrayList<>();
        recordsFragment = new GrantRecordsFragment();
        // Both fragments receive the ids before the adapter is built, so the ids are already set
        // when the pager first creates their views.
        recordsFragment.getBusinessId(businessId, memberId);
        fragmentList.add(recordsFragment);
        logFragment = new IncomeLogFragment();
        logFragment.getBusinessId(businessId, memberId);
        fragmentList.add(logFragment);
        logAdapter = new CountLogAdapter(getSupportFragmentManager(), fragmentList, strings);
        mViewPager.setAdapter(logAdapter);
        // Builds the tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // There are only two pages, so a limit of 2 keeps both fragments' views alive while the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }




    @OnClick({R.id.start_time, R.id.btn_query, R.id.end_time, R.id.rl_grant_unActivate,R.id.ll_grant_activate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_grant_activate:
                // The status buttons act only on the records page; on page 1 a tap does nothing.
                if(page==0){
                    mIvGuideunActivate.setVisibility(View.GONE);
                    mIvGuideGrantCount.setVisibility(View.VISIBLE);
                    // statusType is stored on the fragment so that a later btn_query reuses this
                    // status together with the chosen dates.
                    recordsFragment.statusType="0";
                    // Reloads from page 1 with the current date texts, which may still be empty if
                    // no dates were picked.
                    recordsFragment.initData(1,"0",start_time.getText().toString(),end_time.getText().toString());
                }
                break;
            case R.id.rl_grant_unActivate:
                if (page==0){
                    mIvGuideunActivate.setVisibility(View.VISIBLE);
                    mIvGuideGrantCount.setVisibility(View.GONE);
                    recordsFragment.statusType="1";
                    recordsFragment.initData(1,"1",start_time.getText().toString(),end_time.getText().toString());
                }
                break;
            case R.id.btn_query:
                // Both dates are required; the panel stays open and only a toast is shown
                // otherwise.
                if (isEmpty(start_time.getText().toString())||isEmpty(end_time.getText().toString())){
                    showShortToast("请输入起止时间");
                }else {
                    ll_select.setVisibility(View.GONE);
                    if (page==0){
                        // Reuses the last status set by a status button, or whatever the fragment
                        // holds if neither button was tapped.
                        recordsFragment.initData(1, recordsFragment.statusType,start_time.getText().toString(),end_time.getText().toString());
                    }else {
                        logFragment.initData( start_time.getText().toString(),end_time.getText().toString());
                    }
                }
                break;
            case R.id.start_time:
                // Type 0 marks the start field, which skips the "end after start" check in the
                // callback.
                selectTime(0,start_time);
                break;
            case R.id.end_time:
                selectTime(1,end_time);
                break;
        }

    }

    private void selectTime(int type, TextView tv) {
        mCalendarEnd.set(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        mCalendarStart.set(2000,1,1);

        TimePickerView timePickerView=new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any moment later than now is rejected, and the field keeps its previous text.
                if(date.after(new Date())) {
                    showShortToast("不能选择当前日期之后的!");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String startStr=start_time.getText().toString();
                    try {
                        // If the start field is empty or unparseable, startDate keeps its earlier
                        // value. On a first pick that value is 0, so every end date passes the
                        // check below.
                        startDate = sdf.parse(startStr).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Only an end date (type 1) earlier than the parsed start is refused; an equal
                    // instant is accepted.
                    if(type==1&&startDate>date.getTime()){
                        Toast.makeText(getApplicationContext(),"必须大于开始时间",Toast.LENGTH_SHORT).show();
                    }else {
                        // Writes the chosen date into whichever TextView was passed in, start_time
                        // or end_time.
                        tv.setText(new SimpleDateFormat("yyy-MM-dd").format(date));
                    }
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setRangDate(mCalendarStart,mCalendarEnd).build();
        // The picker opens on the current date.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

}
