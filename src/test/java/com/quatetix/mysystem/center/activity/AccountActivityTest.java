package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Member;

/** Job 62: view my balances and income log (Me tab → ll_change_info → AccountActivity → logs). */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** A member of the test's own with balances, two income entries and one payout. */
    static Member withBalances() {
        Member m = MeTab.newMember("有收益");
        synchronized (MeTab.state()) {
            JSONObject account = MeTab.store().account(m.id);
            account.put("available", 1234.5);
            account.put("totalMoney", 80);
            account.put("magMoney", 300);
            account.put("aotemai", 66);
            account.put("aoruola", 12);
            account.put("direct", 7);
        }
        MeTab.add(MeTab.store().revenueLogs, "memberId", m.id, "type", "1", "remark", "推荐收益", "amount", "20.00",
                "orderNo", "WD1", "createTime", "2024-03-01 10:00:00");
        MeTab.add(MeTab.store().revenueLogs, "memberId", m.id, "type", "1", "remark", "销售收益", "amount", "30.00",
                "orderNo", "", "createTime", "2024-03-02 10:00:00");
        MeTab.add(MeTab.store().revenueLogs, "memberId", m.id, "type", "2", "remark", "管理费", "amount", "9.00",
                "orderNo", "", "createTime", "2024-03-03 10:00:00");
        MeTab.add(MeTab.store().releaseRecords, "memberId", m.id, "type", "1", "remark", "申请发放", "amount", "100.00",
                "status", "已发放", "createTime", "2024-02-01 10:00:00");
        return m;
    }

    static AccountActivity openAccount(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.ll_change_info);
        AccountActivity account = MeTab.follow(main, AccountActivity.class);
        MeTab.until(() -> "¥1,234.5".equals(((TextView) account.findViewById(R.id.chargeinthemallaccount)).getText().toString()),
                "the balances");
        return account;
    }

    @Test
    public void balancesIncomeLogAndPayoutRecords() {
        Member m = withBalances();
        AccountActivity account = openAccount(m);
        assertEquals("¥80", ((TextView) account.findViewById(R.id.thequalityofshoppingvouchers)).getText().toString());
        assertEquals("¥300", ((TextView) account.findViewById(R.id.smashingeggsavailablemanagementfees)).getText().toString());
        MeTab.until(() -> "¥66.00".equals(((TextView) account.findViewById(R.id.tv_aotemai_balance)).getText().toString()), "aotemai");
        assertEquals("¥12", ((TextView) account.findViewById(R.id.aoruola_balance)).getText().toString());
        assertEquals("¥7", ((TextView) account.findViewById(R.id.direct_balance)).getText().toString());

        MeTab.drain(account);
        account.findViewById(R.id.revenuelog).performClick();
        RevenueLogActivity log = MeTab.follow(account, RevenueLogActivity.class);
        MeTab.until(() -> MeTab.rows(log.findViewById(R.id.revenuelog_recycler)).size() == 2, "the income log");
        List<String> rows = MeTab.rows(log.findViewById(R.id.revenuelog_recycler));
        assertTrue(rows.toString(), rows.get(0).startsWith("销售收益 +30.00"));
        assertTrue(rows.toString(), rows.get(1).contains("订单号：WD1"));

        account.findViewById(R.id.releaserecord).performClick();
        ReleaseRecordActivity payouts = MeTab.follow(account, ReleaseRecordActivity.class);
        MeTab.until(() -> MeTab.rows(payouts.findViewById(R.id.releaserecode_recycleview)).size() == 1, "the payouts");
        assertTrue(MeTab.rows(payouts.findViewById(R.id.releaserecode_recycleview)).get(0).contains("100.00"));
    }
}
