package com.quatetix.mysystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Count-down in hours, minutes and seconds: days are counted into the hours, e.g. 1 day 2 hours
 * 3 minutes 4 seconds shows "26:03:04".
 */
public class CountDownTimerHourView extends BaseCountDownTimerView {

    public CountDownTimerHourView(Context context) {
        this(context, null);
    }

    public CountDownTimerHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CharSequence format(long secondsLeft) {
        long hour = secondsLeft / 3600;
        long min = secondsLeft % 3600 / 60;
        long sec = secondsLeft % 60;
        return two(hour) + ":" + two(min) + ":" + two(sec);
    }
}
