/*
 * Drives the old wallet login and its password recovery. A wallet is made on the backend and
 * imported by a fresh member under a new password, and then the login screen is opened directly
 * with an empty intent. The single test first shows that a wrong password only toasts and starts
 * nothing, and then that the imported password opens WalletMainActivity. From the same login
 * screen it reaches the recovery screen, which refuses an empty form and, once filled, replaces
 * the wallet's password on the backend.
 */
package com.quatetix.mysystem.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Member;
import backend.WalletStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The old wallet login and recovery. Nothing in the tree starts these screens (no
 * launcher), so they are opened directly here, after the member's wallet was imported the way the
 * app does (the wallet screen they open needs the local account).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class LoginWalletActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void signInToTheWalletByNameAndPasswordOrRecoverItByItsPasswordTip() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("旧版账户", "old12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        // The import gives the wallet the password new12345, which is why the successful login
        // below types new12345 and not old12345.
        WalletSteps.importWallet(member, wallet, "new12345");
        wallet.passwordTip = "生日"; // what creating a wallet in the app stores: no answer to the tip

        LoginWalletActivity login = AppRunner.open(LoginWalletActivity.class, new Intent());
        WalletSteps.type(login.getWindow().getDecorView(), R.id.et_wallet_name, "旧版账户");
        WalletSteps.type(login.getWindow().getDecorView(), R.id.et_wallet_pass, "bad12345");
        WalletSteps.tap(login, R.id.bt_wallet_login);
        // Settling lets the password check answer before the toast and the started-activity queue
        // are read.
        AppRunner.settle(500);
        assertEquals("密码错误", WalletSteps.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        WalletSteps.type(login.getWindow().getDecorView(), R.id.et_wallet_pass, "new12345");
        WalletSteps.tap(login, R.id.bt_wallet_login);
        AppRunner.waitFor(() -> WalletSteps.hasStarted(login), 5000);
        // follow drains every screen the login screen has started, so the next follow on it finds
        // only the recovery screen.
        WalletSteps.follow(login, WalletMainActivity.class);

        WalletSteps.tap(login, R.id.tv_find_wallet);
        FoundWalletActivity found = WalletSteps.follow(login, FoundWalletActivity.class);
        WalletSteps.tap(found, R.id.bt_wallet_login);
        assertEquals("您有未填项目！", WalletSteps.toast());
        WalletSteps.type(found.getWindow().getDecorView(), R.id.et_wallet_name, "旧版账户");
        WalletSteps.type(found.getWindow().getDecorView(), R.id.et_pass_tip, "生日");
        WalletSteps.type(found.getWindow().getDecorView(), R.id.et_pass_tip_answer, "0315");
        WalletSteps.type(found.getWindow().getDecorView(), R.id.et_new_pass, "fnd12345");
        WalletSteps.tap(found, R.id.bt_wallet_login);
        AppRunner.waitFor(() -> WalletSteps.hasStarted(found), 5000);
        WalletSteps.follow(found, WalletMainActivity.class);
        // The recovery writes the new password into the backend wallet object this test still
        // holds.
        assertEquals("fnd12345", wallet.password);
    }
}
