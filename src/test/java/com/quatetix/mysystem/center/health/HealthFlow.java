package com.quatetix.mysystem.center.health;


import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import java.util.List;

import backend.HealthState;

/** The ways into the health-optimisation screens, as a user takes them from the app's start. */
public final class HealthFlow {

    private HealthFlow() {
    }

    /** Signs in as demo and switches to the Me tab (tab 3), its first calls answered. */
    public static MainActivity meTab() {
        MainActivity main = signIn();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(3).select();
        AppRunner.settle(1500);
        return main;
    }

    /**
     * Signs in as demo the way {@link AppRunner#signIn} does, passing over the permission
     * requests the login screen may start before it opens MainActivity.
     */
    public static MainActivity signIn() {
        com.quatetix.mysystem.login.LoginActivity login =
                AppRunner.open(com.quatetix.mysystem.login.LoginActivity.class, new android.content.Intent());
        ((android.widget.TextView) login.findViewById(R.id.user_login_et)).setText("demo");
        ((android.widget.TextView) login.findViewById(R.id.password_login_et)).setText("abc12345");
        login.findViewById(R.id.login_login_tv).performClick();
        android.content.Intent[] opened = new android.content.Intent[1];
        AppRunner.waitFor(() -> {
            android.content.Intent next;
            while (opened[0] == null && (next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        }, 10000);
        if (opened[0] == null) {
            throw new AssertionError("login did not go on: " + AppRunner.texts(login.getWindow().getDecorView()));
        }
        MainActivity main = AppRunner.open(MainActivity.class, opened[0]);
        AppRunner.settle(1500);
        return main;
    }

    /** Taps the item of the Me tab's grid that reads title. */
    public static void tapGrid(MainActivity main, String title) {
        RecyclerView grid = main.getWindow().getDecorView().findViewById(R.id.membercenter_rv);
        tapRow(grid, title);
    }

    /** Signs in, opens the Me tab and its "健康优选管理" item: the agent dashboard, its data loaded. */
    public static HealthOptimizationActivity dashboard() {
        MainActivity main = meTab();
        tapGrid(main, "健康优选管理");
        return follow(main, HealthOptimizationActivity.class);
    }

    /** Every view under root with this id (the pages of a ViewPager each have theirs). */
    public static List<View> findAll(View root, int id) {
        List<View> found = new java.util.ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), id));
            }
        }
        return found;
    }

    /** The list (of this id, under root) that shows a row reading text. */
    public static RecyclerView listShowing(View root, int id, String text) {
        for (View view : findAll(root, id)) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (rowTexts(list, i).contains(text)) {
                    return list;
                }
            }
        }
        throw new AssertionError("no list shows " + text);
    }

    /** The row of the list whose texts include text (laid out first), or an AssertionError. */
    public static View row(RecyclerView list, String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = rowTexts(list, i);
            if (texts.contains(text)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row reads " + text);
    }

    /** The texts of the list's row at this position (scrolled into view and laid out). */
    public static List<String> rowTexts(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return AppRunner.texts(holder.itemView);
    }

    /** Taps the row of a RecyclerView that shows text (scrolling it into view first). */
    public static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppRunner.texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                AppRunner.settle(300);
                return;
            }
        }
        throw new AssertionError("no row reads " + text);
    }

    /** The health area's part of the backend stand-in's state. */
    public static HealthState health() {
        return HealthState.of(AppRunner.backend().state());
    }

    /**
     * Opens the screen the activity started last, as {@link AppRunner#follow} does, passing over
     * the permission requests it started on the way (intents with no component).
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        android.content.Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started "
                    + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        T screen = AppRunner.open(expected, next);
        AppRunner.settle(1000);
        return screen;
    }

    /** The next screen the activity started (permission requests passed over), or null. */
    public static android.content.Intent nextScreen(Activity from) {
        android.content.Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The screens (activity class names) the activity has started and no one followed yet. */
    public static List<String> startedScreens(Activity activity) {
        List<String> screens = new java.util.ArrayList<>();
        android.content.Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                screens.add(next.getComponent().getClassName());
            }
        }
        return screens;
    }

    /**
     * Clicks the view and lets the main looper run what the click posted (ButterKnife's click
     * listeners take no second click until then).
     */
    public static void click(View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the first visible view under root that shows exactly this text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing reads " + text + " in " + AppRunner.texts(root));
        }
        click(view);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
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

    /** The showing dialog that reads this text. */
    public static android.app.Dialog dialogReading(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppRunner.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        throw new AssertionError("no dialog reads " + text);
    }

    /** Confirms the region picker that is showing: its first province, city and area. */
    public static void pickFirstRegion() {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    /** The visible texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }
}
