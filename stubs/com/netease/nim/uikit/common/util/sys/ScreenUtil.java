package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the NetEase NIM uikit's screen helper: display size and dp conversion, read once by
 * init(Context).
 */
public final class ScreenUtil {

    private static int displayWidth;
    private static float density = 1f;

    private ScreenUtil() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        density = metrics.density;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }
}
