package com.quatetix.mysystem.utils;

import android.app.Activity;

import com.quatetix.mysystem.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open activities, in the order they were created, each with its class. Activities add
 * themselves in onCreate and remove themselves in onDestroy.
 */
public class ActivityCollector {
    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity, Class<?> clazz) {
        activities.put(activity, clazz);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除主页以外的所有页面
     */
    public static void removeAllActivityExceptMain() {
        // A copy, because finishing may run onDestroy, which removes from the map.
        List<Map.Entry<Activity, Class<?>>> entries = new ArrayList<>(activities.entrySet());
        for (Map.Entry<Activity, Class<?>> entry : entries) {
            if (entry.getValue() != MainActivity.class && !entry.getKey().isFinishing()) {
                entry.getKey().finish();
            }
        }
    }
}
