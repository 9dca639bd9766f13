/*
 * Draws five stars side by side and fills them in proportion to a value between 0 and 5. Each star
 * is a path painted in the empty color, then painted in the fill color through a clip covering the
 * filled fraction. setStar clamps the value and redraws. onTouchEvent maps a touch's x position to
 * a whole star number and routes it through setStar before telling the listener. Star size and
 * spacing come from the display density, so the measured width grows with it.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. The star value may be fractional (3.5 fills three and a half stars).
 * While clickable, a touch sets a whole number of stars (1 to 5) and reports it.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Called only when a touch changes the value, always with a whole number from 1 to 5; setStar
     * itself never calls it.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private boolean mClickable = true;
    /**
     * Current value, kept in 0..5 by setStar; it can be fractional when set from code, but touches
     * store only whole numbers.
     */
    private float mStar;
    private final float mStarSize;
    private final float mStarPadding;
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Star 20 dp with a 6 dp gap; at density 2 that is 40 px stars 12 px apart.
        mStarSize = 20 * density;
        mStarPadding = 6 * density;
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
        mFillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Whether a touch may change the stars; false makes the bar display only.
     */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * Shows starCount stars, kept between 0 and 5.
     */
    public void setStar(float starCount) {
        mStar = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2, 5*40 + 4*12 = 248 px plus the horizontal
        // padding.
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            // Display-only mode hands the touch to the plain View handling, so no star changes.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star owns its width plus the gap after it. At 52 px per step, x = 60 gives
                // (int) 1.15 + 1 = 2. A small negative x truncates to 0 and gives 1, and the clamp
                // below covers the rest.
                int star = (int) (x / (mStarSize + mStarPadding)) + 1;
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // The comparison is against the float value, so a drag within one star reports
                // once. A bar showing 3.5 still reports a touch on star 3.
                if (star != mStar) {
                    setStar(star);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Click listeners and accessibility get one click per gesture, when the finger
                    // lifts.
                    performClick();
                }
                return true;
            default:
                // Any other action is consumed too, with no change to the stars.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            buildStar(left, top);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fraction of star i to fill: with mStar 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // The clip covers the left part of the star in proportion to fill, and it is
                // undone so it does not cut into the next star.
                int save = canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top) {
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        float inner = r * 0.4f;
        mStarPath.reset();
        // Ten points every 36 degrees from the top, alternating the outer radius with an inner
        // radius of 0.4 r, trace a five-pointed star.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float radius = k % 2 == 0 ? r : inner;
            float px = (float) (cx + radius * Math.cos(angle));
            float py = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }
}
