package com.quatetix.mysystem.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DpPxUtil {
    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
