/*
 * Tests the senior-member feedback screens against the in-process backend. shareholder builds
 * fresh members: one with a feedback entry and one income record, plus one linked member with two
 * claims. openFromNotification signs the shareholder in and starts MainActivity with the
 * notification extra, then waits until the total and the member list have loaded. Each test then
 * follows one path: the account screen and its search, moving part of the balance to the main
 * balance with its input checks, or the log and claim screens. Because each test makes its own
 * members, there is no teardown.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.feedbackmanager.record.FeedbackRecordActivity;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import backend.Envelopes;
import backend.MeStore;
import backend.Member;

/**
 * Senior-member feedback (the "hylq" notification opens MainActivity, which opens
 * FeedbackManagerActivity): the account and its members, moving the feedback balance to the system
 * balance (TransferBalanceActivity), and the income / transfer log and a member's claims.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** A shareholder of the test's own: 150.00 of feedback, room for 3 members, one member who claimed twice. */
    private static Member shareholder() {
        // Each call makes new members, so tests never share a shareholder.
        Member m = MeTab.newMember("资深会员");
        Member fan = MeTab.newMember("回馈会员");
        // The payment password and the feedback entry (3 member places, 150.00 total) are written
        // while holding the lock on MeTab.state().
        synchronized (MeTab.state()) {
            m.payPwd = "246810";
            MeTab.store().repay.put(m.no, Envelopes.obj("maxNum", 3, "repayTotalMoney", new java.math.BigDecimal("150.00")));
        }
        // Links the second member to the shareholder with a claim count of 2, matching the two
        // claim records added below.
        MeTab.add(MeTab.store().repayAccounts, "shareholder", m.no, "auroraCode", fan.no, "realName", "何回馈",
                "memberMobile", fan.mobile, "receiveTotalNum", "2", "createTime", "2024-05-01 10:00:00");
        // A PLUS record of 150.00 is the income shown in the first tab of the log screen.
        MeTab.add(MeTab.store().repayProfits, "auroraCode", m.no, "editType", "PLUS", "money", new java.math.BigDecimal("150.00"),
                "orderNo", "HK1" + m.id, "createTime", "2024-05-02 10:00:00");
        MeTab.add(MeTab.store().repayReceives, "auroraCode", fan.no, "createTime", "2024-05-03 10:00:00", "orderNo", "WD1" + fan.id, "productNum", "1");
        // The two claims fall in different months, so the claim screen groups them into two rows.
        MeTab.add(MeTab.store().repayReceives, "auroraCode", fan.no, "createTime", "2024-06-03 10:00:00", "orderNo", "WD2" + fan.id, "productNum", "2");
        return m;
    }

    /** Signs in, then opens MainActivity the way the feedback notification does. */
    private static FeedbackManagerActivity openFromNotification(Member m) {
        MeTab.open(m);
        // The poname extra hylq makes MainActivity open FeedbackManagerActivity, as the
        // notification does.
        MainActivity pushed = AppRunner.open(MainActivity.class, new Intent().putExtra("poname", "hylq"));
        FeedbackManagerActivity manager = MeTab.follow(pushed, FeedbackManagerActivity.class);
        // Both waits are needed before returning, because the total label and the member list fill
        // in separately.
        MeTab.until(() -> "150.00".equals(text(manager, R.id.atv_money)), "the feedback totals");
        MeTab.until(() -> MeTab.rows(manager.findViewById(R.id.recyclerView)).size() == 1, "the feedback members");
        return manager;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedbackAccountAndItsMembers() {
        Member m = shareholder();
        FeedbackManagerActivity manager = openFromNotification(m);
        // 3 places minus the 1 linked member leaves 2, which the add label shows.
        assertEquals("添加回馈会员（可添加2人）", text(manager, R.id.atv_add));
        String row = MeTab.rows(manager.findViewById(R.id.recyclerView)).get(0);
        assertTrue(row, row.contains("何回馈") && row.contains("2"));

        ((TextView) manager.findViewById(R.id.aet_search)).setText("没有这个人");
        // A search with no match gives a toast and empties the list. Clearing the field alone
        // brings the one member back.
        MeTab.click(manager.findViewById(R.id.iv_serach));
        assertTrue(MeTab.toast("暂无数据"));
        assertEquals(0, MeTab.rows(manager.findViewById(R.id.recyclerView)).size());
        ((TextView) manager.findViewById(R.id.aet_search)).setText("");
        MeTab.until(() -> MeTab.rows(manager.findViewById(R.id.recyclerView)).size() == 1, "the full list again");
    }

    @Test
    public void moveFeedbackBalanceToMySystemBalance() {
        Member m = shareholder();
        FeedbackManagerActivity manager = openFromNotification(m);
        MeTab.drain(manager);
        MeTab.click(manager.findViewById(R.id.atv_balance));
        TransferBalanceActivity transfer = MeTab.follow(manager, TransferBalanceActivity.class);
        // The transfer screen shows the full 150.00 feedback balance, the most that can be moved.
        assertEquals("150.00", text(transfer, R.id.tv_balance));
        // Transfers open after the 5th of the month; on the 1st to 5th the button is disabled.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 5, transfer.findViewById(R.id.tv_sure).isEnabled());
        MeTab.until(() -> transfer.findViewById(R.id.wv_system_prompt).getVisibility() == View.VISIBLE, "the notice");

        // Moving 50 leaves 150.00 − 50 = 100.00 of feedback and raises the new member's main
        // amount from 0 to 50.
        MeTab.type(transfer, R.id.et_balance, "50");
        MeTab.type(transfer, R.id.et_password, "246810");
        MeTab.click(transfer.findViewById(R.id.tv_sure));
        MeTab.until(transfer::isFinishing, "the transfer");
        assertTrue(MeTab.toast("转出成功"));
        // compareTo is used because BigDecimal equals also compares scale, so 100.00 and 100.0
        // would differ under equals.
        assertEquals(0, new java.math.BigDecimal("100.00").compareTo(MeTab.store().repay.getJSONObject(m.no).getBigDecimal("repayTotalMoney")));
        assertEquals(50.0, m.amount, 0.001);
        // The transfer also writes a balance record for the member, with pay method 6 and the
        // amount in two decimals.
        JSONObject record = MeStore.first(MeTab.store().balances, "memberId", m.id);
        assertEquals("6", record.getString("payMethod"));
        assertEquals("50.00", record.getString("payMoney"));
    }

    /**
     * The checks run in this order, each on its own tap: no amount, an amount over 150.00
     * (150.01), no password, then a wrong password. Afterwards neither the feedback total nor the
     * main amount has changed.
     */
    @Test
    public void transferChecks() {
        Member m = shareholder();
        FeedbackManagerActivity manager = openFromNotification(m);
        MeTab.drain(manager);
        MeTab.click(manager.findViewById(R.id.atv_balance));
        TransferBalanceActivity transfer = MeTab.follow(manager, TransferBalanceActivity.class);
        MeTab.click(transfer.findViewById(R.id.tv_sure));
        assertTrue(MeTab.toast("请输入转出金额"));
        MeTab.type(transfer, R.id.et_balance, "150.01");
        MeTab.click(transfer.findViewById(R.id.tv_sure));
        assertTrue(MeTab.toast("本次最多可转出150.00元"));
        MeTab.type(transfer, R.id.et_balance, "20");
        MeTab.click(transfer.findViewById(R.id.tv_sure));
        assertTrue(MeTab.toast("请输入支付密码"));
        MeTab.type(transfer, R.id.et_password, "111111");
        MeTab.click(transfer.findViewById(R.id.tv_sure));
        assertTrue(MeTab.toast("支付密码错误"));
        assertEquals(0, new java.math.BigDecimal("150.00").compareTo(MeTab.store().repay.getJSONObject(m.no).getBigDecimal("repayTotalMoney")));
        assertEquals(0, m.amount, 0.001);
    }

    /**
     * An amount made only of a decimal point counts as no amount and gets the same toast as an
     * empty field.
     */
    @Test
    public void aLoneDecimalPointIsNoAmount() {
        FeedbackManagerActivity manager = openFromNotification(shareholder());
        MeTab.drain(manager);
        MeTab.click(manager.findViewById(R.id.atv_balance));
        TransferBalanceActivity transfer = MeTab.follow(manager, TransferBalanceActivity.class);
        MeTab.type(transfer, R.id.et_balance, ".");
        MeTab.click(transfer.findViewById(R.id.tv_sure));
        assertTrue(MeTab.toast("请输入转出金额"));
    }

    @Test
    public void incomeAndTransferLogAndAMembersClaims() {
        Member m = shareholder();
        // A LESS record of 30.00 is added before the screen opens, so the transfer tab has a row.
        MeTab.add(MeTab.store().repayProfits, "auroraCode", m.no, "editType", "LESS", "money", new java.math.BigDecimal("30.00"),
                "orderNo", "HK2" + m.id, "createTime", "2024-06-02 10:00:00");
        FeedbackManagerActivity manager = openFromNotification(m);
        MeTab.drain(manager);
        MeTab.click(manager.findViewById(R.id.atv_get_detail));
        IncomeSpendDetailActivity log = MeTab.follow(manager, IncomeSpendDetailActivity.class);
        ViewPager pager = log.findViewById(R.id.ahvp_pager);
        pager.setCurrentItem(0);
        // Lets the pager switch and its fragment lay out before the fragment's view is read.
        AppRunner.settle(300);
        // Fragments are read by index, the income tab at 0 and the transfer tab at 1.
        View income = log.getSupportFragmentManager().getFragments().get(0).getView();
        MeTab.until(() -> MeTab.rows(income.findViewById(R.id.rv_common)).size() == 1, "the income log");
        assertTrue(MeTab.rows(income.findViewById(R.id.rv_common)).get(0).contains("￥150.00"));
        // Income rows carry no cb_date view.
        assertEquals(null, ((ViewGroup) income.findViewById(R.id.rv_common)).getChildAt(0).findViewById(R.id.cb_date));
        pager.setCurrentItem(1);
        AppRunner.settle(300);
        View spent = log.getSupportFragmentManager().getFragments().get(1).getView();
        MeTab.until(() -> MeTab.rows(spent.findViewById(R.id.rv_common)).size() == 1, "the transfer log");
        assertTrue(MeTab.rows(spent.findViewById(R.id.rv_common)).get(0).contains("￥30.00"));

        ViewGroup members = manager.findViewById(R.id.recyclerView);
        MeTab.drain(manager);
        // Tapping the member row opens that member's claim screen.
        MeTab.click(members.getChildAt(0).findViewById(R.id.cl_root));
        FeedbackRecordActivity claims = MeTab.follow(manager, FeedbackRecordActivity.class);
        MeTab.until(() -> MeTab.rows(claims.findViewById(R.id.recyclerView)).size() == 2, "the claims by month");
        List<String> months = MeTab.rows(claims.findViewById(R.id.recyclerView));
        // Two claims in different months give two rows, the later month first.
        assertTrue(months.toString(), months.get(0).startsWith("2024-06") && months.get(1).startsWith("2024-05"));
    }
}
