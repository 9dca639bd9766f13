package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/**
 * Stand-in for the NetEase NIM uikit's logger: writes to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
