package com.quatetix.mysystem.tab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Member;
import backend.State;

/**
 * Test helper of the Me area: members of the tests' own, signing in and opening the Me tab (tab
 * 3) as a user does, tapping its grid, and answering a picture picker.
 */
public final class MeTab {
    public static final String PASSWORD = "me2024pass";
    private static final AtomicInteger SERIAL = new AtomicInteger();

    private MeTab() {
    }

    public static State state() {
        return AppRunner.backend().state();
    }

    /** A new member of the test's own (mobile 136xxxxxxxx, password PASSWORD), registered in the backend. */
    public static Member newMember(String nickName) {
        State state = state();
        synchronized (state) {
            String mobile = String.format("136%04d%04d", (int) (ProcessHandle.current().pid() % 10000),
                    SERIAL.incrementAndGet());
            Member m = state.addMember(mobile, PASSWORD);
            m.nickName = nickName;
            return m;
        }
    }

    /** The member-centre records of the backend (MeStore). */
    public static backend.MeStore store() {
        return backend.MeStore.of(state());
    }

    /** Adds a record to one of the store's lists, under the state's lock. */
    public static com.alibaba.fastjson.JSONObject add(java.util.List<com.alibaba.fastjson.JSONObject> list, Object... keysAndValues) {
        synchronized (state()) {
            com.alibaba.fastjson.JSONObject o = backend.Envelopes.obj(keysAndValues);
            if (o.getString("id") == null) {
                o.put("id", state().newId());
            }
            list.add(o);
            return o;
        }
    }

    /** The items a RecyclerView shows, each as its texts joined by " ". */
    public static java.util.List<String> rows(View list) {
        java.util.List<String> rows = new ArrayList<>();
        android.view.ViewGroup group = (android.view.ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(String.join(" ", AppRunner.texts(group.getChildAt(i))));
        }
        return rows;
    }

    /** Signs in as demo, taps the Me tab and lets its first calls come back. */
    public static MainActivity open() {
        return open("demo", "abc12345");
    }

    public static MainActivity open(Member m) {
        return open(m.no, PASSWORD);
    }

    public static MainActivity open(String account, String password) {
        reenableClicks();
        com.quatetix.mysystem.login.LoginActivity login = AppRunner.open(com.quatetix.mysystem.login.LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.user_login_et)).setText(account);
        ((TextView) login.findViewById(R.id.password_login_et)).setText(password);
        login.findViewById(R.id.login_login_tv).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null
                && (shadowOf(login).peekNextStartedActivity().getComponent() != null || shadowOf(login).getNextStartedActivity() == null),
                "login to go on");
        MainActivity main = follow(login, MainActivity.class);
        AppRunner.settle(1500);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(3).select();
        AppRunner.settle(2500);
        return main;
    }

    /**
     * Opens the screen of class expected that the activity started last, as AppRunner.follow does,
     * passing over what it started besides (implicit intents such as system settings).
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                return AppRunner.open(expected, next);
            }
            System.out.println("[MeTab] passed over " + next);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + expected.getSimpleName());
    }

    /** Forgets the screens the activity started so far (so that follow() sees the next one). */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * ButterKnife's click listeners drop a click while an earlier one's re-enabling is still
     * queued on the main looper; a test that ended right after a click leaves that flag (static)
     * down for the next test, whose looper no longer holds the runnable. Raise it again.
     */
    public static void reenableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view as a tap does, then lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        AppRunner.settle(100);
    }

    /** Taps a view of the Me tab's page. */
    public static void tap(Activity main, int id) {
        drain(main);
        main.findViewById(R.id.membercenter_rv).getRootView().findViewById(id).performClick();
        AppRunner.settle(300);
    }

    /** Taps the Me tab's grid item with this title. */
    public static void tapMenu(Activity main, String title) {
        RecyclerView grid = main.findViewById(R.id.membercenter_rv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.membercenter_title)).getText().toString())) {
                drain(main);
                item.performClick();
                AppRunner.settle(300);
                return;
            }
        }
        throw new AssertionError("no menu item " + title + " in " + AppRunner.texts(grid));
    }

    /** The texts of the activity's window. */
    public static String texts(Activity activity) {
        return String.join(" | ", AppRunner.texts(activity.getWindow().getDecorView()));
    }

    /** Waits until the latest toast reads text. */
    public static boolean toast(String text) {
        return AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Lets the app's calls come back until the condition holds (fails the test after 10 s). */
    public static void until(java.util.function.BooleanSupplier condition, String what) {
        if (!AppRunner.waitFor(condition, 10000)) {
            throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Presses 确定 on the picker dialog shown last (its wheels left where they opened). */
    public static void confirmPicker() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no picker is showing");
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
        AppRunner.settle(200);
    }

    /**
     * Turns the wheels of the picker dialog shown last, in wheel order, to the entries shown as
     * labels (e.g. "2023年", "5月", "1日"; null keeps a wheel) and presses 确定.
     */
    public static void pickLabels(String... labels) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == null) {
                continue;
            }
            android.widget.NumberPicker wheel = wheels.get(i);
            int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(labels[i]);
            if (index < 0) {
                throw new AssertionError("no " + labels[i] + " on wheel " + i);
            }
            wheel.setValue(wheel.getMinValue() + index);
        }
        confirmPicker();
    }

    private static void collectWheels(View view, java.util.List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view under root whose text is text. */
    public static void clickText(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppRunner.texts(root));
        }
        found.performClick();
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the text of a field of the activity. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A small PNG picture on the device's storage, as a picker would hand back. */
    public static File picture(String name) throws IOException {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + name + ".png");
        file.getParentFile().mkdirs();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the picture picker the activity started last with the given files. */
    public static void pick(Activity activity, File... files) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        if (picker == null || !picker.getComponent().getClassName().endsWith("MultiImageSelectorActivity")) {
            throw new AssertionError("no picture picker was started: " + picker);
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        AppRunner.settle(500);
    }
}
