package com.quatetix.mysystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Home page pager: its height is the height of the page chosen by resetHeight, so the tabs
 * inside the home scroll view take only the room their own page needs.
 */
public class HomeViewPager extends AutoHeightViewPager {

    private int mHeightPosition = -1;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures again with the page at position, e.g. from onPageSelected.
     */
    public void resetHeight(int position) {
        mHeightPosition = position;
        requestLayout();
    }

    @Override
    View findPageAt(int position) {
        return super.findPageAt(mHeightPosition >= 0 ? mHeightPosition : position);
    }
}
