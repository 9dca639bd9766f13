/*
 * A date-picking screen that hands a start and end date back to the screen that opened it. The
 * DayPickerView calls back into this activity: a single-day pick stores that day, the following
 * day and a flag saying whether the day is today or later, while a range pick stores the range.
 * The "today" menu item reads that stored state and returns "starttime" and "endtime" as unpadded
 * year-month-day strings with 1-based months. With no pick it returns today and tomorrow, with a
 * range it returns the range plus "nightNum", and otherwise it returns the picked day and the next
 * day.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.widget.datepickview.DatePickerController;
import com.quatetix.mysystem.widget.datepickview.DayPickerView;
import com.quatetix.mysystem.widget.datepickview.SimpleMonthAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LvActivity extends AppBaseActivity implements DatePickerController {
    private DayPickerView calendarView;
    /**
     * Last single day picked, as "year-month-day"; it stays empty until the first pick, and that
     * empty state makes the menu fall back to today.
     */
    private String daytime;
    /**
     * Day after daytime, rolled over into the next month or year when daytime is the last day of
     * its month.
     */
    private String nextDaytime;
    /**
     * Starts true so confirming before any pick is allowed; each single-day pick sets it again,
     * and it is false when that day is before today.
     */
    private boolean isrightSelect = true;
    /**
     * Range from the last onDateRangeSelected call, and null until one arrives; it is read only
     * once daytime is non-empty.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv);
        setDisplayHomeAsUpEnabled(true);
        setTitle("选择时间");
        ButterKnife.bind(this);
        calendarView = (DayPickerView) findViewById(R.id.calendar_view);
        // Registers this activity to receive the picker's day and range callbacks.
        calendarView.setController(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.main_today:
                // This depends only on the most recent single-day pick, so a past day blocks
                // confirmation even if a range was picked later.
                if (isrightSelect) {
                    if (TextUtils.isEmpty(daytime)) {
                        // Nothing picked yet: return today and tomorrow
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        Calendar rightnow = Calendar.getInstance();
                        // Length of the current month, used to detect that tomorrow falls in the
                        // next month.
                        int maxday = rightnow.getActualMaximum(Calendar.DAY_OF_MONTH);
                        Intent intent = new Intent();
                        // Rollover example: on December 31, day+1 = 32 > 31, so the end is
                        // (year+1)-1-1; month % 12 + 1 turns 12 into 1 and otherwise adds one.
                        if (day + 1 > maxday) {
                            intent.putExtra("starttime", year + "-" + month + "-" + day);
                            intent.putExtra("endtime", (month == 12 ? year + 1 : year) + "-" + (month % 12 + 1) + "-1");
                        } else {
                            intent.putExtra("starttime", year + "-" + month + "-" + day);
                            intent.putExtra("endtime", year + "-" + month + "-" + (day + 1));
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                        // Leaves the switch so the range and single-day branches below are
                        // skipped.
                        break;
                    }
                    if (selectedDays != null) {
                        Intent intent = new Intent();
                        intent.putExtra("starttime", selectedDays.getFirst().getYear() + "-" + (selectedDays.getFirst().getMonth() + 1) + "-" + selectedDays.getFirst().getDay());
                        intent.putExtra("endtime", selectedDays.getLast().getYear() + "-" + (selectedDays.getLast().getMonth() + 1) + "-" + selectedDays.getLast().getDay());

                        Calendar firstCalendar = Calendar.getInstance();
                        // clear() drops the time of day so both calendars sit at midnight and
                        // their difference is a whole number of days.
                        firstCalendar.clear();
                        // The range's month is passed to Calendar unchanged, so it is 0-based
                        // here, which is why the strings above add 1.
                        firstCalendar.set(selectedDays.getFirst().getYear(), selectedDays.getFirst().getMonth(), selectedDays.getFirst().getDay());
                        Calendar lastCalendar = Calendar.getInstance();
                        lastCalendar.clear();
                        lastCalendar.set(selectedDays.getLast().getYear(), selectedDays.getLast().getMonth(), selectedDays.getLast().getDay());
                        // Nights = millisecond gap / 86,400,000, rounded so a 23- or 25-hour
                        // daylight-saving day still counts as one. For example, the 3rd to the 5th
                        // gives 172,800,000 / 86,400,000 = 2.
                        intent.putExtra("nightNum", (int) Math.round((lastCalendar.getTimeInMillis() - firstCalendar.getTimeInMillis()) / 86400000.0));
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        // Single day with no range: the values prepared in onDayOfMonthSelected
                        // are returned, with no nightNum extra.
                        Intent intent = new Intent();
                        intent.putExtra("starttime", daytime);
                        intent.putExtra("endtime", nextDaytime);

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else{
                    showShortToast("选择今日之后的日期");
                }
                break;
            default:
                break;

        }

        // Returns true for every item, including ones not handled above.
        return true;

    }

    @Override
    public int getMaxYear() {
        return 0;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // SimpleDateFormat's numeric parsing accepts one-digit months and days, so "2024-3-5"
        // parses under this pattern.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date selectDate = df.parse(year + "-" + month+"-"+day);
            // Formatting and re-parsing now truncates it to today's midnight, so picking today
            // itself is not "before".
            Date date= df.parse(df.format(new Date()));

            if(selectDate.before(date)){
                isrightSelect = false;
                showShortToast("不能选择今日之前的日期");
            }else{
                isrightSelect = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The month's last day is found by setting the date to the 1st and rolling it back by one;
        // a roll wraps within the month without changing it, so February 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);

        // Stored even for a past day; only isrightSelect stops it from being returned.
        daytime = year + "-" + month + "-" + day;
        if (day + 1 > maxDate) {
            // For example, 2023-12-31 gives nextDaytime 2024-1-1, and 2024-2-29 gives 2024-3-1.
            nextDaytime = (month == 12 ? year + 1 : year) + "-" + (month % 12 + 1) + "-" + 1;
        } else {
            nextDaytime = year + "-" + month + "-" + (day + 1);
        }

        Log.e("data", year + "--" + month + "--" + day);

    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        // Replaces any earlier range; a later single-day pick does not clear it.
        this.selectedDays = selectedDays;
        Log.e("data__", selectedDays.getFirst() + "@@@" + selectedDays.getLast());
    }

    /**
     * Closes without setResult, so the caller receives the activity's default RESULT_CANCELED.
     */
    @OnClick(R.id.action_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_iv_back:
                finish();
                break;
        }
    }
}
