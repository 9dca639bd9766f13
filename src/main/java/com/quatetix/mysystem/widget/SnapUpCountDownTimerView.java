package com.quatetix.mysystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Count-down of a flash sale, shown as "2天 05:03:09" (days only when there are any). When it
 * reaches zero it tells its listener, which may set a new time and start again.
 */
public class SnapUpCountDownTimerView extends BaseCountDownTimerView {

    public interface onCountDownListener {
        void onCountDown();
    }

    private onCountDownListener mListener;

    public SnapUpCountDownTimerView(Context context) {
        this(context, null);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(onCountDownListener listener) {
        this.mListener = listener;
    }

    @Override
    CharSequence format(long secondsLeft) {
        long day = secondsLeft / 86400;
        long hour = secondsLeft % 86400 / 3600;
        long min = secondsLeft % 3600 / 60;
        long sec = secondsLeft % 60;
        return (day > 0 ? day + "天 " : "") + two(hour) + ":" + two(min) + ":" + two(sec);
    }

    @Override
    void onCountDownEnd() {
        if (mListener != null) {
            mListener.onCountDown();
        }
    }
}
