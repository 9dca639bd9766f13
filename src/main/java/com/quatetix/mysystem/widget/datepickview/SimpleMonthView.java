/*
 * setMonth stores the year, the month and the shared selection, computes the month's length and
 * the weekday column of day 1, and requests a new layout because the row count can change.
 * onMeasure sizes the view to the title, the week header and 4 to 6 day rows. onDraw places each
 * day by its grid index, and onTouchEvent inverts the same grid math to find the tapped day and
 * pass it to the adapter. Columns start on Sunday.
 */
package com.quatetix.mysystem.widget.datepickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * One month of the day picker: the month title, the week days and the days in a 7-column grid.
 * The picked start and end days are drawn in red circles, the days between them on a light band,
 * today in red.
 */
class SimpleMonthView extends View {

    /**
     * Column 0 is Sunday, matching DAY_OF_WEEK - 1 in setMonth.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * These fixed dp heights are shared by measuring, drawing and touch, so the three stay
     * aligned.
     */
    private final float mTitleHeight;
    private final float mWeekHeight;
    private final float mRowHeight;

    private int mYear;
    private int mMonth;
    private int mDaysInMonth;
    /**
     * The column of day 1, from 0 for Sunday to 6 for Saturday; it is also the number of blank
     * cells before day 1.
     */
    private int mFirstWeekDay;
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> mSelected;
    private SimpleMonthAdapter mAdapter;

    SimpleMonthView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTitleHeight = 44 * mDensity;
        mWeekHeight = 30 * mDensity;
        mRowHeight = 44 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setMonth(int year, int month, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected,
                  SimpleMonthAdapter adapter) {
        mYear = year;
        mMonth = month;
        mSelected = selected;
        mAdapter = adapter;
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 decide the
        // weekday and the length.
        calendar.clear();
        calendar.set(year, month, 1);
        // For example, February of a leap year gives 29.
        mDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mFirstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        requestLayout();
        invalidate();
    }

    /**
     * Rounds cells up to whole weeks: 31 days starting on Friday (5) need (5+31+6)/7 = 6 rows.
     */
    private int rows() {
        return (mFirstWeekDay + mDaysInMonth + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds an 8dp bottom margin below the last row.
        int height = (int) (mTitleHeight + mWeekHeight + rows() * mRowHeight + 8 * mDensity);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what lets the up event arrive here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float top = mTitleHeight + mWeekHeight;
            if (event.getY() >= top) {
                int row = (int) ((event.getY() - top) / mRowHeight);
                int column = (int) (event.getX() / (getWidth() / 7f));
                // Example: day 1 falls on Wednesday (3), and a tap in row 1, column 2 gives
                // 7+2-3+1 = 7. Blank cells before day 1 or after the last day fall outside
                // 1..mDaysInMonth and are ignored, as are taps on the title and week rows.
                int day = row * 7 + column - mFirstWeekDay + 1;
                if (day >= 1 && day <= mDaysInMonth && mAdapter != null) {
                    mAdapter.onDayClick(new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day));
                    // Called after the adapter has handled the day, so click listeners and
                    // accessibility see a click; the override only calls super.
                    performClick();
                }
            }
            // Every up event is consumed, whether or not it hit a day.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(16 * mDensity);
        canvas.drawText(mYear + "年" + (mMonth + 1) + "月", getWidth() / 2f, baseline(mTitleHeight / 2f), mTextPaint);

        mTextPaint.setFakeBoldText(false);
        mTextPaint.setTextSize(13 * mDensity);
        for (int i = 0; i < 7; i++) {
            // The Sunday and Saturday headers are red.
            mTextPaint.setColor(i == 0 || i == 6 ? Color.parseColor("#F23030") : Color.parseColor("#999999"));
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), baseline(mTitleHeight + mWeekHeight / 2f), mTextPaint);
        }

        // Today is read on every draw, so the highlight follows the clock.
        Calendar today = Calendar.getInstance();
        SimpleMonthAdapter.CalendarDay first = mSelected == null ? null : mSelected.getFirst();
        SimpleMonthAdapter.CalendarDay last = mSelected == null ? null : mSelected.getLast();
        mTextPaint.setTextSize(15 * mDensity);
        for (int day = 1; day <= mDaysInMonth; day++) {
            int index = mFirstWeekDay + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            // index / 7 gives the row and index % 7 the column, the same grid that onTouchEvent
            // decodes.
            float cy = mTitleHeight + mWeekHeight + mRowHeight * (index / 7 + 0.5f);
            SimpleMonthAdapter.CalendarDay current = new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day);
            // A day equal to the start or the end gets a disc; a pick with only a start shows one
            // disc.
            boolean isEnd = (first != null && first.sameDay(mYear, mMonth, day)) || (last != null && last.sameDay(mYear, mMonth, day));
            // The band covers days strictly between start and end, so it never runs under the
            // ends. It is full cell width and 0.8 of a row high, so neighbouring cells join into
            // one strip that breaks only at week rows.
            boolean between = first != null && last != null && current.after(first) && last.after(current);
            if (between) {
                mFillPaint.setColor(Color.parseColor("#FDE2E2"));
                canvas.drawRect(cx - cellWidth / 2f, cy - mRowHeight * 0.4f, cx + cellWidth / 2f, cy + mRowHeight * 0.4f, mFillPaint);
            }
            // End discs take precedence over today's red text, so a picked today is drawn white on
            // red.
            if (isEnd) {
                mFillPaint.setColor(Color.parseColor("#F23030"));
                canvas.drawCircle(cx, cy, Math.min(cellWidth, mRowHeight) * 0.4f, mFillPaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth
                    && today.get(Calendar.DAY_OF_MONTH) == day) {
                mTextPaint.setColor(Color.parseColor("#F23030"));
            } else {
                mTextPaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, baseline(cy), mTextPaint);
        }
    }

    /**
     * Uses the paint's current size, so it must be called after setTextSize to center text on
     * centerY.
     */
    private float baseline(float centerY) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2f;
    }
}
