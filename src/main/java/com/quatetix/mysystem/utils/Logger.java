/*
 * Writes error-level log lines; a null message is logged as the text "null".
 */
package com.quatetix.mysystem.utils;

import android.util.Log;

/**
 * Log output.
 */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
