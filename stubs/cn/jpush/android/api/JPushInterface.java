package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JPush SDK's static interface, written for this project from its callers. There
 * is no push server here, so no notification ever arrives; the stand-in keeps the state the calls
 * set: whether push is stopped, the alias, and whether the push session was ended
 * (onKillProcess, until push is resumed or an alias is set).
 */
public final class JPushInterface {

    private static boolean pushStopped;
    private static boolean processKilled;
    private static String alias;

    private JPushInterface() {
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
        processKilled = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** The stand-in never shows a notification, so there is none to clear. */
    public static void clearAllNotifications(Context context) {
    }

    public static synchronized void onKillProcess(Context context) {
        processKilled = true;
    }

    /** Stores the alias and reports success (0) with it to the callback on the main thread. */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            alias = newAlias;
            processKilled = false;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, null);
                }
            });
        }
    }
}
