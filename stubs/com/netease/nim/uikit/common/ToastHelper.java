package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the NetEase NIM uikit's toast helper: a short toast.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
