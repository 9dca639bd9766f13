/*
 * Checks mobile numbers and wallet passwords against patterns compiled once; null input is
 * rejected before matching, and matches() needs the whole string to fit, so a number with a
 * trailing space fails.
 */
package com.quatetix.mysystem.utils;

import java.util.regex.Pattern;

/**
 * Format checks of user input.
 */
public class Validator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{8,12}$");

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 钱包密码：8到12位数字或字母
     */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
