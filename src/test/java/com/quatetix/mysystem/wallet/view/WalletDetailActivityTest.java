/*
 * Covers the wallet detail screen: its summary, exporting the private key, mnemonic and keystore,
 * and removing the account. openDetail walks main, more, manage and the first account row, and
 * keeps the more screen in a static field that the removal checks read afterwards. confirmRemoval
 * accepts the removal warning, and shownKey reads the text of the popup that shows an exported
 * key. Each export and the removal ask for the wallet password through
 * WalletSteps.confirmPassword.
 */
package com.quatetix.mysystem.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletMoreActivity;
import com.quatetix.mysystem.wallet.WalletSteps;
import com.quatetix.mysystem.wallet.fragment.KeystoreFileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;
import backend.WalletStore;

/** Manage the wallet account: its details, exported keys, removal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class WalletDetailActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Holds the more screen from the latest openDetail call, so each test must call openDetail
     * before reading it.
     */
    private static WalletMoreActivity more;

    /** Wallet → 更多 → 账户管理 → the account's row. */
    private static WalletDetailActivity openDetail(WalletMainActivity main) {
        WalletSteps.tap(main, R.id.tv_see_more);
        more = WalletSteps.follow(main, WalletMoreActivity.class);
        WalletSteps.tap(more, R.id.ll_wallet_manage);
        WalletManageActivity manage = WalletSteps.follow(more, WalletManageActivity.class);
        RecyclerView accounts = manage.findViewById(R.id.rv_expence_tickets);
        WalletSteps.tap(accounts.getChildAt(0));
        return WalletSteps.follow(manage, WalletDetailActivity.class);
    }

    /** "即将移除当前账户，请确保该账户已备份？" → 确定. */
    private static void confirmRemoval() {
        // Fails if the latest dialog is not showing, then confirms with its positive button.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        WalletSteps.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String shownKey() {
        return AppRunner.texts(WalletSteps.popup()).toString();
    }

    @Test
    public void detailsExportTheKeysAndRemovalDropsTheLocalAccount() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("管理账户", "old12345", 9, 0, 0);
        Member member = WalletSteps.newMember();
        WalletDetailActivity detail = openDetail(WalletSteps.importWallet(member, wallet, "new12345"));
        // The summary shows the name, the balance 9 formatted as 余额：9.00, and the address.
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("管理账户", "余额：9.00", wallet.address)));

        WalletSteps.tap(detail, R.id.ll_export_private_key);
        WalletSteps.confirmPassword("new12345");
        AppRunner.settle(500);
        assertTrue(shownKey().contains(wallet.privateKey));

        WalletSteps.tap(detail, R.id.ll_export_mnemonic);
        WalletSteps.confirmPassword("new12345");
        AppRunner.settle(500);
        assertTrue(shownKey().contains(wallet.mnemonic));

        // Unlike the key and the mnemonic, the keystore export opens its own screen, whose
        // keystore fragment shows the file text.
        WalletSteps.tap(detail, R.id.ll_export_keystore);
        WalletSteps.confirmPassword("new12345");
        AppRunner.settle(500);
        ShowKeyStoreActivity keystore = WalletSteps.follow(detail, ShowKeyStoreActivity.class);
        assertTrue(AppRunner.texts(WalletSteps.fragment(keystore, KeystoreFileFragment.class).getView()).contains(wallet.keystore));

        // Removal asks twice: first the warning dialog, then the wallet password.
        WalletSteps.tap(detail, R.id.bt_delete);
        confirmRemoval();
        WalletSteps.confirmPassword("new12345");
        AppRunner.settle(500);

        assertTrue(detail.isFinishing());
        // Removal drops only the local account. The more screen goes on to the wallet option
        // screen, while the store keeps the member bound to the same wallet.
        assertNull(WalletSteps.localWallet(member.no));
        WalletSteps.follow(more, WalletOptionActivity.class);
        assertSame(wallet, WalletSteps.store().walletOf(member.no));
    }

    @Test
    public void exportAndRemovalNeedTheWalletPassword() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("管理账户", "old12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        WalletDetailActivity detail = openDetail(WalletSteps.importWallet(member, wallet, "new12345"));

        WalletSteps.tap(detail, R.id.ll_export_private_key);
        // An empty password is refused without waiting on settle.
        WalletSteps.confirmPassword("");
        assertEquals("密码不能为空", WalletSteps.toast());
        WalletSteps.tap(detail, R.id.ll_export_private_key);
        // old12345 is the seeded password, which the import replaced, so it is now wrong.
        WalletSteps.confirmPassword("old12345");
        AppRunner.settle(500);
        assertEquals("密码错误", WalletSteps.toast());

        WalletSteps.tap(detail, R.id.bt_delete);
        confirmRemoval();
        WalletSteps.confirmPassword("old12345");
        AppRunner.settle(500);
        assertEquals("密码错误", WalletSteps.toast());
        // The refused removal keeps the screen open and the local account, and the more screen
        // starts nothing.
        assertFalse(detail.isFinishing());
        assertNotNull(WalletSteps.localWallet(member.no));
        assertNull(shadowOf(more).getNextStartedActivity());
    }
}
