/*
 * Draws four equal rounded segments across the padded width, each with its label centered, and
 * colors segments 0 to mProcessIndex as done. setProcessIndex clamps the index to the segments and
 * redraws. A tap lifted over a segment routes that segment's index through setProcessIndex, so
 * taps and code share the same clamp. With clicks turned off, touches are left to the parent.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The stages of a return as a row of segments: 客服部, 物流中心, 结算中心, 完成. The segments up to
 * the current stage are highlighted. While clickable, a tap moves the stage to the tapped segment.
 */
public class SegmentControl extends View {

    private static final String[] SEGMENTS = {"客服部", "物流中心", "结算中心", "完成"};

    /**
     * Index of the last done segment, kept in 0..3 by setProcessIndex.
     */
    private int mProcessIndex = 0;
    private boolean mCanClick = true;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 13 sp, scaled by the user's font size setting.
        mTextPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCanClick(boolean canClick) {
        this.mCanClick = canClick;
    }

    /**
     * Highlights the segments 0 to index.
     */
    public void setProcessIndex(int index) {
        mProcessIndex = Math.max(0, Math.min(SEGMENTS.length - 1, index));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 36 dp high and 80 dp per segment; at density 2 that asks for 640 x 72 px plus padding.
        int height = (int) (36 * mDensity) + getPaddingTop() + getPaddingBottom();
        int width = (int) (SEGMENTS.length * 80 * mDensity) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanClick) {
            // Returning false on the down event leaves the whole gesture to the parent.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float segmentWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SEGMENTS.length;
            // For example, 320 px inside the padding gives 80 px segments, and a lift at x 170
            // gives index 2. A lift past either end becomes a negative or too-large index that
            // setProcessIndex clamps to 0 or 3.
            setProcessIndex((int) ((event.getX() - getPaddingLeft()) / segmentWidth));
            performClick();
        }
        // Consuming the down event is what lets the lift reach this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float segmentWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SEGMENTS.length;
        float gap = 2 * mDensity;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Baseline that centers the text vertically: the middle of the box minus the middle of
        // ascent and descent.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < SEGMENTS.length; i++) {
            boolean done = i <= mProcessIndex;
            // Every segment but the last ends 2 dp early, leaving a gap before the next one.
            mRect.set(left + i * segmentWidth, top, left + (i + 1) * segmentWidth - (i < SEGMENTS.length - 1 ? gap : 0), bottom);
            mFillPaint.setColor(done ? Color.parseColor("#F23030") : Color.parseColor("#EEEEEE"));
            canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mFillPaint);
            mTextPaint.setColor(done ? Color.WHITE : Color.parseColor("#666666"));
            canvas.drawText(SEGMENTS[i], mRect.centerX(), baseline, mTextPaint);
        }
    }
}
