/*
 * Gives each grid cell offsets that split the column gap evenly, and adds the row gap above every
 * row but the first. onDraw asks for the same offsets for each child and paints them. The builder
 * turns dimension and color resources into pixels and a color int once, and the decoration keeps
 * those values fixed.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps inside a grid: a horizontal span between neighbouring columns and a vertical span between
 * rows, painted in a color (transparent leaves plain space). Built with {@link Builder}.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    /**
     * Built with the builder's color. onDraw skips all painting when that color's alpha is 0.
     */
    private final Paint mPaint;

    private GridItemDecoration(Builder builder) {
        mHorizontalSpan = builder.mHorizontalSpan;
        mVerticalSpan = builder.mVerticalSpan;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.mColor);
    }

    /**
     * Any layout manager other than GridLayoutManager counts as a single column.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int column;
        int row;
        int spanSize = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            // Column and row come from the span lookup, so items spanning several columns still
            // line up. spanSize moves the item's right boundary out.
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
        } else {
            // Without a grid, every item is its own row in column 0. Left and right then come out
            // 0, so items after the first get only the top gap.
            column = 0;
            row = position;
        }
        // every column gives up the same width, e.g. 3 columns and a 12 px span: 0/8, 4/4, 8/0
        int left = column * mHorizontalSpan / spanCount;
        // An item spanning 2 of 3 columns from column 0, with a 12 px span, gets a right offset of
        // 12 - 24/3 = 4, matching column 1. Integer division can make columns give up a pixel more
        // or less. A 10 px span over 3 columns gives left/right of 0/7, 3/4 and 6/0.
        int right = mHorizontalSpan - (column + spanSize) * mHorizontalSpan / spanCount;
        // Math.max keeps the right offset from going negative. The bottom is always 0, so row gaps
        // sit on top of each lower row.
        outRect.set(left, row > 0 ? mVerticalSpan : 0, Math.max(0, right), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A transparent color leaves the offsets as plain space and nothing is drawn.
        if (Color.alpha(mPaint.getColor()) == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reusing getItemOffsets makes the painted strips match the space each child was
            // given.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.left > 0) {
                // The side strips reach up through the top gap, so the corners where row and
                // column gaps cross are filled too.
                c.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top, child.getLeft(), child.getBottom(), mPaint);
            }
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop() - offsets.top, child.getRight() + offsets.right, child.getBottom(), mPaint);
            }
            if (offsets.top > 0) {
                // The top strip spans only the child's own width. The crossings are covered by the
                // side strips.
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        /**
         * Transparent by default, so without setColorResource the gaps are never painted.
         */
        private int mColor = Color.TRANSPARENT;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The gap between columns, as a dimension resource.
         */
        public Builder setHorizontalSpan(@DimenRes int horizontalSpan) {
            // Converted to pixels right away. Without this call the span stays 0 and no column gap
            // appears.
            this.mHorizontalSpan = mContext.getResources().getDimensionPixelSize(horizontalSpan);
            return this;
        }

        /**
         * The gap between rows, as a dimension resource.
         */
        public Builder setVerticalSpan(@DimenRes int verticalSpan) {
            this.mVerticalSpan = mContext.getResources().getDimensionPixelSize(verticalSpan);
            return this;
        }

        public Builder setColorResource(@ColorRes int colorResource) {
            this.mColor = ContextCompat.getColor(mContext, colorResource);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
