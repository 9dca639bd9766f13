package com.quatetix.mysystem.fulllayoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list nested in another list's row: the list takes the full
 * height of its items (a wrap_content RecyclerView measures them all) and never scrolls itself,
 * so the outer list does all the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
