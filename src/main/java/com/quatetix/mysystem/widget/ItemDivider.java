/*
 * getItemOffsets picks the gap pattern from the layout manager type. onDraw asks it again for each
 * child, so the painted strips match the space exactly. The setters return this for chaining. The
 * width defaults to 1 px and the color to transparent, which leaves the gaps unpainted.
 */
package com.quatetix.mysystem.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of a given width between the items of a list, painted in a given color (transparent
 * leaves a plain gap). A grid gets equal gaps between its columns and between its rows; a list
 * gets a gap after every item but the last; any other layout gets a gap right of and below each
 * item.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private int mDividerWidth = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemDivider() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.TRANSPARENT);
    }

    public ItemDivider setDividerColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    /**
     * @param width the gap in pixels
     */
    public ItemDivider setDividerWith(int width) {
        // A negative width is clamped to 0, which gives no gaps and skips drawing.
        mDividerWidth = Math.max(0, width);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position takes no space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is tested first to keep grids out
        // of the list branch.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // Splits the width across columns the same way as GridItemDecoration. A 9 px width
            // over 3 columns gives left/right of 0/6, 3/3 and 6/0.
            int left = column * mDividerWidth / spanCount;
            int right = mDividerWidth - (column + lookup.getSpanSize(position)) * mDividerWidth / spanCount;
            int top = row > 0 ? mDividerWidth : 0;
            if (grid.getOrientation() == GridLayoutManager.VERTICAL) {
                outRect.set(left, top, Math.max(0, right), 0);
            } else {
                // In a horizontal grid, spans run down the screen. The column split therefore goes
                // to top and bottom, and the row gap goes to the left.
                outRect.set(top, left, 0, Math.max(0, right));
            }
        } else if (manager instanceof LinearLayoutManager) {
            // Only the item at the state's last position gets no gap, so nothing trails the end of
            // the list.
            boolean last = position == count - 1;
            if (((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, last ? 0 : mDividerWidth);
            } else {
                outRect.set(0, 0, last ? 0 : mDividerWidth, 0);
            }
        } else {
            // Any other layout manager gets the gap to the right of and below every item, the last
            // one included.
            outRect.set(0, 0, mDividerWidth, mDividerWidth);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A transparent color or a zero width means there is nothing to paint.
        if (Color.alpha(mPaint.getColor()) == 0 || mDividerWidth == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // paint the gap on each side the offsets give this item
            if (offsets.left > 0) {
                // The side strips extend by the top and bottom offsets, so the corners where gaps
                // cross are filled.
                c.drawRect(left - offsets.left, top - offsets.top, left, bottom + offsets.bottom, mPaint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top - offsets.top, right + offsets.right, bottom + offsets.bottom, mPaint);
            }
            if (offsets.top > 0) {
                c.drawRect(left, top - offsets.top, right, top, mPaint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(left, bottom, right, bottom + offsets.bottom, mPaint);
            }
        }
    }
}
