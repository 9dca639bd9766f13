/*
 * Builds one Path from touch input and paints that same path with the same Paint both on screen in
 * onDraw and into a fresh bitmap on request. mEmpty tracks whether a stroke has ended since the
 * last clear, so listener calls fire only when that state flips.
 */
package com.quatetix.mysystem.center.signature.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws smooth black strokes. The listener hears onSigned once the pad
 * holds a stroke and onClear once it is empty again. getSignatureBitmap gives the signature on a
 * white background at the pad's size (ready to save as JPEG or PNG).
 */
public class SignatureView extends View {

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    /**
     * Accumulates every stroke since the last clear; each ACTION_DOWN starts a new sub-path with
     * moveTo.
     */
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The last point added, used as the control point of the next curve and to detect a tap on
     * ACTION_UP.
     */
    private float mLastX;
    private float mLastY;
    private boolean mEmpty = true;
    private OnSignedListener mListener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Three density-independent pixels: on a screen with density 2 the stroke is 6 pixels
        // wide.
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.mListener = listener;
    }

    /**
     * Empties the pad.
     */
    public void clear() {
        mPath.reset();
        invalidate();
        if (!mEmpty) {
            mEmpty = true;
            if (mListener != null) {
                mListener.onClear();
            }
        }
    }

    /**
     * The signature drawn on white, at the pad's size.
     */
    public Bitmap getSignatureBitmap() {
        // Bitmap.createBitmap throws for a zero size, which the view has before its first layout,
        // so the size is at least 1 by 1.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                // Returning true claims the gesture; without it the view would get no MOVE or UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Move events batch several samples; feeding each historical point keeps fast
                // strokes from turning into straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // a tap leaves a dot
                if (x == mLastX && y == mLastY) {
                    // A zero-length segment may draw nothing, so the end is nudged by 0.1 pixel.
                    mPath.lineTo(x + 0.1f, y + 0.1f);
                } else {
                    mPath.lineTo(x, y);
                }
                invalidate();
                performClick();
                // Only the first stroke after a clear reports onSigned.
                if (mEmpty) {
                    mEmpty = false;
                    if (mListener != null) {
                        mListener.onSigned();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Example: with last point (0,0) and new point (10,20) it adds a curve with control (0,0)
     * ending at (5,10), and the next call starts from there.
     */
    private void lineTo(float x, float y) {
        // a curve through the midpoints keeps the stroke smooth
        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2f, (y + mLastY) / 2f);
        mLastX = x;
        mLastY = y;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
