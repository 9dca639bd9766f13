/*
 * Drives wallet import by mnemonic, keystore and private key, and checks both the backend binding
 * and the locally stored wallet entity. The first test goes straight through
 * WalletSteps.importWallet. The second walks from the me tab through the wallet option screen into
 * the import screen. There, on each fragment's view, importWith types the key and the password
 * twice, sets the agreement box, taps that page's import button and waits. Refusals are read from
 * the last toast, and success from the started main screen and the store.
 */
package com.quatetix.mysystem.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletSteps;
import com.quatetix.mysystem.wallet.fragment.HelpWordImportFragment;
import com.quatetix.mysystem.wallet.fragment.KeystoreImportFragment;
import com.quatetix.mysystem.wallet.fragment.PrivateKeyImportFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Member;
import backend.WalletStore;

/** Import a wallet by its mnemonic, keystore or private key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class ImportWalletActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void importByMnemonicBindsTheWalletAndShowsItsBalances() {
        // Seeds 30 spendable, 4 inactive and 1 as the last amount. The main screen's total of
        // 34.00 is 30 + 4, so the last amount is not counted in it.
        WalletStore.Wallet wallet = WalletSteps.newWallet("旧账户", "old12345", 30, 4, 1);
        Member member = WalletSteps.newMember();

        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");

        assertSame(wallet, WalletSteps.store().walletOf(member.no));
        // The import replaces the seeded backend password old12345 with the one chosen during
        // import.
        assertEquals("new12345", wallet.password);
        WalletEntity local = WalletSteps.localWallet(member.no);
        assertEquals(wallet.address, local.getAddress());
        assertEquals(wallet.mnemonic, local.getMnemonic());
        // A wallet imported by its mnemonic is stored locally as already backed up.
        assertTrue(local.getIsBackUp());
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("权益凭证积分总额 (34.00)"));
    }

    /**
     * Types the same password into both fields, so a mismatch between them has to be typed by
     * hand, as the mnemonic checks do.
     */
    private static void importWith(View page, int keyId, String key, String password, boolean agree, int buttonId) {
        WalletSteps.type(page, keyId, key);
        WalletSteps.type(page, R.id.et_password, password);
        WalletSteps.type(page, R.id.et_repass, password);
        ((CheckBox) page.findViewById(R.id.tv_upper)).setChecked(agree);
        WalletSteps.tap(page.findViewById(buttonId));
        AppRunner.settle(600);
    }

    @Test
    public void importChecksItsInputAndEachKindOfKey() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("私钥账户", "key12345", 8, 0, 0);
        Member member = WalletSteps.newMember();
        WalletOptionActivity option = WalletSteps.enterWallet(WalletSteps.meTab(member), WalletOptionActivity.class);
        WalletSteps.tap(option, R.id.tv_import_wallet);
        ImportWalletActivity importing = WalletSteps.follow(option, ImportWalletActivity.class);

        View words = WalletSteps.fragment(importing, HelpWordImportFragment.class).getView();
        assertEquals("什么是助记词", CreatWalletActivityTest.helpPage(importing, words.findViewById(R.id.tv_what)));
        // The mnemonic page is checked in this order: agreement unchecked, empty mnemonic, too
        // short a password, mismatched repeat, then twelve words that are not the wallet's.
        importWith(words, R.id.et_key_word, wallet.mnemonic, "new12345", false, R.id.bt_inport);
        assertEquals("请先同意协议内容！", WalletSteps.toast());
        importWith(words, R.id.et_key_word, "", "new12345", true, R.id.bt_inport);
        assertEquals("助记词为空！", WalletSteps.toast());
        importWith(words, R.id.et_key_word, wallet.mnemonic, "new1", true, R.id.bt_inport);
        assertEquals("密码格式不对！", WalletSteps.toast());
        // Only the repeat differs (new12354), so the earlier checks pass and the mismatch check is
        // reached.
        WalletSteps.type(words, R.id.et_password, "new12345");
        WalletSteps.type(words, R.id.et_repass, "new12354");
        WalletSteps.tap(words.findViewById(R.id.bt_inport));
        AppRunner.settle(600);
        assertEquals("两次输入密码不一致！", WalletSteps.toast());
        // None of the refused attempts has changed the backend password.
        assertEquals("key12345", wallet.password);
        importWith(words, R.id.et_key_word, "one two three four five six seven eight nine ten eleven twelve", "new12345", true, R.id.bt_inport);
        assertEquals("助记词不正确", WalletSteps.toast());

        View keystore = WalletSteps.fragment(importing, KeystoreImportFragment.class).getView();
        assertEquals("什么是keystore", CreatWalletActivityTest.helpPage(importing, keystore.findViewById(R.id.tv_what)));
        // A keystore with the wrong password is refused without starting any screen or binding any
        // wallet to the member.
        importWith(keystore, R.id.et_keystore, wallet.keystore, "not12345", true, R.id.bt_import);
        assertEquals("Keystore密码错误", WalletSteps.toast());
        assertNull(shadowOf(importing).getNextStartedActivity());
        assertNull(WalletSteps.store().walletOf(member.no));

        View privateKey = WalletSteps.fragment(importing, PrivateKeyImportFragment.class).getView();
        assertEquals("什么是私钥", CreatWalletActivityTest.helpPage(importing, privateKey.findViewById(R.id.tv_what)));
        // The private-key import opens the main wallet screen and binds the same seeded wallet
        // both in the store and in the local entity.
        importWith(privateKey, R.id.et_private_key, wallet.privateKey, "new12345", true, R.id.bt_import);
        WalletSteps.follow(importing, WalletMainActivity.class);
        assertSame(wallet, WalletSteps.store().walletOf(member.no));
        assertEquals(wallet.address, WalletSteps.localWallet(member.no).getAddress());
    }
}
