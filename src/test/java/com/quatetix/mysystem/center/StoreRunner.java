package com.quatetix.mysystem.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StoreData;

/** The store area's way in: the Me tab's "open shop" icon, and small reads of what a screen shows. */
public final class StoreRunner {
    private StoreRunner() {
    }

    public static StoreData data() {
        return StoreData.of(AppRunner.backend().state());
    }

    /** Signs in and switches to tab i the way a user does (a tap on the tab). */
    public static MainActivity tab(String account, String password, int i) {
        MainActivity main = AppRunner.signIn(account, password);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(i).select();
        AppRunner.settle(800);
        return main;
    }

    /** Me tab → "open shop" icon → the store's main page (after businessMain). */
    public static VirtualStoreActivity openStore(String account, String password) {
        MainActivity main = tab(account, password, 3);
        main.getWindow().getDecorView().findViewById(R.id.iv_open_shop).performClick();
        started(main);
        return AppRunner.follow(main, VirtualStoreActivity.class);
    }

    /** Waits until the activity has started another screen (its network call back). */
    public static void started(Activity from) {
        if (!AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing; toast: "
                    + ShadowToast.getTextOfLatestToast() + "; screen: " + AppRunner.texts(from.getWindow().getDecorView()));
        }
    }

    /** Clicks the view with this id on the activity's screen. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        AppRunner.settle(300);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    public static boolean toast(String text) {
        return AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** Waits for a toast and returns its text ("" when none came). */
    public static String anyToast() {
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 8000);
        String t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the text view of the latest dialog whose text is this. */
    public static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            throw new AssertionError("no dialog");
        }
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in dialog: " + AppRunner.texts(d.getWindow().getDecorView()));
        }
        v.performClick();
        AppRunner.settle(300);
    }

    /** The first visible text view under root whose text is this, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A copy of a stored record, to put back after a test that changes it. */
    public static JSONObject save(JSONObject record) {
        return (JSONObject) record.clone();
    }

    public static void restore(JSONObject record, JSONObject saved) {
        synchronized (AppRunner.backend().state()) {
            record.clear();
            record.putAll(saved);
        }
    }
}
