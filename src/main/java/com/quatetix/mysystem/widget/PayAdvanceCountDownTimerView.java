/*
 * Gives the base count-down view its text by splitting the seconds left into whole days, hours,
 * minutes and seconds, joined with Chinese unit labels.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Count-down to the end of an advance-payment period, shown as "剩余2天05时03分09秒".
 */
public class PayAdvanceCountDownTimerView extends BaseCountDownTimerView {

    public PayAdvanceCountDownTimerView(Context context) {
        this(context, null);
    }

    public PayAdvanceCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CharSequence format(long secondsLeft) {
        // Example: 183789 seconds gives 2 days (172800), then 10989 left gives 3 hours, 189 left
        // gives 3 minutes, and 9 seconds.
        long day = secondsLeft / 86400;
        long hour = secondsLeft % 86400 / 3600;
        long min = secondsLeft % 3600 / 60;
        long sec = secondsLeft % 60;
        return "剩余" + day + "天" + two(hour) + "时" + two(min) + "分" + two(sec) + "秒";
    }
}
