/*
 * Tests the replacement contract screen opened from the virtual store. Its refund link starts
 * WithdrawalActivity with extras "type" and "balance". Its confirm button creates an order and
 * starts PayActivity with the order number in "OrderNo", and the test looks that order up in the
 * backend state through OrderRoutes. The checks run in order: agreement, then amount, then any
 * pending refund. A refund record added by a test is removed in finally.
 */
package com.quatetix.mysystem.center.replacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.center.withdrawal.WithdrawalActivity;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Order;
import backend.OrderRoutes;

/** The replacement (置换) contract service: an order to pay, its checks, and a refund of its balance. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementContractActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Signs into the store as demo and opens the replacement screen.
     */
    private static ReplacementContractActivity openReplacement() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.tv_replacement);
        return StoreRunner.follow(store, ReplacementContractActivity.class);
    }

    @Test
    public void refundOfTheBalanceGoesToTheRefundForm() {
        ReplacementContractActivity replacement = openReplacement();
        StoreRunner.find(replacement.getWindow().getDecorView(), "申请退款").performClick();

        // started returns the Intent that launched WithdrawalActivity; type "3" and the balance
        // "200.00" are passed as strings.
        Intent refund = StoreRunner.started(replacement, WithdrawalActivity.class);
        assertEquals("3", refund.getStringExtra("type"));
        assertEquals("200.00", refund.getStringExtra("balance"));
    }

    @Test
    public void aContractOrderGoesToPaymentAndStaysUnpaid() {
        ReplacementContractActivity replacement = openReplacement();
        ((CheckBox) replacement.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        ((EditText) replacement.findViewById(R.id.et_replacement_money)).setText("321");
        StoreRunner.click(replacement, R.id.tv_confim);
        Intent pay = StoreRunner.started(replacement, PayActivity.class);
        // The order created by the confirm click is found by its number; its total equals the 321
        // typed in.
        Order order = OrderRoutes.order(AppRunner.backend().state(), pay.getStringExtra("OrderNo"));
        assertEquals(321.0, order.totalMoney, 0.001);

        // WeChat answers from its stand-in (no client here); the order stays unpaid
        PayActivity payScreen = AppRunner.open(PayActivity.class, pay);
        // The WeChat pay option fails in this environment, so the order must still be TO_PAY after
        // the failure toast.
        StoreRunner.click(payScreen, R.id.pay_wx_re);
        assertTrue(StoreRunner.toast("微信支付失败"));
        assertEquals(Order.TO_PAY, order.status);
    }

    @Test
    public void agreementAmountAndPendingRefundAreChecked() {
        // A refund for member 80000001 with status "ING"; it is only added after the form checks
        // below.
        JSONObject pending = JSONObject.parseObject("{\"id\":\"6901\",\"memberNo\":\"80000001\",\"money\":50,\"status\":\"ING\"}");
        try {
            ReplacementContractActivity replacement = openReplacement();
            StoreRunner.click(replacement, R.id.tv_confim);
            // Without the agreement checked, the amount is not examined.
            assertTrue(StoreRunner.toast("您还没有同意协议"));
            ((CheckBox) replacement.findViewById(R.id.cb_agree_agreement)).setChecked(true);
            StoreRunner.click(replacement, R.id.tv_confim);
            assertTrue(StoreRunner.toast("置换金额为空"));

            StoreRunner.data().list("substitutionRefunds").add(pending);
            StoreRunner.find(replacement.getWindow().getDecorView(), "申请退款").performClick();
            // An unreviewed refund for the member blocks a new refund request.
            assertTrue(StoreRunner.toast("您当前还有未审核退款的订单，暂无法提交"));
        } finally {
            StoreRunner.data().list("substitutionRefunds").remove(pending);
        }
    }
}
