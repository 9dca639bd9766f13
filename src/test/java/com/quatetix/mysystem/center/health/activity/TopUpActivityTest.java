/*
 * Robolectric tests of the goods-prepayment screen, reached from the health dashboard's top-up
 * link for agent 80000001. The first test submits 500; the payment reports failure, the screen
 * stays open, and one new unpaid top-up record appears while the agent's account money stays at
 * 5000. The second test steps through the amount checks (empty, zero, and below the entry amount
 * for an agent under review) and expects no record and no new screen. resetAgent runs after each
 * test and restores the agent record that the second test changes.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

/** Prepay goods money (the payment service stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * This restoring step is needed because theAmountIsCheckedBeforeAnOrderIsMade changes
     * approvalStatus and orderMoney on the agent record that both tests share.
     */
    @After
    public void resetAgent() {
        HealthFlow.health().resetAgent("80000001");
    }

    /**
     * Only this agent's top-ups are kept, so other members' records cannot change the counts. The
     * tests compare sizes before and after a step, not absolute numbers.
     */
    private static List<JSONObject> topUps() {
        return HealthFlow.health().topUps.stream()
                .filter(t -> "80000001".equals(t.getString("memberNo"))).collect(Collectors.toList());
    }

    @Test
    public void prepaymentMakesAnOrderThatStaysUnpaidUntilThePaymentServicePaysIt() {
        int before = topUps().size();
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.tv_top_up));
        TopUpActivity topUp = HealthFlow.follow(dashboard, TopUpActivity.class);

        ((TextView) topUp.findViewById(R.id.et_recharge_amount)).setText("500");
        HealthFlow.click(topUp.findViewById(R.id.btn_recharge));
        // The payment result arrives asynchronously, so the test polls for up to 5000 ms until the
        // failure toast appears.
        AppRunner.waitFor(() -> "支付宝-支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertEquals("支付宝-支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(topUp.isFinishing());
        List<JSONObject> after = topUps();
        assertEquals(before + 1, after.size());
        // The newest top-up is taken as the last element of the filtered list.
        JSONObject order = after.get(after.size() - 1);
        // compareTo is used because BigDecimal.equals also compares scale, so 500 and 500.00 would
        // not count as equal.
        assertEquals(0, new BigDecimal("500").compareTo(order.getBigDecimal("money")));
        assertFalse(order.getBooleanValue("paid"));
        // The balance is still 5000, which shows that an unpaid order credits nothing.
        assertEquals(0, new BigDecimal("5000").compareTo(HealthFlow.health().agent("80000001").getBigDecimal("accountMoney")));
    }

    @Test
    public void theAmountIsCheckedBeforeAnOrderIsMade() {
        JSONObject agent = HealthFlow.health().agent("80000001");
        // The status ING together with an orderMoney of 2000 puts the agent on the path where the
        // full entry amount is required. The 800 entered below then fails against 10000.0.
        agent.put("approvalStatus", "ING");
        agent.put("orderMoney", new BigDecimal("2000"));
        int before = topUps().size();
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.tv_top_up));
        TopUpActivity topUp = HealthFlow.follow(dashboard, TopUpActivity.class);
        TextView amount = topUp.findViewById(R.id.et_recharge_amount);

        // The first submit is made with the field still empty.
        HealthFlow.click(topUp.findViewById(R.id.btn_recharge));
        assertEquals("预付货款金额不能为空哟!", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        HealthFlow.click(topUp.findViewById(R.id.btn_recharge));
        assertEquals("预付货款金额不能为0哟!", ShadowToast.getTextOfLatestToast());
        // an agent under review who has ordered less than the threshold must prepay the full entry amount
        amount.setText("800");
        HealthFlow.click(topUp.findViewById(R.id.btn_recharge));
        assertEquals("亲，至少支付10000.0人民币才可以取得健康优选专区代理商资格，请修金额后再提交！", ShadowToast.getTextOfLatestToast());
        // After a short wait, the test checks that none of the rejected attempts made a record or
        // started a screen.
        AppRunner.settle(500);
        assertEquals(before, topUps().size());
        assertTrue(HealthFlow.startedScreens(topUp).isEmpty());
    }
}
