/*
 * Covers moving pre-allocated balances into the wallet from the wallet detail screen. detailOf
 * seeds the member's pre-allocation entry, imports the wallet and walks main, more, manage and the
 * first account row to the detail screen. openSync then opens the sync screen, and requestCode
 * asks for an SMS code and reads it back from the backend state. Finally, synchronise submits the
 * login password and code and accepts the warning dialog. Results are read from toasts, the seeded
 * wallet's fields and the pre-allocation map.
 */
package com.quatetix.mysystem.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletMoreActivity;
import com.quatetix.mysystem.wallet.WalletSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.Envelopes;
import backend.Member;
import backend.WalletStore;

/** Synchronise the pre-allocation (egg-smash) equity vouchers into the wallet, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class SynchronizeEquitiesActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** A member with a wallet and balances waiting in the pre-allocation system; its wallet's details. */
    private static WalletDetailActivity detailOf(Member member, WalletStore.Wallet wallet) {
        // Writes the pre-allocation entry while holding the monitor of the object
        // WalletSteps.state() returns, so the write does not interleave with other code locking on
        // it.
        synchronized (WalletSteps.state()) {
            // Seeds 12.5 balance, 6 inactive and 1.5 contribution, which a successful sync adds to
            // the wallet.
            WalletSteps.store().preAllocation.put(member.no, Envelopes.obj("balance", 12.5, "inactive", 6, "contribution", 1.5));
        }
        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");
        WalletSteps.tap(main, R.id.tv_see_more);
        WalletMoreActivity more = WalletSteps.follow(main, WalletMoreActivity.class);
        WalletSteps.tap(more, R.id.ll_wallet_manage);
        WalletManageActivity manage = WalletSteps.follow(more, WalletManageActivity.class);
        // Tapping the first row of the account list opens that account's detail screen.
        WalletSteps.tap(((RecyclerView) manage.findViewById(R.id.rv_expence_tickets)).getChildAt(0));
        return WalletSteps.follow(manage, WalletDetailActivity.class);
    }

    private static SynchronizeEquitiesActivity openSync(WalletDetailActivity detail) {
        WalletSteps.tap(detail, R.id.ll_synchronous_wallet);
        // Polls for up to 5000 ms until the detail screen has started an activity, so that follow
        // has one to take.
        AppRunner.waitFor(() -> WalletSteps.hasStarted(detail), 5000);
        return WalletSteps.follow(detail, SynchronizeEquitiesActivity.class);
    }

    private static String requestCode(SynchronizeEquitiesActivity sync, String phone) {
        WalletSteps.type(sync.getWindow().getDecorView(), R.id.et_synchronize_phone, phone);
        WalletSteps.tap(sync, R.id.tv_synchronize_verification);
        AppRunner.settle(500);
        // The code comes from the backend's record of the last SMS sent to that phone, not from
        // the screen.
        return WalletSteps.state().lastSmsCode(phone);
    }

    private static void synchronise(SynchronizeEquitiesActivity sync, String password, String code) {
        WalletSteps.type(sync.getWindow().getDecorView(), R.id.et_synchronize_password, password);
        WalletSteps.type(sync.getWindow().getDecorView(), R.id.et_synchronize_verification, code);
        WalletSteps.tap(sync, R.id.bt_synchronize_start);
        // The start button raises a warning dialog, and the sync goes on only once its positive
        // button is tapped.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        WalletSteps.tap(warning.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.settle(500);
    }

    @Test
    public void synchroniseMovesThePreAllocatedVouchersIntoTheWalletOnce() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("同步账户", "old12345", 10, 0, 0);
        Member member = WalletSteps.newMember();
        WalletDetailActivity detail = detailOf(member, wallet);
        SynchronizeEquitiesActivity sync = openSync(detail);
        assertTrue(AppRunner.texts(sync.getWindow().getDecorView()).contains(member.no));

        String code = requestCode(sync, member.mobile);
        // The screen is given the member's login password, not the wallet password chosen at
        // import.
        synchronise(sync, WalletSteps.LOGIN_PASSWORD, code);

        assertEquals("同步成功,预计1-60分钟到账", WalletSteps.toast());
        assertTrue(sync.isFinishing());
        // 10 seeded + 12.5 pre-allocated = 22.5. Inactive 0 + 6 and contribution 0 + 1.5 move the
        // same way, and the cached flag reads 22.50.
        assertEquals(22.5, wallet.balance, 0.001);
        assertEquals(6, wallet.inactive, 0.001);
        assertEquals(1.5, wallet.contribution, 0.001);
        assertEquals("22.50", member.flags.getString("walletBalance"));

        // A second tap on the sync entry is refused by toast and starts nothing, so the sync
        // happens once only.
        WalletSteps.tap(detail, R.id.ll_synchronous_wallet);
        AppRunner.settle(800);
        assertEquals("您已同步,无需再次同步", WalletSteps.toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void synchroniseChecksThePhoneTheMembersPasswordAndTheCode() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("同步账户", "old12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        SynchronizeEquitiesActivity sync = openSync(detailOf(member, wallet));

        // A seven-digit number is refused when the code is requested.
        requestCode(sync, "1380000");
        assertEquals("请输入正确手机号", WalletSteps.toast());
        String code = requestCode(sync, member.mobile);
        synchronise(sync, "wrong123", code);
        assertEquals("编号或密码错误", WalletSteps.toast());
        // Picks whichever of 000000 and 111111 differs from the real code, so the submitted code
        // is always wrong.
        synchronise(sync, WalletSteps.LOGIN_PASSWORD, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码不正确", WalletSteps.toast());

        assertFalse(sync.isFinishing());
        assertEquals(0, wallet.balance, 0.001);
        // After the refusals the entry's synced flag is still false and the balance is still 0.
        assertFalse(WalletSteps.store().preAllocation.getJSONObject(member.no).getBooleanValue("synced"));
    }
}
