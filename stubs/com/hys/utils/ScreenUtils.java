// Small replacement for com.hys.utils, written for this project from its callers.
package com.hys.utils;

import android.content.Context;

/** The screen size in pixels. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
