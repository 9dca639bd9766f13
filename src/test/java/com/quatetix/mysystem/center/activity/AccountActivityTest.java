/*
 * Tests of the account screen, opened for a member that has balances. The first test checks each
 * balance field, then taps through to the income log and the payout records and checks their rows.
 * The second test changes the stored memberId after the account screen is up, so that only the
 * income log's request carries an id the backend doesn't know. Both go through MeTab's follow and
 * until helpers, which wait on screens and text the app fills in later.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Member;

/** View my balances and income log (Me tab → ll_change_info → AccountActivity → logs). */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @BeforeClass
    public static void backend() {
        // This has to run before any test starts the app, so the app talks to this class's
        // backend.
        AppRunner.backend();
    }



    @Test
    public void balancesIncomeLogAndPayoutRecords() {
        Member m = MeScreens.withBalances();
        AccountActivity account = MeScreens.openAccount(m);
        assertEquals("¥80", ((TextView) account.findViewById(R.id.thequalityofshoppingvouchers)).getText().toString());
        assertEquals("¥300", ((TextView) account.findViewById(R.id.smashingeggsavailablemanagementfees)).getText().toString());
        // The aotemai balance is polled with until rather than read at once like the other
        // balances, so the test still passes when that field is filled in after the screen opens.
        MeTab.until(() -> "¥66.00".equals(((TextView) account.findViewById(R.id.tv_aotemai_balance)).getText().toString()), "aotemai");
        assertEquals("¥12", ((TextView) account.findViewById(R.id.aoruola_balance)).getText().toString());
        assertEquals("¥7", ((TextView) account.findViewById(R.id.direct_balance)).getText().toString());

        MeTab.drain(account);
        account.findViewById(R.id.revenuelog).performClick();
        RevenueLogActivity log = MeTab.follow(account, RevenueLogActivity.class);
        // The test waits for exactly two rows: the first is a sales income of +30.00 and the
        // second carries order number WD1.
        MeTab.until(() -> MeTab.rows(log.findViewById(R.id.revenuelog_recycler)).size() == 2, "the income log");
        List<String> rows = MeTab.rows(log.findViewById(R.id.revenuelog_recycler));
        assertTrue(rows.toString(), rows.get(0).startsWith("销售收益 +30.00"));
        assertTrue(rows.toString(), rows.get(1).contains("订单号：WD1"));

        account.findViewById(R.id.releaserecord).performClick();
        ReleaseRecordActivity payouts = MeTab.follow(account, ReleaseRecordActivity.class);
        // Only one payout row is expected, and it shows 100.00 marked as paid out.
        MeTab.until(() -> MeTab.rows(payouts.findViewById(R.id.releaserecode_recycleview)).size() == 1, "the payouts");
        assertTrue(MeTab.rows(payouts.findViewById(R.id.releaserecode_recycleview)).get(0).contains("100.00 已发放"));
    }

    @Test
    public void incomeLogRefusedByTheServerIsAFailure() {
        AccountActivity account = MeScreens.openAccount(MeScreens.withBalances());
        MeTab.drain(account);
        // The member id is changed after the account screen has already loaded, so its balances
        // are unaffected; the server then answers the income log request with 会员不存在, which must
        // show as a toast.
        AppPreference.getAppPreference().putString("memberId", "no-such-member");
        account.findViewById(R.id.revenuelog).performClick();
        MeTab.follow(account, RevenueLogActivity.class);
        assertTrue(MeTab.toast("会员不存在"));
    }
}
