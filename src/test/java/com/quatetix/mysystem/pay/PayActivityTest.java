/*
 * Pays for orders on the pay screen under Robolectric, covering several paths: the balance,
 * reached from Me → 待付款, the password and funds checks, a member with no pay password, Alipay
 * through AlipayBilling, and equity voucher points. Each test makes a member and a TO_PAY order
 * through Shopper and reaches PayActivity, usually through payScreen. It then taps a payment row,
 * answers the dialogs and the password prompt, and reads the order's status and pay type and the
 * member's balances. The Alipay answer set on AlipayBilling is static, so unpaidAlipay puts it
 * back to unpaid after every test.
 */
package com.quatetix.mysystem.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.activity.OrderActivity;
import com.quatetix.mysystem.tab.CenterFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import com.quatetix.billing.AlipayBilling;

import backend.Member;
import backend.Order;

/** Pay for an order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayActivityTest {

    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    /** Signs in, opens Me → 待付款 and taps the order's 去付款. */
    static PayActivity payScreen(Member m) {
        // Reaches the pay screen the way a user does: tab index 3 holds the Me fragment, its 待付款
        // entry opens OrderActivity, and the first 去付款 found opens PayActivity. The caller must
        // create the order first, so that the list has a 去付款 to tap.
        MainActivity main = Shopper.signIn(m);
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.zhifu_order_lin);
        OrderActivity orders = Shopper.follow(main, OrderActivity.class);
        AppRunner.settle(1500);
        Shopper.layout(orders);
        Shopper.click(orders.getWindow().getDecorView(), R.id.tv_gotopay);
        return Shopper.follow(orders, PayActivity.class);
    }

    @After
    public void unpaidAlipay() {
        // Resets the static Alipay answer, so a test that set it to paid does not carry that into
        // the next test.
        AlipayBilling.setAnswerPaidForTest(false);
    }

    @Test
    public void payAnUnpaidOrderFromMyOrdersWithTheBalance() throws Exception {
        Member m = Shopper.member(500);
        // An order of 188.0 still to pay; the list shows it as 未付款 with 188.00, and the pay screen
        // shows ¥188.00.
        Order order = Shopper.order(m, Order.TO_PAY, "5001", "50012", 1, 188.0);
        MainActivity main = Shopper.signIn(m);
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.zhifu_order_lin);
        OrderActivity orders = Shopper.follow(main, OrderActivity.class);
        AppRunner.settle(1500);
        Shopper.layout(orders);
        View root = orders.getWindow().getDecorView();
        AppRunner.savePng(root, new File("target/cart/orders-to-pay.png"));
        assertTrue(AppRunner.texts(root).contains("未付款"));
        assertTrue(AppRunner.texts(root).contains("188.00"));

        Shopper.click(root, R.id.tv_gotopay);
        PayActivity pay = Shopper.follow(orders, PayActivity.class);
        assertEquals("¥188.00", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_nomal_re);
        Shopper.dialogSaying("余额：¥500");
        Shopper.enterPayPassword(Shopper.PAY_PASSWORD);
        // Waits up to 15 seconds for the pay screen to finish, which it does once the payment goes
        // through.
        AppRunner.waitFor(pay::isFinishing, 15000);

        // paid: the order is to ship and the balance lowered
        assertEquals(Order.TO_SHIP, order.status);
        assertEquals("balance", order.payType);
        // The balance is lowered by the order amount, 500 − 188 = 312, and the order records
        // "balance" as its pay type.
        assertEquals(312.0, m.amount, 0.001);
        assertTrue(Shopper.toastIs("支付成功"));

        // back in my orders: the list reloads; the order left "待付款" and is under "待发货"
        shadowOf(orders).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, null);
        AppRunner.settle(1000);
        Shopper.layout(orders);
        assertFalse(AppRunner.texts(root).contains("订单号:" + order.orderNo));
        ((TabLayout) orders.findViewById(R.id.order_tablayout)).getTabAt(1).select();
        AppRunner.settle(1500);
        Shopper.layout(orders);
        AppRunner.savePng(root, new File("target/cart/orders-paid.png"));
        assertTrue(AppRunner.texts(root).contains("待发货"));
        assertTrue(AppRunner.texts(root).contains("订单号:" + order.orderNo));
    }

    @Test
    public void balancePaymentChecksThePasswordAndTheBalance() {
        Member m = Shopper.member(100);
        Order order = Shopper.order(m, Order.TO_PAY, "5001", "50012", 1, 188.0);
        PayActivity pay = payScreen(m);
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_nomal_re);
        Shopper.dialogSaying("余额：¥100");

        // Three tries in the same password dialog: an empty password gives 请输入支付密码, a wrong one
        // gives 支付密码错误, and the right one gives 余额不足 because 100 is less than 188. After that, the
        // order is still to pay, the balance is still 100 and the pay screen is still open.
        Shopper.enterPayPassword("");
        assertEquals("请输入支付密码", Shopper.toast());
        Shopper.enterPayPassword("999999");
        assertTrue(Shopper.toastIs("支付密码错误"));
        Shopper.enterPayPassword(Shopper.PAY_PASSWORD);
        assertTrue(Shopper.toastIs("余额不足"));

        assertEquals(Order.TO_PAY, order.status);
        assertEquals(100.0, m.amount, 0.001);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void noPaymentPasswordNoPayment() {
        Member m = Shopper.member(500);
        // With an empty pay password, tapping the balance row only toasts 您没有支付权限 and leaves the
        // order to pay.
        m.payPwd = "";
        Order order = Shopper.order(m, Order.TO_PAY, "5002", "50021", 1, 79.0);
        PayActivity pay = payScreen(m);
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_nomal_re);
        assertEquals("您没有支付权限", Shopper.toast());
        assertEquals(Order.TO_PAY, order.status);
    }

    @Test
    public void alipayIsUnpaidUnlessTheBillingStandInIsToldPaid() {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.TO_PAY, "5002", "50021", 2, 79.0);
        PayActivity pay = payScreen(m);
        // While AlipayBilling answers unpaid, the Alipay row fails, the screen stays open and the
        // order stays to pay. After setAnswerPaidForTest(true), the same tap succeeds, finishes
        // the screen and sets RESULT_OK.
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_zfb_re);
        assertTrue(Shopper.toastIs("支付宝支付失败"));
        assertFalse(pay.isFinishing());
        assertEquals(Order.TO_PAY, order.status);

        AlipayBilling.setAnswerPaidForTest(true);
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_zfb_re);
        assertTrue(Shopper.toastIs("支付宝支付成功"));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void payWithEquityVoucherPointsWithoutAWalletAccount() {
        Member m = Shopper.member(0);
        // The balance is 0 and the points are 300, so the payment can only come from the points:
        // 300 − 119 = 181, the balance stays 0 and the pay type is "uab".
        m.uabBalance = 300;
        Order order = Shopper.order(m, Order.TO_PAY, "5003", "50031", 1, 119.0);
        PayActivity pay = payScreen(m);
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_uab_re);
        android.app.Dialog noWallet = Shopper.dialogSaying("您还没有创建账户，是否现在去创建账户？");
        // The member has no wallet account; the neutral button of that prompt is the one that
        // carries on to the points dialog showing ¥300.
        Shopper.press(noWallet, android.content.DialogInterface.BUTTON_NEUTRAL);
        Shopper.dialogSaying("权益凭证积分余额：¥300");
        Shopper.enterPayPassword(Shopper.PAY_PASSWORD);
        AppRunner.waitFor(pay::isFinishing, 15000);

        assertEquals(Order.TO_SHIP, order.status);
        assertEquals("uab", order.payType);
        assertEquals(181.0, m.uabBalance, 0.001);
        assertEquals(0.0, m.amount, 0.001);
    }
}
