/*
 * Draws a thin light-grey line below each visible row of a RecyclerView, reading the line's height
 * and side inset from dimension resources once in the constructor.
 */
package com.quatetix.mysystem.center.activity.revenue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatetix.mysystem.R;

class EarningItemDecoration extends RecyclerView.ItemDecoration {
    private float heightDivider;
    private final float marginDivider;
    private Paint mPaint;

    public EarningItemDecoration(Context context) {

        heightDivider = context.getResources().getDimension(R.dimen.spacing_1);
        marginDivider = context.getResources().getDimension(R.dimen.spacing_12);
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The line is inset by the margin from the list's left edge and from the child's right
            // edge, and runs from the child's bottom down by the divider height; drawing in
            // onDrawOver places it on top of row content.
            int left = (int) (marginDivider);
            int top = child.getBottom();
            int right = (int) (child.getRight() - marginDivider);
            int bottom = (int) (top + heightDivider);
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
