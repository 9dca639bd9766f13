package com.quatetix.mysystem.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "send code" button of the SMS screens. After a code is sent (startTime) it counts down 60
 * seconds as "60s后重新获取", "59s后重新获取"…, disabled; then it shows its own text again and can be
 * pressed for a new code.
 */
@SuppressLint("AppCompatCustomView")
public class SendSmsTextView extends TextView {

    private static final long WAIT_MILLIS = 60 * 1000L;

    private CharSequence mNormalText;
    private CountDownTimer mTimer;

    public SendSmsTextView(Context context) {
        this(context, null);
    }

    public SendSmsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalText = getText() == null || getText().length() == 0 ? "获取验证码" : getText();
        if (getText() == null || getText().length() == 0) {
            setText(mNormalText);
        }
    }

    /**
     * Starts the 60 second wait; a wait already running starts over.
     */
    public void startTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        setEnabled(false);
        setText(WAIT_MILLIS / 1000 + "s后重新获取");
        mTimer = new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setEnabled(true);
                setText(mNormalText);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setEnabled(true);
            setText(mNormalText);
        }
    }
}
