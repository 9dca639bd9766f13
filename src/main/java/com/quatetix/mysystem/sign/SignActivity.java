/*
 * Screen for a monthly sign-in calendar. onCreate binds the views, makes the presenter and wires
 * the calendar, then asks the presenter for the signed days and for info about memberId. Results
 * come back through HandleData, HandleSignNumber, HandleSign and onError. Signed days arrive as
 * day-of-month strings that become calendar marks, and if today is among them the sign button is
 * disabled. A successful sign stores today's date, shows a popup for one second and repeats both
 * requests.
 */
package com.quatetix.mysystem.sign;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SignBean;
import com.quatetix.mysystem.bean.SignNumberBean;
import com.quatetix.mysystem.sign.mvp.ISignPresentor;
import com.quatetix.mysystem.sign.mvp.SignPresentor;
import com.quatetix.mysystem.sign.mvp.SignView;
import com.quatetix.mysystem.sign.views.Calendar;
import com.quatetix.mysystem.sign.views.CalendarView;
import com.quatetix.mysystem.sign.views.OnDateChangeListener;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.SignPopwindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends AppBaseActivity implements SignView, OnDateChangeListener {
    @BindView(R.id.sign_my_head)
    CustomShapeImageView signMyHead;
    @BindView(R.id.sign_calendarView)
    CalendarView signCalendarView;
    @BindView(R.id.sign_current_tv)
    TextView signCurrentTv;
    @BindView(R.id.sign_reduce_iv)
    ImageView signReduceIv;
    @BindView(R.id.sign_add_iv)
    ImageView signAddIv;
    @BindView(R.id.sign_qd_tv)
    TextView sign_qd_tv;
    /**
     * Receives this activity as its SignView, so its results return through the Handle methods
     * below.
     */
    private ISignPresentor presentor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        setTitle("日历签到");
        setDisplayHomeAsUpEnabled(true);
        // initView must come before initData, because initView creates the presenter that initData
        // calls.
        initView();
        initData();
        Log.e("年月", DateUtils.getTodayMonthTimes());

    }

    private void initView() {
        presentor = new SignPresentor(this);
        signCalendarView.setOnDateChangeListener(this);
        // The header is kept in step with the calendar by onDateChange when the shown month
        // changes.
        signCurrentTv.setText(signCalendarView.getCurYear() + "年" + signCalendarView.getCurMonth() + "月");
    }

    private void initData() {
        // The month string from DateUtils.getTodayMonthTimes is the same value logged in onCreate.
        presentor.getData(memberId, DateUtils.getTodayMonthTimes());
        presentor.getInfo(memberId);
    }


    @Override
    public void HandleData(SignBean bean) {
        // A null list leaves the calendar marks and the button as they were.
        if (bean.getObj() != null) {
            List<String> data = bean.getObj();
            updata(data);
        }
    }


    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void HandleSign(BaseBean bean) {
        if (bean.isSuccess()) {
            // Records the sign-in date in preferences under sign_date, then puts the button into
            // the same signed, disabled state that updata sets when today is already in the list.
            String todaySign = DateUtils.getYearMonthDay();
            AppPreference.getAppPreference().putString("sign_date", todaySign);
            sign_qd_tv.setText("签到成功");
            sign_qd_tv.setTextColor(ContextCompat.getColor(this, R.color.text_normal_red));
            sign_qd_tv.setBackgroundResource(R.drawable.shape_sign_success);
            sign_qd_tv.setEnabled(false);
            SignPopwindow signPopwindow = new SignPopwindow(this);
            // The popup is shown only while the activity is neither destroyed nor finishing.
            if (this !=null && !isDestroyed() && !isFinishing()) {
                signPopwindow.showAtLocation(signMyHead, Gravity.CENTER, 0, 0);
            }
            // Posting through signMyHead runs the dismissal on the UI thread after one second, and
            // only if the popup is still showing.
            signMyHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (signPopwindow !=null && signPopwindow.isShowing()) {
                        signPopwindow.dismiss();
                    }
                }
            }, 1000);
            // Repeats both requests so the newly signed day gets its mark and the counts refresh.
            initData();
        } else {
            // Failures whose message contains the in-progress retry text are silently ignored; any
            // other message is toasted.
            if(!bean.getMsg().contains("请求中,请稍候重试")){
                showShortToast(bean.getMsg());

            }
        }
    }

    @Override
    public void HandleSignNumber(SignNumberBean bean) {
        if (bean.isSuccess()) {
            SignNumberBean.ObjBean obj = bean.getObj();
            // Numbers are turned into strings before setText, because an int argument would be
            // read as a string resource id.
            signNumberYv.setText(obj.getSigninNumber()+"");
            signIntegralTv.setText(obj.getAccountScore()+"");
            // The bean's head image path is appended to a fixed image host; the placeholder shows
            // until loading finishes, and the resource disk cache keeps the decoded image.
            Glide.with(getApplicationContext())
                    .load("http://image.sample.example" + obj.getAccountHeadImage())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .placeholder(R.mipmap.icon_my_head)
                            .dontAnimate()
                    )
                    .into(signMyHead);
        }
    }

    @OnClick({R.id.sign_reduce_iv, R.id.sign_add_iv, R.id.sign_qd_tv})
    public void onViewClicked(View view) {

        // The two arrow views only scroll the calendar and send no request. The sign view sends
        // the sign request, whose answer arrives in HandleSign.
        switch (view.getId()) {
            case R.id.sign_reduce_iv:
                signCalendarView.scrollToReduce();
                break;
            case R.id.sign_add_iv:
                signCalendarView.scrollToAdd();
                break;
            case R.id.sign_qd_tv:
                presentor.getSign(memberId);
                break;
        }
    }

    /**
     * Called by the calendar view when its shown date changes; it only rewrites the header and
     * reloads no data.
     */
    @Override
    public void onDateChange(int year, int month, int day, String lunar, String scheme) {
        signCurrentTv.setText(year + "年" + month + "月");

    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Turns day-of-month strings into marks for the calendar's current year and month. For
     * example, data ["3","15"] with current day 15 marks days 3 and 15 with 签 and switches the
     * button to its signed state. A non-numeric entry makes Integer.parseInt throw
     * NumberFormatException before any mark is set.
     */
    private void updata(List<String> data) {
        List<Calendar> schemes = new ArrayList<>();
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            days.add(Integer.parseInt(data.get(i)));
            if (signCalendarView.getCurDay() == Integer.parseInt(data.get(i))) {
                sign_qd_tv.setText("签到成功");
                sign_qd_tv.setTextColor(ContextCompat.getColor(this, R.color.text_normal_red));
                sign_qd_tv.setBackgroundResource(R.drawable.shape_sign_success);
                sign_qd_tv.setEnabled(false);
            }
        }
        // The second pass builds one Calendar per parsed day in list order, so a duplicate day
        // gives a duplicate mark.
        for (int i = 0; i < data.size(); i++) {
            Calendar calendar = new Calendar();
            calendar.setYear(signCalendarView.getCurYear());
            calendar.setMonth(signCalendarView.getCurMonth());
            calendar.setScheme("签");
            calendar.setDay(days.get(i));
            schemes.add(calendar);
        }
        signCalendarView.setSchemeDate(schemes);
    }

    /**
     * These fields are filled by the same ButterKnife bind in onCreate as the fields above, so
     * they exist before any presenter result can reach HandleSignNumber.
     */
    @BindView(R.id.sign_number_yv)
    TextView signNumberYv;
    @BindView(R.id.sign_integral_tv)
    TextView signIntegralTv;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView.
        presentor.onDestroy();
    }
}
