/*
 * Tests the payout form reached from AccountActivity. A valid 1200 payout lowers the member's
 * balance and adds a release record. Out-of-range amounts are refused one check at a time, while
 * the balance stays as it was.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.MeStore;
import backend.Member;

/** Apply for a payout (AccountActivity → 申请发放 → ApplicationforPaymentActivity). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationforPaymentActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * The account screen has two buttons, applicationforpayment and mapplicationforpayment, that
     * both lead to this form; the button id picks which one is clicked.
     */
    private static ApplicationforPaymentActivity openApply(Member m, int button) {
        AccountActivity account = MeScreens.openAccount(m);
        MeTab.drain(account);
        account.findViewById(button).performClick();
        return MeTab.follow(account, ApplicationforPaymentActivity.class);
    }

    /**
     * Fills name, mobile and amount; the refusal test calls it again with a new amount before each
     * submit.
     */
    private static void fill(ApplicationforPaymentActivity apply, String money) {
        MeTab.type(apply, R.id.name, "张发放");
        MeTab.type(apply, R.id.mobile, "13600001111");
        MeTab.type(apply, R.id.money, money);
    }

    @Test
    public void applyForAPayoutOfTheIncome() {
        Member m = MeScreens.withBalances();
        ApplicationforPaymentActivity apply = openApply(m, R.id.applicationforpayment);
        fill(apply, "1200");
        apply.findViewById(R.id.upload).performClick();
        MeTab.until(apply::isFinishing, "the apply screen to close");
        assertTrue(MeTab.toast("申请已提交，请等待审核"));
        assertEquals(34.5, MeTab.store().account(m.id).getDoubleValue("available"), 0.001);
        // The member is expected to have two release records, the second holding the new 1200.00
        // with status 0.
        List<JSONObject> records = MeStore.where(MeTab.store().releaseRecords, "memberId", m.id);
        assertEquals(2, records.size());
        assertEquals("1200.00", records.get(1).getString("amount"));
        assertEquals("0", records.get(1).getString("status"));
    }

    @Test
    public void amountsMustBeWholeHundredsWithinTheBalance() {
        Member m = MeScreens.withBalances();
        // This test enters through the second button and checks the magMoney balance, while the
        // first test checks available.
        ApplicationforPaymentActivity apply = openApply(m, R.id.mapplicationforpayment);
        apply.findViewById(R.id.upload).performClick();
        assertTrue(MeTab.toast("请填写信息"));
        // The checks run in this order: 50 is below 100, 150 is not a multiple of 100, and 400
        // exceeds the magMoney balance of 300 asserted at the end, leaving the upload button
        // enabled.
        fill(apply, "50");
        apply.findViewById(R.id.upload).performClick();
        assertTrue(MeTab.toast("至少100元才能申请发放"));
        fill(apply, "150");
        apply.findViewById(R.id.upload).performClick();
        assertTrue(MeTab.toast("100元的整数倍才能申请发放"));
        fill(apply, "400");
        apply.findViewById(R.id.upload).performClick();
        assertTrue(MeTab.toast("可发放余额不足"));
        assertTrue(apply.findViewById(R.id.upload).isEnabled());
        assertEquals(300, MeTab.store().account(m.id).getDoubleValue("magMoney"), 0.001);
    }
}
