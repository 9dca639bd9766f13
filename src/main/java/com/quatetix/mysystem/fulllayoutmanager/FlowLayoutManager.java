/*
 * Works in two passes: onLayoutChildren measures every item once and records its frame in content
 * coordinates, then fill attaches only the items that overlap the window at mVerticalOffset,
 * shifted up by that offset. scrollVerticallyBy clamps the offset and calls fill again, and the
 * three compute methods report that offset, the total height and the view height for the scroll
 * bar.
 */
package com.quatetix.mysystem.fulllayoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items of a RecyclerView out like words in a paragraph: left to right, a new row when
 * the next item does not fit (tags, search history, key words). Scrolls vertically when the rows
 * are taller than the view; in a wrap_content RecyclerView it takes the height of all rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * One frame per adapter position, margins excluded, measured from the top of the content
     * rather than the screen.
     */
    private final List<Rect> mItemFrames = new ArrayList<>();
    /**
     * Kept between 0 and mTotalHeight minus the view height, or 0 when the content fits.
     */
    private int mVerticalOffset;
    private int mTotalHeight;

    public FlowLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            mItemFrames.clear();
            mTotalHeight = 0;
            mVerticalOffset = 0;
            return;
        }
        // The pre-layout pass of item animations leaves the recorded frames untouched.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        mItemFrames.clear();

        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullWidth = width + lp.leftMargin + lp.rightMargin;
            int fullHeight = height + lp.topMargin + lp.bottomMargin;
            // An item starts a new row only if the row already holds something, so an item wider
            // than the view still gets a row of its own. Example: width 300, no padding, items 120
            // wide: the third would reach 360, so it moves to left 0, one row lower.
            if (left > getPaddingLeft() && left + fullWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            mItemFrames.add(new Rect(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + width, top + lp.topMargin + height));
            left += fullWidth;
            lineHeight = Math.max(lineHeight, fullHeight);
            // Measured views go straight back to scrap; fill attaches them again from there.
            detachAndScrapView(view, recycler);
        }
        mTotalHeight = top + lineHeight + getPaddingBottom();
        // Re-clamps after the content changes: total 500, height 400 and an old offset of 300 give
        // 100.
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, mTotalHeight - getHeight()));
        fill(recycler);
    }

    /**
     * Lays out the items that are (partly) visible at the current scroll offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int visibleTop = mVerticalOffset;
        int visibleBottom = mVerticalOffset + getHeight();
        for (int i = 0; i < mItemFrames.size(); i++) {
            Rect frame = mItemFrames.get(i);
            // With height 0, as in a measuring pass, every item is laid out; frames that only
            // touch the window's edge still count as visible.
            if (getHeight() > 0 && (frame.bottom < visibleTop || frame.top > visibleBottom)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, frame.left, frame.top - mVerticalOffset, frame.right, frame.bottom - mVerticalOffset);
        }
        // the items scrolled out of sight go back to the pool
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // The scrap list is copied because recycleView removes entries from it during the
            // loop.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: total 1000, height 400, offset 550 and dy 100 give target 600 and return 50;
        // returning 0 at an edge tells RecyclerView nothing moved.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, mVerticalOffset + dy));
        int consumed = target - mVerticalOffset;
        if (consumed == 0) {
            return 0;
        }
        mVerticalOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mVerticalOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mTotalHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
