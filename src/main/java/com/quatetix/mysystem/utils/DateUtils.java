/*
 * Formats millisecond time stamps, parses date texts, builds countdown texts, month lengths and
 * month steps, and finds the start of today, yesterday, this week and this month in the device
 * time zone. Each call makes its own SimpleDateFormat, so threads never share a formatter. All
 * start-of-period values come from todayStart(), which keeps today's date and zeroes the time
 * fields.
 */
package com.quatetix.mysystem.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and time stamps (milliseconds, device time zone).
 */
public class DateUtils {

    /**
     * A new formatter is made per call because SimpleDateFormat keeps mutable parsing state.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳；格式不对时为 0
     */
    public static long dateToStamp(String date) {
        try {
            // DateFormat.parse(String) reads only from the start of the text, so anything after
            // the seconds is ignored and does not cause the 0 result.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 倒计时显示：秒数 转 "HH:mm:ss"，超过一天时为 "d天 HH:mm:ss"
     */
    public static String formatDateTime(long seconds) {
        // Hours take the remainder after whole days, so days are carried out. For 90061 seconds: 1
        // day, 3661 % 86400 / 3600 = 1 hour, 61 / 60 = 1 minute, 1 second, which gives "1天
        // 01:01:01".
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "天 " + time : time;
    }

    /**
     * 毫秒 转 yyyy-MM-dd HH:mm
     */
    public static String foundMinute(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 毫秒 转 yyyy-MM-dd HH:mm:ss
     */
    public static String foundSecond(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 毫秒 转 yyyy-MM-dd
     */
    public static String times(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 毫秒数的字符串 转 yyyy-MM-dd HH:mm:ss
     */
    public static String timedate(String time) {
        // Text that is not a whole number makes Long.parseLong throw NumberFormatException, and
        // this method does not catch it.
        return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(time));
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（可与同格式的时间字符串比较先后）
     */
    public static String getCurrentTime() {
        // The fields are zero-padded and ordered from year down to second, so comparing the texts
        // compares the times.
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time so that only year, month and day 1 are set. Calendar
        // months start at 0, hence month - 1, so getDays(2024, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月 yyyy-MM（签到记录按月查询）
     */
    public static String getTodayMonthTimes() {
        return format("yyyy-MM", System.currentTimeMillis());
    }

    /**
     * 当月 yyyy-MM
     */
    public static String getYearMonth() {
        return format("yyyy-MM", System.currentTimeMillis());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getYearMonthDay() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * yyyy-MM 往后 n 个月的 yyyy-MM
     */
    public static String nextMonth(String month, int n) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // When parsing fails, the calendar still holds the current moment, so the step is
            // counted from the current month.
            calendar.setTime(sdf.parse(month));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // add carries into the year, so "2023-11" with n = 3 gives "2024-02", and a negative n
        // steps back.
        calendar.add(Calendar.MONTH, n);
        return sdf.format(calendar.getTime());
    }

    private static Calendar todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 今天0点的毫秒时间
     */
    public static long getTimeOfTodayStart() {
        return todayStart().getTimeInMillis();
    }

    /**
     * 昨天0点的毫秒时间
     */
    public static long getTimeOfYesterdayStart() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * 昨天23:59:59.999的毫秒时间
     */
    public static long getTimeOfYesterdayEnd() {
        // One millisecond before today's midnight.
        return todayStart().getTimeInMillis() - 1;
    }

    /**
     * 本周（周一开始）0点的毫秒时间
     */
    public static long getTimeOfWeekStart() {
        Calendar calendar = todayStart();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and (d + 5) % 7 maps Monday to 0 and
        // Sunday to 6. On a Sunday this steps back 6 days to the Monday before.
        int daysFromMonday = (dayOfWeek + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar.getTimeInMillis();
    }

    /**
     * 本月1日0点的毫秒时间
     */
    public static long getTimeOfMonthStart() {
        Calendar calendar = todayStart();
        // The time fields stay zeroed, so the result is midnight of the 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
