package com.quatetix.mysystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatetix.mysystem.base.APP;

/**
 * The app's settings and login state (memberId, no, Mobile, payPwd, port_level ...), kept in one
 * SharedPreferences file of the application. Writes are applied asynchronously; reads see them at
 * once.
 */
public class AppPreference {
    private static final String PREFERENCE_NAME = "mysystem_preference";
    private static AppPreference appPreference;
    private final APP app;
    private final SharedPreferences sharedPreferences;

    private AppPreference(APP app) {
        this.app = app;
        sharedPreferences = app.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance of the running application (made again when the application is a new one).
     */
    public static synchronized AppPreference getAppPreference() {
        if (appPreference == null || appPreference.app != APP.getInstance()) {
            appPreference = new AppPreference(APP.getInstance());
        }
        return appPreference;
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
