package com.quatetix.mysystem.widget.datepickview;

/**
 * What the screen hosting a DayPickerView hears from it, and how far ahead it may go.
 */
public interface DatePickerController {

    /**
     * The last year the picker offers; a year not after this one offers the next twelve months.
     */
    int getMaxYear();

    /**
     * A day was tapped; month runs 1 to 12.
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * A start day and a later end day have been tapped; CalendarDay months run 0 to 11.
     */
    void onDateRangeSelected(final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
