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
        MainActivity main = AppRunner.signIn("demo", "abc12345");
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(3).select();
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
