/*
 * Pads a toolbar down by the status bar height when its activity's window has the translucent
 * status flag. The check runs on each attach after walking the context chain to find the activity.
 * mPadded stops the height from being added a second time when the view is detached and attached
 * again.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.WindowManager;

/**
 * Toolbar that keeps clear of the status bar: when its window draws under a translucent status
 * bar, the status bar height is added to its top padding.
 */
public class CompatToolbar extends Toolbar {

    /**
     * Set once the extra padding has been added and never reset. While it is still false, every
     * later attach checks the flag again.
     */
    private boolean mPadded;

    public CompatToolbar(Context context) {
        super(context);
    }

    public CompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity(getContext());
        // With no Activity in the context chain there is no window flag to read, so nothing is
        // padded.
        if (mPadded || activity == null) {
            return;
        }
        int flags = activity.getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            int statusBarHeight = 0;
            // Looks up the platform's status bar dimension by name. An id of 0 means no such
            // resource, which leaves the height at 0 and the padding unchanged.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(id);
            }
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
            mPadded = true;
        }
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until it reaches
     * an Activity. Returns null once the chain ends on a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
