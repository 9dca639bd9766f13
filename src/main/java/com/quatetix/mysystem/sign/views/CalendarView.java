/*
 * Draws a month grid for the check-in screen: a row of week-day headers, then each day of the
 * shown month placed by its week day, with Sunday in the first column. Today's date is read once
 * at construction and never changes. mShowYear and mShowMonth move one month at a time through
 * scrollToAdd and scrollToReduce. Each move re-measures and redraws, because the number of rows
 * depends on the month, and then tells the listener. Marked days come from setSchemeDate and are
 * looked up by day for the shown month while drawing.
 */
package com.quatetix.mysystem.sign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Month calendar of the daily check-in: the week days and the days of the month shown, with the
 * marked days (setSchemeDate, e.g. the days already signed) in red circles carrying their mark and
 * today in red. It opens on the current month; scrollToAdd / scrollToReduce show the next /
 * previous month and tell the listener. getCurYear/Month/Day give today's date (month 1 to 12).
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Today's date, fixed when the view is built. Months here run 1 to 12, one more than in
     * java.util.Calendar.
     */
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShowYear;
    private int mShowMonth;
    /**
     * Filled with the entries of the caller's list, so later changes to that list need another
     * setSchemeDate.
     */
    private final List<Calendar> mSchemes = new ArrayList<>();
    private OnDateChangeListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint.setColor(Color.parseColor("#F23030"));
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * The marked days; replaces the marks shown before.
     */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            mSchemes.addAll(schemes);
        }
        invalidate();
    }

    /**
     * Shows the next month.
     */
    public void scrollToAdd() {
        if (mShowMonth == 12) {
            mShowMonth = 1;
            mShowYear++;
            // The year callback runs before onDateChange, and mShowMonth is already 1 when it
            // fires.
            notifyYearChange();
        } else {
            mShowMonth++;
        }
        monthChanged();
    }

    /**
     * Shows the previous month.
     */
    public void scrollToReduce() {
        if (mShowMonth == 1) {
            mShowMonth = 12;
            mShowYear--;
            notifyYearChange();
        } else {
            mShowMonth--;
        }
        monthChanged();
    }

    private void notifyYearChange() {
        if (mListener != null) {
            mListener.onYearChange(mShowYear);
        }
    }

    private void monthChanged() {
        requestLayout();
        invalidate();
        if (mListener != null) {
            // The reported day is today when the shown month is the current one, otherwise the
            // 1st. The two text arguments are always empty.
            int day = mShowYear == mCurYear && mShowMonth == mCurMonth ? mCurDay : 1;
            mListener.onDateChange(mShowYear, mShowMonth, day, "", "");
        }
    }

    private int firstWeekDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear resets the time fields so only the set date counts.
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the result runs from 0 for Sunday to 6 for Saturday, the
        // same order as WEEK.
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float rowHeight() {
        return 44 * mDensity;
    }

    private float weekHeight() {
        return 30 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounds the leading blank cells plus the days up to whole weeks. A 31-day month starting
        // on Saturday needs (6 + 31 + 6) / 7 = 6 rows; a 28-day month starting on Sunday needs 4.
        int rows = (firstWeekDay() + daysInMonth() + 6) / 7;
        // A 30 dp header plus 44 dp per row, e.g. 294 dp for 6 rows before padding. resolveSize
        // still obeys an exact or at-most spec from the parent.
        int height = (int) (weekHeight() + rows * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String schemeOf(int day) {
        for (Calendar c : mSchemes) {
            if (c.getYear() == mShowYear && c.getMonth() == mShowMonth && c.getDay() == day) {
                // A marked day with a null mark is returned as an empty string so it still gets a
                // circle; null means not marked. If a day appears twice, the first matching entry
                // wins.
                return c.getScheme() == null ? "" : c.getScheme();
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = width / 7f;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        mTextPaint.setTextSize(13 * mDensity);
        mTextPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cellWidth * (i + 0.5f), baseline(top + weekHeight() / 2f), mTextPaint);
        }

        int firstWeekDay = firstWeekDay();
        int days = daysInMonth();
        // The circle is sized from the smaller side of the cell, leaving some margin.
        float radius = Math.min(cellWidth, rowHeight()) * 0.42f;
        for (int day = 1; day <= days; day++) {
            // The cell index counts from the first header column. With the 1st on Wednesday (3),
            // day 10 is index 12, so it sits in column 5 of grid row 1.
            int index = firstWeekDay + day - 1;
            float cx = left + cellWidth * (index % 7 + 0.5f);
            float cy = top + weekHeight() + rowHeight() * (index / 7 + 0.5f);
            String scheme = schemeOf(day);
            boolean isToday = mShowYear == mCurYear && mShowMonth == mCurMonth && day == mCurDay;
            // A marked day is drawn in white on the circle, with the day number above and the mark
            // below. Today is coloured red only when it is not marked.
            if (scheme != null) {
                canvas.drawCircle(cx, cy, radius, mSchemePaint);
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(14 * mDensity);
                canvas.drawText(String.valueOf(day), cx, baseline(cy - radius * 0.25f), mTextPaint);
                mTextPaint.setTextSize(9 * mDensity);
                canvas.drawText(scheme, cx, baseline(cy + radius * 0.5f), mTextPaint);
            } else {
                mTextPaint.setTextSize(14 * mDensity);
                mTextPaint.setColor(isToday ? Color.parseColor("#F23030") : Color.parseColor("#333333"));
                canvas.drawText(String.valueOf(day), cx, baseline(cy), mTextPaint);
            }
        }
    }

    private float baseline(float centerY) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so this shifts the baseline until the text's glyph box is centred on
        // centerY instead of resting on it.
        return centerY - (fm.ascent + fm.descent) / 2f;
    }
}
