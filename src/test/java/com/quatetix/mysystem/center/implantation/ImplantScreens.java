package com.quatetix.mysystem.center.implantation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Implantation;
import backend.Member;

/**
 * The way a user reaches the health-centre screens: signed in, on the Me tab (tab 3), tapping an
 * entry of the member-centre grid, then following the screens each screen starts; plus the small
 * reads and taps the centre's tests share.
 */
public final class ImplantScreens {

    private ImplantScreens() {
    }

    /** The centres the backend stand-in holds. */
    public static Implantation centre() {
        return Implantation.of(AppRunner.backend().state());
    }

    /** A new member of the stand-in, for a test's own data. */
    public static Member newMember(String mobile) {
        Member m = AppRunner.backend().state().addMember(mobile, "pw" + mobile.substring(5));
        m.realName = "会员" + m.no.substring(5);
        return m;
    }

    /** Signs in and shows the Me tab, its first calls answered. */
    public static MainActivity meTab(String account, String password) {
        MainActivity main = AppRunner.signIn(account, password);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(3);
        AppRunner.settle(300);
        return main;
    }

    /**
     * Taps the member-centre grid entry with this title until it starts a screen (the permissions it
     * checks come back from the backend a moment after the tab shows), then opens that screen.
     */
    public static <T extends Activity> T openFromGrid(MainActivity main, String title, Class<T> screen) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before (not this entry's screen)
        }
        if (!AppRunner.waitFor(() -> {
            View item = gridItem(main, title);
            if (item != null && shadowOf(main).peekNextStartedActivity() == null) {
                item.performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        }, 10000)) {
            throw new AssertionError("grid entry " + title + " started nothing: " + ShadowToast.getTextOfLatestToast());
        }
        T opened = AppRunner.follow(main, screen);
        AppRunner.settle(800);
        return opened;
    }

    /** The grid entry with this title, laid out (null while the grid is not filled). */
    public static View gridItem(MainActivity main, String title) {
        RecyclerView grid = main.findViewById(R.id.membercenter_rv);
        layoutTall(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView label = item.findViewById(R.id.membercenter_title);
            if (label != null && title.contentEquals(label.getText())) {
                return item;
            }
        }
        return null;
    }

    /** Lays a list out tall enough that every row is bound. */
    public static void layoutTall(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row views of a list, laid out. */
    public static List<View> rows(RecyclerView list) {
        layoutTall(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The first row of the list that shows this text. */
    public static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (AppRunner.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    public static List<List<String>> texts(RecyclerView list) {
        List<List<String>> all = new ArrayList<>();
        for (View row : rows(list)) {
            all.add(AppRunner.texts(row));
        }
        return all;
    }

    /** The visible view under root whose text is exactly this. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Confirms the picker (region, time) the screen shows last, with its wheels as they stand. */
    public static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView ok = withText(picker.getWindow().getDecorView(), "确定");
        if (ok == null) {
            throw new AssertionError("no picker shown");
        }
        ok.performClick();
        AppRunner.settle(50);
    }

    /** Opens the screen the activity started last and lets its first calls come back. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        T opened = AppRunner.follow(from, screen);
        AppRunner.settle(800);
        return opened;
    }

    /** Waits until the activity starts a screen or finishes. */
    public static boolean waitStartedOrFinished(Activity activity) {
        return AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing(), 10000);
    }

    /** Hands the result the activity set back to the screen that started it. */
    public static void returnResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRunner.settle(800);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
