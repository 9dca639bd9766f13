/*
 * Keeps the chat login account and token as strings in one private SharedPreferences file, opened
 * through the application instance. Both saves go through one shared helper, and reading the
 * account returns null when nothing was saved.
 */
package com.quatetix.mysystem.imtest.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatetix.mysystem.base.APP;

/**
 * 云信登录信息的本地保存：登录成功后的帐号和token。
 */
public class Preferences {

    private static final String PREFERENCE_NAME = "im_preference";
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    /**
     * 未保存过时返回 null。
     */
    public static String getUserAccount() {
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after a save already sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return APP.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
