/*
 * Draws 27 index letters in a right-hand column. While a finger is down, the letters near it are
 * pushed left and enlarged along a cosine curve. dispatchTouchEvent maps the finger's y to a
 * letter index, stores the y for drawing and the index as the chosen letter, and calls the
 * listener only when the index changes. Lifting or cancelling the touch clears both values, which
 * redraws a flat column. onDraw reads only those two fields, so each touch update followed by
 * invalidate is what animates the wave.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A to Z and # down the side of a list. Touching or sliding over it reports the
 * letter under the finger each time it changes; the letters near the finger bulge out to the
 * left like a wave, the touched one enlarged.
 */
public class WaveSideBar extends View {

    /**
     * The order fixes the mapping: touch slot i of 27 gives LETTERS[i], with # last.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private OnTouchLetterChangeListener mListener;
    /**
     * -1 means no letter is held. It is reset on lift, so a new touch on the same letter reports
     * that letter again.
     */
    private int mChoose = -1;
    /**
     * Finger y in view pixels, or -1 when nothing touches the bar; -1 turns the wave off in
     * onDraw.
     */
    private float mTouchY = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text size follows scaledDensity, so the user's font-size setting enlarges the letters. The
     * wave width follows density only.
     */
    private final float mTextSize;
    private final float mWaveWidth;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTextSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
        mWaveWidth = 40 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mBallPaint.setColor(Color.parseColor("#F23030"));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Width is a 24dp letter column plus the 40dp wave area plus padding. Height is whatever
        // size the parent's spec gives, in any mode.
        int width = (int) (24 * density + mWaveWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    private float itemHeight() {
        // Padding is excluded: 540px of content gives each letter 20px.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        // The division truncates, then the clamp keeps touches above or below the bar on A or #.
        // With 20px rows and no top padding, y=65 gives 3 (D), and y=-30 gives -1, which is
        // clamped to 0.
        int index = (int) ((y - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // only touches on the letter column start a selection, not the wave area
                if (event.getX() < getWidth() - getPaddingRight() - 24 * getResources().getDisplayMetrics().density) {
                    // Refusing the down event refuses the whole gesture, so its later move and up
                    // events never reach this view and no letter is chosen.
                    return false;
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                mTouchY = y;
                // The listener fires once per letter change, not once per move event.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                // The view redraws on every move because the wave follows y even within one
                // letter.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                mTouchY = -1;
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without any change.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // Letters are centered 12dp in from the right padding, the middle of the 24dp column; the
        // wave area lies to their left.
        float columnX = getWidth() - getPaddingRight() - 12 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            float shift = 0;
            float scale = 1;
            if (mTouchY >= 0) {
                // cosine wave around the finger, about 3 letters either side
                float distance = Math.abs(centerY - mTouchY) / (itemHeight * 3);
                if (distance < 1) {
                    // The wave falls from 1 at the finger to 0 at three rows away. Distance 0
                    // gives a 40dp shift and double size; distance 0.5 gives 0.5, a 20dp shift and
                    // 1.5 times the size.
                    float wave = (float) ((Math.cos(distance * Math.PI) + 1) / 2);
                    shift = wave * mWaveWidth;
                    scale = 1 + wave;
                }
            }
            mPaint.setTextSize(mTextSize * scale);
            boolean chosen = i == mChoose;
            mPaint.setColor(chosen ? Color.WHITE : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(chosen);
            float x = columnX - shift;
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            if (chosen) {
                // The disc radius equals the scaled text size, so the red disc of the chosen
                // letter grows with the wave.
                canvas.drawCircle(x, centerY, mPaint.getTextSize(), mBallPaint);
            }
            // Subtracting the mean of ascent and descent centers the glyph vertically on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }
}
