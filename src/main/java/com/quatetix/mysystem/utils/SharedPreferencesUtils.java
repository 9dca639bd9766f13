/*
 * Wraps the share_data SharedPreferences file in a lazily created singleton tied to the current
 * APP instance. put writes a value under a key according to its runtime type and commits with
 * apply. get reads boolean flags back with a default.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatetix.mysystem.base.APP;

/**
 * Small flags of the screens (guide_flag, cartModel, isLaze, userId ...), kept in their own
 * SharedPreferences file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferencesUtils instance;
    private final APP app;
    private final SharedPreferences sp;

    private SharedPreferencesUtils(APP app) {
        this.app = app;
        sp = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance of the running application (made again when the application is a new one).
     */
    public static synchronized SharedPreferencesUtils getInstance() {
        // The comparison is by reference. When APP.getInstance() returns a different object than
        // the one the cached instance was built with, a new wrapper is made for it.
        if (instance == null || instance.app != APP.getInstance()) {
            instance = new SharedPreferencesUtils(APP.getInstance());
        }
        return instance;
    }

    /**
     * 保存数据：String、Boolean、Integer、Long、Float 按各自类型保存，其它类型保存其 toString()
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        // The value is stored by its runtime type. For example, a Double 1.5 is stored as the
        // string "1.5". Calling get on a key that holds a non-boolean value throws
        // ClassCastException from SharedPreferences.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            // Null removes the key, so a later get returns its default.
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, and it
        // reports no errors.
        editor.apply();
    }

    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
