package com.quatetix.mysystem.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shared part of the count-down views: holds the time left, counts it down once a second after
 * start() and shows it through format(). Reaching zero stops the count and calls onCountDownEnd().
 */
@SuppressLint("AppCompatCustomView")
abstract class BaseCountDownTimerView extends TextView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mEndAt;
    private long mSecondsLeft;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long left = Math.max(0, (mEndAt - SystemClock.elapsedRealtime() + 999) / 1000);
            mSecondsLeft = left;
            setText(format(left));
            if (left <= 0) {
                mRunning = false;
                onCountDownEnd();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    BaseCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(format(0));
    }

    /**
     * Sets the time left and stops any running count; start() begins counting from it.
     */
    public void setTime(long day, long hour, long min, long sec) {
        stopCount();
        mSecondsLeft = Math.max(0, ((day * 24 + hour) * 60 + min) * 60 + sec);
        setText(format(mSecondsLeft));
    }

    /**
     * Counts down from the time set by setTime, once a second.
     */
    public void start() {
        stopCount();
        if (mSecondsLeft <= 0) {
            setText(format(0));
            return;
        }
        mEndAt = SystemClock.elapsedRealtime() + mSecondsLeft * 1000;
        mRunning = true;
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopCount() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    /**
     * The text for a time left, in seconds.
     */
    abstract CharSequence format(long secondsLeft);

    void onCountDownEnd() {
    }

    static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
