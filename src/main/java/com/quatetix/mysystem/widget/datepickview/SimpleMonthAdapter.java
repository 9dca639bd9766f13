/*
 * Works out how many months to show from the current month and the controller's max year, and
 * binds each position to a year and a 0-based month. It owns the single SelectedDays shared by
 * every month view. Month views call onDayClick with the tapped day. The adapter reports that day,
 * updates the shared start and end, and rebinds all months so each redraws the range.
 */
package com.quatetix.mysystem.widget.datepickview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The months of a DayPickerView, one SimpleMonthView each. The first tap picks a start day; a
 * tap on a later day completes the range; the next tap starts again.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private final Context mContext;
    private final DatePickerController mController;
    private final int mFirstYear;
    private final int mFirstMonth;
    private final int mMonthCount;
    /**
     * One instance is handed to every SimpleMonthView and to the controller. It is changed in
     * place, so a controller that keeps the reference sees later taps.
     */
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.mContext = context;
        this.mController = controller;
        Calendar now = Calendar.getInstance();
        mFirstYear = now.get(Calendar.YEAR);
        mFirstMonth = now.get(Calendar.MONTH);
        // A null controller counts as max year 0, which gives 12 months.
        int maxYear = controller == null ? 0 : controller.getMaxYear();
        // Example: if now is March (2) of year Y and the max year is Y+1, the count is 1*12 +
        // (12-2) = 22 months, March Y to December Y+1. A max year of Y or earlier gives 12.
        mMonthCount = maxYear > mFirstYear ? (maxYear - mFirstYear) * 12 + (12 - mFirstMonth) : 12;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        // The position is added to the starting month before splitting. Starting month 10
        // (November) plus position 3 gives 13, which means the next year, month 1 (February).
        int months = mFirstMonth + position;
        holder.monthView.setMonth(mFirstYear + months / 12, months % 12, mSelectedDays, this);
    }

    @Override
    public int getItemCount() {
        return mMonthCount;
    }

    void onDayClick(CalendarDay day) {
        if (mController != null) {
            // Every tap is reported first, with the month converted to 1-12, including the tap
            // that completes a range.
            mController.onDayOfMonthSelected(day.getYear(), day.getMonth() + 1, day.getDay());
        }
        CalendarDay first = mSelectedDays.getFirst();
        // A range completes only when a start exists, no end is set, and the tap is strictly
        // later. A tap on the start day itself, or on an earlier day, restarts with that day as
        // the new start.
        if (first != null && mSelectedDays.getLast() == null && day.after(first)) {
            mSelectedDays.setLast(day);
            if (mController != null) {
                mController.onDateRangeSelected(mSelectedDays);
            }
        } else {
            mSelectedDays.setFirst(day);
            mSelectedDays.setLast(null);
        }
        // All months rebind, because the band between start and end may cross several months.
        notifyDataSetChanged();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        MonthHolder(SimpleMonthView itemView) {
            super(itemView);
            monthView = itemView;
        }
    }

    /**
     * One day; the month runs 0 to 11 like java.util.Calendar.
     */
    public static class CalendarDay implements Serializable {
        private final int year;
        private final int month;
        private final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        /**
         * Comparing packed keys orders days across months and years, not only within one month.
         */
        boolean after(CalendarDay other) {
            return key() > other.key();
        }

        boolean sameDay(int y, int m, int d) {
            return year == y && month == m && day == d;
        }

        int key() {
            // Packs the date into one int in calendar order. A day is at most 31 and a month at
            // most 11, so 32 day slots per month and 12 months per year keep keys from
            // overlapping.
            return (year * 12 + month) * 32 + day;
        }

        @Override
        public String toString() {
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /**
     * A picked range: its first and its last day (null until picked).
     */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
