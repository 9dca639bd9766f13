package com.quatetix.mysystem.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.fragment.HelpWordImportFragment;
import com.quatetix.mysystem.wallet.view.ImportWalletActivity;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Member;
import backend.State;
import backend.WalletStore;

/**
 * Steps of the wallet area's tests: a member and wallets of the test's own on the backend stand-in,
 * the Me tab's entry "权益凭证积分", and following the screens the app starts.
 */
public final class WalletSteps {
    public static final String LOGIN_PASSWORD = "wal12345";
    /** The screen of the tests: a common phone. */
    public static final String PHONE = "w360dp-h640dp-xhdpi";
    private static int nextMobile = 0;

    private WalletSteps() {
    }

    public static State state() {
        return AppRunner.backend().state();
    }

    public static WalletStore store() {
        return WalletStore.of(state());
    }

    /** A member of the test's own (a fresh mobile, password {@link #LOGIN_PASSWORD}). */
    public static Member newMember() {
        State state = state();
        synchronized (state) {
            String mobile;
            do {
                mobile = String.format("1370%07d", ++nextMobile);
            } while (state.memberByMobile(mobile) != null);
            Member m = state.addMember(mobile, LOGIN_PASSWORD);
            m.nickName = "钱包测试";
            return m;
        }
    }

    /** A wallet of the test's own on the wallet service, bound to no member, with these balances. */
    public static WalletStore.Wallet newWallet(String name, String password, double balance, double inactive,
                                               double contribution) {
        synchronized (state()) {
            WalletStore.Wallet w = store().newWallet(name, password, "");
            w.balance = balance;
            w.inactive = inactive;
            w.contribution = contribution;
            return w;
        }
    }

    /**
     * Signs in as the member on the login screen, as a user does, and opens the main screen (as
     * AppRunner.signIn, but passing over the permission requests the login screen may start first).
     */
    public static MainActivity signIn(Member member) {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        type(login.getWindow().getDecorView(), R.id.user_login_et, member.no);
        type(login.getWindow().getDecorView(), R.id.password_login_et, LOGIN_PASSWORD);
        tap(login, R.id.login_login_tv);
        if (!AppRunner.waitFor(() -> hasStarted(login), 10000)) {
            throw new AssertionError("login did not go on: " + AppRunner.texts(login.getWindow().getDecorView()));
        }
        MainActivity main = follow(login, MainActivity.class);
        AppRunner.settle(1000);
        return main;
    }

    /** Records a transfer of the kind from one wallet to the other on the wallet service (test data). */
    public static void transfer(String kind, WalletStore.Wallet from, WalletStore.Wallet to, double value, String remark) {
        synchronized (state()) {
            from.add(kind, value);
            store().transfer(state(), kind, from, to, value, remark);
        }
    }

    /** Signs in as the member and opens the Me tab (tab 3) as a user does. */
    public static MainActivity meTab(Member member) {
        MainActivity main = signIn(member);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(3).select();
        AppRunner.settle(1500);
        return main;
    }

    /** Taps the Me tab's grid item with this title (the grid laid out whole, as if scrolled to). */
    public static void tapMenu(Activity main, String title) {
        RecyclerView grid = main.findViewById(R.id.membercenter_rv);
        if (grid.getChildCount() < grid.getAdapter().getItemCount()) {
            int width = grid.getWidth() > 0 ? grid.getWidth() : 720;
            grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getLeft() + width, grid.getTop() + 4000);
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (AppRunner.texts(item).contains(title)) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title + " in " + AppRunner.texts(grid));
    }

    /** Me tab → "权益凭证积分", which opens the wallet options (no local wallet) or the wallet. */
    public static <T extends Activity> T enterWallet(MainActivity main, Class<T> expected) {
        tapMenu(main, "权益凭证积分");
        AppRunner.waitFor(() -> hasStarted(main), 5000);
        return follow(main, expected);
    }

    /**
     * Signs in as the member, enters the wallet from the Me tab and imports the wallet by its
     * mnemonic with this password, as a user does; returns the wallet's main screen.
     */
    public static WalletMainActivity importWallet(Member member, WalletStore.Wallet wallet, String password) {
        return importWallet(meTab(member), wallet, password);
    }

    /** From the Me tab: enters the wallet and imports it by its mnemonic with this password. */
    public static WalletMainActivity importWallet(MainActivity me, WalletStore.Wallet wallet, String password) {
        WalletOptionActivity option = enterWallet(me, WalletOptionActivity.class);
        tap(option, R.id.tv_import_wallet);
        ImportWalletActivity importing = follow(option, ImportWalletActivity.class);
        View page = fragment(importing, HelpWordImportFragment.class).getView();
        type(page, R.id.et_key_word, wallet.mnemonic);
        type(page, R.id.et_password, password);
        type(page, R.id.et_repass, password);
        ((CheckBox) page.findViewById(R.id.tv_upper)).setChecked(true);
        tap(page.findViewById(R.id.bt_inport));
        if (!AppRunner.waitFor(() -> hasStarted(importing), 5000)) {
            throw new AssertionError("import did not go on: " + ShadowToast.getTextOfLatestToast());
        }
        WalletMainActivity main = follow(importing, WalletMainActivity.class);
        AppRunner.settle(800);
        return main;
    }

    /** The fragment of this class the activity holds. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    /**
     * Taps the view as a user does, one tap at a time: the main looper runs before and after, so
     * ButterKnife's debounced listeners take the next tap too.
     */
    public static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        enableTaps();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's debounced listeners share one static switch, turned back on by a message to
     * the main looper; a test that ended right after a tap leaves it off for the next test (a new
     * looper), so each tap starts with it on, as after any pause between two taps.
     */
    private static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The popup window shown last (the password prompts). */
    public static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        return pop.getContentView();
    }

    /** Types into the password popup shown last and confirms. */
    public static void confirmPassword(String password) {
        View content = popup();
        type(content, R.id.et_pp_input, password);
        tap(content.findViewById(R.id.tv_pp_confirm));
    }

    /** The row of the list whose texts contain this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the activity started a screen not followed yet (permission requests dropped). */
    public static boolean hasStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next != null;
    }

    /** The screen the activity started last (earlier ones and permission requests dropped). */
    public static Intent lastStarted(Activity from) {
        Intent last = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                last = next;
            }
        }
        return last;
    }

    /** Opens the screen the activity started last, checking it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = lastStarted(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started "
                    + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return AppRunner.open(expected, next);
    }

    /**
     * Follows the screen the activity started last and keeps its controller, for screens the test
     * comes back to (paused and resumed as when the screen on top of them closes).
     */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> followKept(
            Activity from, Class<T> expected) {
        Intent next = lastStarted(from);
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + expected.getName());
        }
        org.robolectric.android.controller.ActivityController<T> controller =
                org.robolectric.Robolectric.buildActivity(expected, next).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    /** The member's wallet row in the app's own database, or null. */
    public static WalletEntity localWallet(String memberNo) {
        return GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder()
                .where(WalletEntityDao.Properties.MemberNo.eq(memberNo)).unique();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
