package com.quatetix.mysystem.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.SettingActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/**
 * Steps of the access area's tests, taken the way a user takes them: the launcher with its privacy
 * consent, the Me tab and its grid, the settings screen ("更多"), typing and tapping.
 */
public final class AccessSteps {
    private AccessSteps() {
    }

    /** A member of the test's own, registered in the backend stand-in (mobile and password as given). */
    public static Member newMember(String mobile, String password) {
        Member m = AppRunner.backend().state().addMember(mobile, password);
        m.nickName = "会员" + mobile.substring(7);
        return m;
    }

    /** The last SMS code the stand-in sent to the phone. */
    public static String smsCode(String phone) {
        String code = AppRunner.backend().state().lastSmsCode(phone);
        if (code == null) {
            throw new AssertionError("no SMS code was sent to " + phone);
        }
        return code;
    }

    /** Opens the manifest's launcher (SplashActivity) with this intent's extras, its first calls answered. */
    public static SplashActivity launch(Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        // what earlier screens started (permission requests...) is no longer waiting
        shadowOf(app).clearNextStartedActivities();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        SplashActivity splash = AppRunner.open(SplashActivity.class, launch);
        AppRunner.settle(300);
        return splash;
    }

    /** The privacy-policy popup showing now, or null. */
    public static PopupWindow consentPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** First run: the launcher, its consent accepted after the 3 s wait, then the login screen. */
    public static LoginActivity firstRun() {
        SplashActivity splash = launch(null);
        AppRunner.advance(3000);
        PopupWindow consent = consentPopup();
        if (consent == null) {
            throw new AssertionError("no privacy consent on first run");
        }
        consent.getContentView().findViewById(R.id.tv_privacy_policy_sure).performClick();
        LoginActivity login = go(splash, LoginActivity.class);
        AppRunner.settle(300);
        return login;
    }

    /** Types account and password into the login screen and taps 登录; the screen it starts (taken off the list). */
    public static Intent logIn(LoginActivity login, String account, String password) {
        type(login, R.id.user_login_et, account);
        type(login, R.id.password_login_et, password);
        tap(login, R.id.login_login_tv);
        return nextScreen(login);
    }

    /**
     * Signs in on the login screen and opens the MainActivity it starts, its first calls answered.
     * (Like AppRunner.signIn, but it waits past the login screen's own storage-permission request,
     * which Robolectric lists as a started activity too.)
     */
    public static MainActivity signIn(String account, String password) {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        Intent next = logIn(login, account, password);
        if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            throw new AssertionError("login went on to " + next.getComponent().getClassName());
        }
        MainActivity main = AppRunner.open(MainActivity.class, next);
        AppRunner.settle(1500);
        return main;
    }

    /** Signs in and opens the Me tab (tab 3) as a user does. */
    public static MainActivity meTab(String account, String password) {
        MainActivity main = signIn(account, password);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(3).select();
        AppRunner.settle(1500);
        return main;
    }

    /** Taps the item of the Me tab's grid that reads title. */
    public static void tapGrid(MainActivity main, String title) {
        RecyclerView grid = main.findViewById(R.id.membercenter_rv);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // the grid lies below the fold of the Me tab: scrolled to, it lays out its items
                grid.scrollToPosition(i);
                grid.measure(View.MeasureSpec.makeMeasureSpec(main.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
                holder = grid.findViewHolderForAdapterPosition(i);
            }
            if (holder != null && AppRunner.texts(holder.itemView).contains(title)) {
                holder.itemView.performClick();
                AppRunner.settle(300);
                return;
            }
        }
        throw new AssertionError("no item " + title + " in the Me tab's grid");
    }

    /** Signs in, opens the Me tab and its last item "更多": the settings screen. */
    public static SettingActivity settings(String account, String password) {
        MainActivity main = meTab(account, password);
        tapGrid(main, "更多");
        return go(main, SettingActivity.class);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id));
        }
        view.performClick();
        AppRunner.settle(200);
    }

    /** Waits for a toast with this text (true when one showed). */
    public static boolean toastShown(String text) {
        return AppRunner.waitFor(() -> ShadowToast.showedToast(text), 10000);
    }

    /**
     * Waits for the screen to start another screen of the app (its calls come back meanwhile) and
     * returns that intent, taken off the list; permission requests are passed over.
     */
    public static Intent nextScreen(Activity from) {
        Intent next = startedScreen(from, 10000);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen; last toast: "
                    + ShadowToast.getTextOfLatestToast());
        }
        return next;
    }

    /** The screen of the app started next within millis (taken off the list), or null. */
    public static Intent startedScreen(Activity from, long millis) {
        boolean started = AppRunner.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return i != null;
        }, millis);
        return started ? shadowOf(from).getNextStartedActivity() : null;
    }

    /** Opens the screen the activity started next (it must be of the expected class). */
    public static <T extends Activity> T go(Activity from, Class<T> expected) {
        Intent next = nextScreen(from);
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started "
                    + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return AppRunner.open(expected, next);
    }

    /** Waits for a showing dialog whose texts contain text; null when none shows. */
    public static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        AppRunner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null
                        && AppRunner.texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    /** Taps the view of the dialog that reads text. */
    public static void tapText(Dialog dialog, String text) {
        if (!clickText(dialog.getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(dialog.getWindow().getDecorView()));
        }
        AppRunner.settle(200);
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
