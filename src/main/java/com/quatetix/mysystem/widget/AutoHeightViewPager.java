package com.quatetix.mysystem.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows the page on screen. Callers ask for a new measure
 * (requestLayout) after a page switch, so the pager takes the new page's height.
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
        measureAgainWhenSettled();
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        measureAgainWhenSettled();
    }

    /**
     * A switch that scrolls to its page settles after the callers' requestLayout: the pager
     * measures again once it has come to rest on the new page.
     */
    private void measureAgainWhenSettled() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    requestLayout();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        View current = findPageAt(getCurrentItem());
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Before the first layout no page has a position yet: the tallest page is used.
            if (current == null) {
                height = Math.max(height, child.getMeasuredHeight());
            } else if (child == current) {
                height = child.getMeasuredHeight();
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The page laid out at the given index: pages sit side by side, one page width (plus the
     * page margin) apart, counted from the current page, which lies where the pager is scrolled
     * to (the first page is not always at 0: the pager lays pages out from the one it first showed).
     */
    View findPageAt(int position) {
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (pageWidth <= 0) {
            return null;
        }
        int left = getPaddingLeft() + getScrollX() + (position - getCurrentItem()) * (pageWidth + getPageMargin());
        View found = null;
        int best = pageWidth / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor || child.getWidth() == 0) {
                continue;
            }
            // offsets are computed in floats, so a page may sit a pixel off
            int distance = Math.abs(child.getLeft() - left);
            if (distance < best) {
                best = distance;
                found = child;
            }
        }
        return found;
    }
}
