/*
 * Callback for a picked date, given as numbers plus solar and lunar text.
 */
package com.quatetix.mysystem.sign.views;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day, String solar, String lunar);
}
