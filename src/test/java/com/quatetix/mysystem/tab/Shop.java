package com.quatetix.mysystem.tab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.LoginActivity;

import java.util.List;

import backend.Member;
import backend.State;

/**
 * What the shopping and messaging tests do the way a user does: sign in, tap what shows a text,
 * tap a view by id or a banner picture, follow the screen that opens.
 */
public final class Shop {

    private Shop() {
    }

    /**
     * Lets the app's calls come back: runs the main looper until the HTTP client has had no call
     * running or waiting for a while (at most 20 s).
     */
    public static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            AppRunner.settle(100);
            quiet = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    public static State state() {
        return AppRunner.backend().state();
    }

    /** Signs in as the seeded member demo; the home tab shows. */
    public static MainActivity home() {
        return signIn("demo", "abc12345");
    }

    /** A member of the test's own, signed in. */
    public static MainActivity homeOf(Member member) {
        return signIn(member.account, member.password);
    }

    /**
     * Signs in on the login screen (as AppRunner.signIn does) and opens MainActivity; a permission
     * prompt the login screen starts first is passed over.
     */
    public static MainActivity signIn(String account, String password) {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.user_login_et)).setText(account);
        ((TextView) login.findViewById(R.id.password_login_et)).setText(password);
        login.findViewById(R.id.login_login_tv).performClick();
        Intent[] main = new Intent[1];
        if (!AppRunner.waitFor(() -> {
            for (Intent next = shadowOf(login).getNextStartedActivity(); next != null; next = shadowOf(login).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    main[0] = next;
                }
            }
            return main[0] != null;
        }, 10000)) {
            throw new AssertionError("login did not go on: " + AppRunner.texts(root(login)));
        }
        MainActivity screen = AppRunner.open(MainActivity.class, main[0]);
        settle();
        return screen;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static List<String> texts(Activity activity) {
        return AppRunner.texts(root(activity));
    }

    /** Taps the view with this id. */
    public static void tap(Activity activity, int id) {
        View view = root(activity).findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle();
    }

    /** Taps the view with this id and opens the screen it starts. */
    public static <T extends Activity> T tap(Activity activity, int id, Class<T> next) {
        tap(activity, id);
        return open(activity, next);
    }

    /** Taps the first shown text equal to text (the tap lands on its nearest clickable parent). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppRunner.texts(root));
        }
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not clickable");
        }
        view.performClick();
        settle();
    }

    /** Taps the text and opens the screen it starts. */
    public static <T extends Activity> T tapText(Activity activity, String text, Class<T> next) {
        tapText(root(activity), text);
        return open(activity, next);
    }

    /** Opens the screen the activity started last, lets its calls come back. */
    public static <T extends Activity> T open(Activity from, Class<T> next) {
        Intent intent = started(from);
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(next.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started " + intent + ", not " + next.getName());
        }
        T screen = AppRunner.open(next, intent);
        settle();
        return screen;
    }

    /**
     * The screen of the app the activity started last (those started before it, and the system's
     * permission prompts, are passed over).
     */
    public static Intent started(Activity from) {
        Intent last = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(from.getPackageName())) {
                last = next;
            }
        }
        if (last == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return last;
    }

    /** The page a pager shows now. */
    public static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Swipes the banner to the picture and taps it. */
    public static void tapBanner(View banner, int position) {
        ViewPager pager = pager(banner);
        pager.setCurrentItem(position, false);
        AppRunner.settle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                AppRunner.settle(300);
                return;
            }
        }
        throw new AssertionError("no banner picture " + position);
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view whose text is text. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown text holds part. */
    public static boolean shows(Activity activity, String part) {
        for (String text : texts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
