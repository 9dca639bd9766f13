/*
 * Returns the account stored in Preferences, turning null into an empty string so callers never
 * get null.
 */
package com.quatetix.mysystem.imtest;

import com.quatetix.mysystem.imtest.config.preference.Preferences;

/**
 * 云信当前帐号：最近一次登录成功时保存的帐号，未登录过时为空串。
 */
public class DemoCache {

    public static String getAccount() {
        String account = Preferences.getUserAccount();
        return account == null ? "" : account;
    }
}
