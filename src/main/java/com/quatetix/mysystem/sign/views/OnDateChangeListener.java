/*
 * Callback for a changed date, with solar and lunar text, or for a changed year.
 */
package com.quatetix.mysystem.sign.views;

public interface OnDateChangeListener {
    void onDateChange(int year, int month, int day, String solar, String lunar);

    void onYearChange(int year);
}
