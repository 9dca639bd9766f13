// Small replacement for com.hys.utils, written for this project from its callers.
package com.hys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
