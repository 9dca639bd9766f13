/*
 * Checks the wallet screens against balances put on the backend. The tests cover the three assets,
 * their total and the records of each after an import from the Me tab, a local wallet dropped once
 * the server binds it to another member, and the wallet home fragment's power figure and earning
 * collection. Each test builds its own wallets and member through WalletSteps, signs in and
 * imports as a user does, then reads texts from the view tree through AppRunner. Direct backend
 * changes are made inside a block synchronized on WalletSteps.state(), the same lock WalletSteps
 * takes for its own writes.
 */
package com.quatetix.mysystem.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.wallet.fragment.WalletHomeFragment;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Envelopes;
import backend.Member;
import backend.WalletStore;

/** The wallet's assets (three balances and their total) and the records of each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class WalletMainActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void walletShowsItsBalancesAndEachBalanceItsRecords() {
        // Balance 0, inactive 0 and contribution 1.5, in newWallet's order; the two transfers
        // below supply the 20 available and 6 inactive.
        WalletStore.Wallet wallet = WalletSteps.newWallet("资产账户", "old12345", 0, 0, 1.5);
        WalletStore.Wallet payer = WalletSteps.newWallet("付款方", "pay12345", 0, 0, 0);
        // transfer first credits the payer with the value of that kind and then records the move,
        // so a payer created with nothing can still send 20 and 6.
        WalletSteps.transfer("active", payer, wallet, 20, "消费返还");
        WalletSteps.transfer("inactive", payer, wallet, 6, "活动奖励");
        Member member = WalletSteps.newMember();
        MainActivity me = WalletSteps.meTab(member);
        WalletSteps.importWallet(me, wallet, "new12345");

        // Back on the Me tab, the wallet entry now opens the wallet itself.
        WalletMainActivity main = WalletSteps.enterWallet(me, WalletMainActivity.class);
        AppRunner.settle(800);
        List<String> shown = AppRunner.texts(main.getWindow().getDecorView());
        // The total is 20 + 6 = 26; the contribution of 1.5 appears only in its own row, so the
        // header reads 26.00.
        assertTrue(shown.toString(), shown.contains("权益凭证积分总额 (26.00)"));
        RecyclerView accounts = main.findViewById(R.id.rv_account);
        assertTrue(AppRunner.texts(WalletSteps.row(accounts, "可用权益凭证积分")).contains("20.00"));
        assertTrue(AppRunner.texts(WalletSteps.row(accounts, "待激活权益凭证积分")).contains("6.00"));
        assertTrue(AppRunner.texts(WalletSteps.row(accounts, "个人贡献值")).contains("1.50"));

        // Tapping the available row opens the records of that kind, counted 20.00 with the 消费返还
        // transfer listed.
        WalletSteps.tap(WalletSteps.row(accounts, "可用权益凭证积分"));
        ContractRecoredActivity records = WalletSteps.follow(main, ContractRecoredActivity.class);
        AppRunner.settle(800);
        RecyclerView list = records.findViewById(R.id.rv_recored);
        assertTrue(AppRunner.texts(records.findViewById(R.id.tv_contract_count)).contains("20.00"));
        assertNotNull(WalletSteps.row(list, "+20.00"));
        assertNotNull(WalletSteps.row(list, "消费返还"));

        WalletSteps.tap(records, R.id.action_bar_title_my);
        // The title opens a dialog of record kinds; item 1 switches to the inactive kind, after
        // which the title, count and rows show only the 6 transfer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRunner.settle(800);
        assertEquals("待激活权益凭证", ((android.widget.TextView) records.findViewById(R.id.action_bar_title_my)).getText().toString());
        assertTrue(AppRunner.texts(records.findViewById(R.id.tv_contract_count)).contains("6.00"));
        assertNotNull(WalletSteps.row(list, "活动奖励"));
        // The available transfer's remark must be gone, so the list was replaced and not appended
        // to.
        assertNull(WalletSteps.row(list, "消费返还"));
    }

    @Test
    public void aWalletNoLongerBoundOnTheServerIsDroppedAndTheOptionsOpen() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("被取走的账户", "old12345", 3, 0, 0);
        Member member = WalletSteps.newMember();
        MainActivity me = WalletSteps.meTab(member);
        WalletSteps.importWallet(me, wallet, "new12345");
        // The import left a row for the member in the app's own database.
        assertNotNull(WalletSteps.localWallet(member.no));

        // Another member imports the same wallet (its keys), which unbinds it from this member.
        Member other = WalletSteps.newMember();
        synchronized (WalletSteps.state()) {
            WalletSteps.store().bind(WalletSteps.state(), wallet, other.no);
        }

        // With the binding gone, the Me tab's entry opens the options screen instead of the wallet
        // and the local row is deleted.
        WalletSteps.enterWallet(me, WalletOptionActivity.class);
        assertNull(WalletSteps.localWallet(member.no));
        // The member's walletBalance flag reads "0" afterwards, although the wallet was created
        // with a balance of 3.
        assertEquals("0", member.flags.getString("walletBalance"));
    }

    @Test
    public void walletHomeShowsThePowerAndCollectsAnEarningIntoTheWallet() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("收益账户", "old12345", 0, 2, 1);
        Member member = WalletSteps.newMember();
        WalletSteps.importWallet(member, wallet, "new12345");
        synchronized (WalletSteps.state()) {
            // One earning of 1.25 for this member and a power total of 36; the fragment shows the
            // total as 算力值:36 and the earning as a tappable item.
            WalletSteps.store().powers.add(Envelopes.obj("id", "P" + member.no, "number", member.no, "amount", "1.25", "logType", "0"));
            WalletSteps.store().powerTotals.put(member.no, "36");
        }

        // Nothing in the tree hosts the wallet home: it is shown in an activity of its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before settling lets
        // its loading run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalletHomeFragment()).commitNow();
        AppRunner.settle(1500);
        List<String> shown = AppRunner.texts(host.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("算力值:36"));
        WalletSteps.tap(StoreRunner.find(host.getWindow().getDecorView(), "1.25\n个人收益"));
        AppRunner.settle(800);
        assertEquals("领取成功", WalletSteps.toast());
        // Collecting adds the 1.25 earning to the contribution of 1, giving 1 + 1.25 = 2.25.
        assertEquals(2.25, wallet.contribution, 0.001);
    }
}
