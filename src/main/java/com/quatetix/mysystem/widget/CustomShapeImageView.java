/*
 * Clips the image's drawing to a path rebuilt on every size change: a circle for a square view and
 * a rounded rectangle otherwise. onSizeChanged prepares the path and onDraw applies it around the
 * normal drawing.
 */
package com.quatetix.mysystem.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a shape: a square view (a head picture) draws as a circle, any other
 * view as a rectangle with rounded corners.
 */
@SuppressLint("AppCompatCustomView")
public class CustomShapeImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CustomShapeImageView(Context context) {
        this(context, null);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner radius is 6 dp in pixels, e.g. 18 px at density 3.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        mRect.set(0, 0, w, h);
        // Only an exactly square size gets a circle, so a 100 x 101 view gets rounded corners.
        if (w == h) {
            mClipPath.addCircle(w / 2f, h / 2f, w / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While the view has no size the clip path has not been built yet, so drawing skips the
        // clip.
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The canvas state is saved and restored so the clip does not carry over to anything drawn
        // on this canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
