/*
 * Walks wallet creation from the Me tab's options screen. It covers the form's checks, the account
 * made on the backend, the password popup that guards the backup, the mnemonic display, and its
 * confirmation by tapping the shuffled words. openCreate signs in a fresh member, fill types the
 * form and taps create, pick taps words in a given order, and helpPage follows a link to its
 * agreement page. Results are checked on the backend's WalletStore, the member's flags and the
 * app's own database row.
 */
package com.quatetix.mysystem.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Member;
import backend.WalletStore;

/** Create a wallet account from the Me tab and back up its mnemonic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class CreatWalletActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * The member is new and has no local wallet, so the Me tab's entry opens the options screen.
     */
    private static CreatWalletActivity openCreate(Member member) {
        WalletOptionActivity option = WalletSteps.enterWallet(WalletSteps.meTab(member), WalletOptionActivity.class);
        WalletSteps.tap(option, R.id.tv_create_wallet);
        return WalletSteps.follow(option, CreatWalletActivity.class);
    }

    /**
     * Every field is overwritten on each call, so consecutive calls on one screen test one input
     * at a time.
     */
    private static void fill(CreatWalletActivity create, String name, String password, String again, boolean agree) {
        WalletSteps.type(create.getWindow().getDecorView(), R.id.et_name, name);
        WalletSteps.type(create.getWindow().getDecorView(), R.id.et_password, password);
        WalletSteps.type(create.getWindow().getDecorView(), R.id.et_new_password, again);
        ((CheckBox) create.findViewById(R.id.tv_upper)).setChecked(agree);
        create.lastClickTime = 0; // the button takes one tap a second: the user paused
        WalletSteps.tap(create, R.id.bt_wallet_create);
    }

    /** Taps the shuffled words in the order given. */
    private static void pick(ConfirmSeedParseActivity confirm, String[] words) {
        RecyclerView all = confirm.findViewById(R.id.rv_all_key_word);
        for (String word : words) {
            // row returns null for a word that is not laid out, and tapping null throws, so each
            // word must be visible in the list.
            WalletSteps.tap(WalletSteps.row(all, word));
        }
    }

    /** Taps the link and reads the title of the page it opens. */
    static String helpPage(android.app.Activity from, android.view.View link) {
        WalletSteps.tap(link);
        com.quatetix.mysystem.center.activity.AgreementActivity page =
                WalletSteps.follow(from, com.quatetix.mysystem.center.activity.AgreementActivity.class);
        // Waits up to 5 s for the page to set a non-empty title before reading it.
        AppRunner.waitFor(() -> page.getTitle().length() > 0, 5000);
        return page.getTitle().toString();
    }

    @Test
    public void createWalletThenBackUpItsMnemonicOpensTheWallet() {
        Member member = WalletSteps.newMember();
        CreatWalletActivity create = openCreate(member);
        // follow drains create's started screens, so once the form is sent only the backup screen
        // is left to find.
        assertEquals("服务及隐私条款", helpPage(create, create.findViewById(R.id.tv_protocol)));
        fill(create, "我的权益账户", "pay12345", "pay12345", true);
        AppRunner.waitFor(() -> WalletSteps.hasStarted(create), 5000);
        BackupsActivity backups = WalletSteps.follow(create, BackupsActivity.class);

        // Creation binds a new wallet to the member on the backend and stores its address in the
        // member's flags.
        WalletStore.Wallet onServer = WalletSteps.store().walletOf(member.no);
        assertNotNull(onServer);
        assertEquals("我的权益账户", onServer.name);
        assertEquals(onServer.address, member.flags.getString("walletAddress"));
        assertEquals("如何备份", helpPage(backups, backups.findViewById(R.id.tv_backups_course)));

        WalletSteps.tap(backups, R.id.bt_backups_wallet);
        // The backup opens a password popup; only the wallet's password leads on to the mnemonic
        // screen.
        WalletSteps.confirmPassword("pay12345");
        BackupsSeedParseActivity seed = WalletSteps.follow(backups, BackupsSeedParseActivity.class);
        assertTrue(AppRunner.texts(seed.getWindow().getDecorView()).contains(onServer.mnemonic));

        WalletSteps.tap(seed, R.id.tv_seedParse_next);
        ConfirmSeedParseActivity confirm = WalletSteps.follow(seed, ConfirmSeedParseActivity.class);
        // Words are tapped in mnemonic order, split on single spaces, which is what the
        // confirmation accepts.
        pick(confirm, onServer.mnemonic.split(" "));
        WalletSteps.tap(confirm, R.id.bt_confirmSeedParse_confirm);
        WalletMainActivity wallet = WalletSteps.follow(confirm, WalletMainActivity.class);
        AppRunner.settle(800);

        WalletEntity local = WalletSteps.localWallet(member.no);
        assertEquals(onServer.address, local.getAddress());
        // The local row is marked as backed up once the words are confirmed.
        assertTrue(local.getIsBackUp());
        assertTrue(AppRunner.texts(wallet.getWindow().getDecorView()).contains(onServer.address));
    }

    @Test
    public void createFormChecksItsInputAndTheServerChecksThePassword() {
        Member member = WalletSteps.newMember();
        CreatWalletActivity create = openCreate(member);

        // These three checks answer on the tap itself: an empty name, a mismatched repeat and an
        // unticked agreement each only toast.
        fill(create, "", "pay12345", "pay12345", true);
        assertEquals("账户名称为空！", WalletSteps.toast());
        fill(create, "账户", "pay12345", "pay54321", true);
        assertEquals("两次输入密码不一致！", WalletSteps.toast());
        fill(create, "账户", "pay12345", "pay12345", false);
        assertEquals("请先同意协议！", WalletSteps.toast());

        // short passes the form's own checks and is refused by the server, so its toast arrives
        // after settling, and no screen opens and no wallet is bound.
        fill(create, "账户", "short", "short", true);
        AppRunner.settle(1000);
        assertEquals("请输入正确的账户密码格式 (8位-12位 数字或字母)", WalletSteps.toast());
        assertNull(shadowOf(create).getNextStartedActivity());
        assertNull(WalletSteps.store().walletOf(member.no));
    }

    @Test
    public void backupNeedsTheWalletPasswordAndTheWordsInOrder() {
        Member member = WalletSteps.newMember();
        CreatWalletActivity create = openCreate(member);
        fill(create, "备份测试", "pay12345", "pay12345", true);
        AppRunner.waitFor(() -> WalletSteps.hasStarted(create), 5000);
        BackupsActivity backups = WalletSteps.follow(create, BackupsActivity.class);

        WalletSteps.tap(backups, R.id.bt_backups_wallet);
        WalletSteps.confirmPassword("pay00000");
        assertEquals("密码输入不正确", WalletSteps.toast());
        assertNull(shadowOf(backups).getNextStartedActivity());

        WalletSteps.tap(backups, R.id.bt_backups_wallet);
        WalletSteps.confirmPassword("pay12345");
        BackupsSeedParseActivity seed = WalletSteps.follow(backups, BackupsSeedParseActivity.class);
        WalletSteps.tap(seed, R.id.tv_seedParse_next);
        ConfirmSeedParseActivity confirm = WalletSteps.follow(seed, ConfirmSeedParseActivity.class);
        String[] words = WalletSteps.store().walletOf(member.no).mnemonic.split(" ");
        // Swaps the first two words, so for w1 w2 w3 the picks are w2 w1 w3, wrong only in order.
        String first = words[0];
        words[0] = words[1];
        words[1] = first;
        pick(confirm, words);
        WalletSteps.tap(confirm, R.id.bt_confirmSeedParse_confirm);

        assertEquals("助记词顺序不正确！", WalletSteps.toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Reading getIsBackUp on the row requires that creation has already stored it; the failed
        // confirmation leaves it unmarked.
        assertTrue(!WalletSteps.localWallet(member.no).getIsBackUp());
    }
}
