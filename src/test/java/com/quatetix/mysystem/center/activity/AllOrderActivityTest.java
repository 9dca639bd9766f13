/*
 * Exercises the order screens of the Me tab through Robolectric, against a backend whose orders
 * the tests create with Shopper.order and check after each action. allOrders signs in, opens tab 3
 * and follows 查看全部订单 to the list, and row finds one order's row by its number text. chatOf taps
 * 联系客服 on a detail page and returns the chat it starts. The tests cancel orders, confirm receipt
 * with the payment password, delete orders, open details and tracking, and rebuild the 待付款 list
 * after a rotation.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.tab.CenterFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Member;
import backend.Order;

/** Track and manage my orders (Me → 查看全部订单, the status icons, the order detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AllOrderActivityTest {

    /**
     * Shopper.state() is called once before any test of the class.
     */
    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    /**
     * Each call signs in anew as m, then settles and lays out the list, so the rows exist when
     * row() looks them up.
     */
    static AllOrderActivity allOrders(Member m) {
        MainActivity main = Shopper.signIn(m);
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.tv_see_all_order);
        AllOrderActivity all = Shopper.follow(main, AllOrderActivity.class);
        AppRunner.settle(1500);
        Shopper.layout(all);
        return all;
    }

    /**
     * The layout is redone before each search because rows change after an action. Rows are
     * matched on the half-width text 订单号: plus the order number, and a missing row fails with
     * every text in the list, to show what was there instead.
     */
    static View row(AllOrderActivity all, Order order) {
        Shopper.layout(all);
        RecyclerView list = all.findViewById(R.id.recyclerview_my_order);
        View row = Shopper.row(list, "订单号:" + order.orderNo);
        if (row == null) {
            throw new AssertionError("no row for " + order.orderNo + " in " + AppRunner.texts(list));
        }
        return row;
    }

    /** Taps the detail's 联系客服 (shown) and opens the chat it starts. */
    static P2PMessageActivity chatOf(OrderDetailActivity detail) {
        View service = detail.findViewById(R.id.tv_contact_customer_service);
        assertTrue(service.isShown());
        AppRunner.tap(service);
        return Shopper.follow(detail, P2PMessageActivity.class);
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmReceiptOfAShippedOne() throws Exception {
        // Orders for member 0: the shipped one is 1 unit at 119.0 and the unpaid one is 2 units at
        // 79.0, which the row shows as 158.00 (2 × 79.00).
        Member m = Shopper.member(0);
        Order shipped = Shopper.order(m, Order.SHIPPED, "5003", "50031", 1, 119.0);
        Order unpaid = Shopper.order(m, Order.TO_PAY, "5002", "50021", 2, 79.0);
        AllOrderActivity all = allOrders(m);
        View root = all.getWindow().getDecorView();
        // Saves a picture of the whole window; the native graphics mode set on the class makes it
        // hold rendered pixels.
        AppRunner.savePng(root, new File("target/cart/all-orders.png"));
        assertEquals("未付款", ((android.widget.TextView) row(all, unpaid).findViewById(R.id.orderStatus)).getText().toString());
        assertEquals("158.00", Shopper.text(row(all, unpaid), R.id.orderprice));
        assertEquals("已发货", Shopper.text(row(all, shipped), R.id.orderStatus));

        // The row is looked up again after each action rather than kept, since the list can rebind
        // its views once a status changes.
        row(all, unpaid).findViewById(R.id.cancel_order).performClick();
        assertTrue(Shopper.toastIs("取消订单成功"));
        AppRunner.settle(1000);
        assertEquals(Order.CANCELLED, unpaid.status);
        assertEquals("已取消", Shopper.text(row(all, unpaid), R.id.orderStatus));

        // The applicationreturns button confirms receipt here, and it asks for the payment
        // password before the order becomes RECEIVED.
        row(all, shipped).findViewById(R.id.applicationreturns).performClick();
        Shopper.enterPayPassword(Shopper.PAY_PASSWORD);
        assertTrue(Shopper.toastIs("确认收货成功"));
        AppRunner.settle(1000);
        assertEquals(Order.RECEIVED, shipped.status);
        assertEquals("已确认", Shopper.text(row(all, shipped), R.id.orderStatus));
        assertEquals(View.VISIBLE, row(all, shipped).findViewById(R.id.ll_receive).getVisibility());
    }

    @Test
    public void aShippedOrderToReceiveShowsWhereItGoesAndItsReceiptCountdown() throws Exception {
        // Uses the demo account and the order WD202401020001 that the backend already holds for
        // it, not an order made by this test.
        MainActivity main = AppRunner.signIn("demo", "abc12345");
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.queren_order_lin);
        OrderActivity toReceive = Shopper.follow(main, OrderActivity.class);
        AppRunner.settle(1500);
        Shopper.layout(toReceive);
        // The list is taken through HealthFlow.listShowing with the order text it has to show, and
        // then that row's detail button is clicked.
        RecyclerView list = HealthFlow.listShowing(toReceive.getWindow().getDecorView(), R.id.recyclerview_my_order, "订单号:WD202401020001");
        Shopper.row(list, "订单号:WD202401020001").findViewById(R.id.orderdetail).performClick();
        OrderDetailActivity detail = Shopper.follow(toReceive, OrderDetailActivity.class);
        AppRunner.settle(1000);
        View page = detail.getWindow().getDecorView();
        AppRunner.savePng(page, new File("target/cart/order-to-receive.png"));
        assertEquals("北京市北京市东城区东城区示例路1号", Shopper.text(page, R.id.tv_address));
        assertEquals("快递单号:SF1000000001", Shopper.text(page, R.id.express_number));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_countdown_receipt).getVisibility());
    }

    /** The order lists are rebuilt (a rotation): 待付款 still lists only the orders to pay. */
    @Test
    public void theToPayListKeepsItsOrdersAfterARotation() {
        Member m = Shopper.member(0);
        Order unpaid = Shopper.order(m, Order.TO_PAY, "5002", "50021", 1, 79.0);
        Order shipped = Shopper.order(m, Order.SHIPPED, "5003", "50031", 1, 119.0);
        MainActivity main = Shopper.signIn(m);
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.zhifu_order_lin);
        // The activity is built from the intent that the 待付款 tap queued on main, through an
        // ActivityController, so the test can call recreate() to rebuild it as a rotation would.
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class, Shopper.nextIntent(main)).setup();
        AppRunner.quiet();
        orders.recreate();
        AppRunner.settle(1500);
        Shopper.layout(orders.get());
        // After the rebuild, the to-pay list must still show the unpaid 5002 order and must not
        // show the shipped 5003 one.
        RecyclerView toPay = HealthFlow.listShowing(orders.get().getWindow().getDecorView(), R.id.recyclerview_my_order, "订单号:" + unpaid.orderNo);
        assertFalse(AppRunner.texts(toPay).contains("订单号:" + shipped.orderNo));
    }

    @Test
    public void confirmingReceiptTakesThePaymentPassword() {
        Member m = Shopper.member(0);
        Order shipped = Shopper.order(m, Order.SHIPPED, "5001", "50011", 1, 98.0);
        AllOrderActivity all = allOrders(m);
        row(all, shipped).findViewById(R.id.applicationreturns).performClick();
        // An empty password is refused with an exact read of the latest toast, and the wrong
        // 000000 is awaited with toastIs. Neither attempt moves the order, which stays SHIPPED.
        Shopper.enterPayPassword("");
        assertEquals("请输入支付密码", Shopper.toast());
        Shopper.enterPayPassword("000000");
        assertTrue(Shopper.toastIs("支付密码错误"));
        assertEquals(Order.SHIPPED, shipped.status);
    }

    @Test
    public void detailTrackingAndDeletingAReceivedOrder() throws Exception {
        Member m = Shopper.member(0);
        // Two units at 119.0 give the 合计：¥238.00 on the detail page. The detail's order number
        // uses the full-width colon 订单号：, while list rows use the half-width one.
        Order received = Shopper.order(m, Order.RECEIVED, "5003", "50031", 2, 119.0);
        Order tea = Shopper.order(m, Order.RECEIVED, "5001", "50011", 1, 98.0);
        AllOrderActivity all = allOrders(m);

        row(all, received).findViewById(R.id.orderdetail).performClick();
        OrderDetailActivity detail = Shopper.follow(all, OrderDetailActivity.class);
        AppRunner.settle(1000);
        View page = detail.getWindow().getDecorView();
        AppRunner.savePng(page, new File("target/cart/order-detail.png"));
        assertEquals("已完成", Shopper.text(page, R.id.orderStatus));
        assertEquals("订单号：" + received.orderNo, Shopper.text(page, R.id.myorder_number));
        assertEquals("王五", Shopper.text(page, R.id.tv_name));
        assertEquals("北京市北京市西城区测试路8号", Shopper.text(page, R.id.tv_address));
        assertEquals("合计：¥238.00", Shopper.text(page, R.id.orderprice));
        assertEquals("快递单号:" + received.logisticsNumber, Shopper.text(page, R.id.express_number));
        Shopper.click(page, R.id.goods_flow);
        WebViewActivity tracking = Shopper.follow(detail, WebViewActivity.class);
        // The tracking page is a kuaidi100 URL that ends with the order's logistics number.
        assertEquals("http://m.kuaidi100.com/result.jsp?nu=" + received.logisticsNumber, tracking.getIntent().getStringExtra("url"));
        // 联系客服 opens the chat with the selling shop: 1002's owner, the self-run shop's customer service
        assertEquals("wdxt80000001", chatOf(detail).getIntent().getStringExtra("account"));
        // The tea order, built on product 5001, must open a chat with a different account than the
        // 5003 order.
        row(all, tea).findViewById(R.id.orderdetail).performClick();
        OrderDetailActivity teaDetail = Shopper.follow(all, OrderDetailActivity.class);
        AppRunner.settle(1000);
        assertEquals("wdxtkf1001", chatOf(teaDetail).getIntent().getStringExtra("account"));

        // all is still the list activity opened at the start. Deleting needs the positive button
        // of the 是否删除该订单？ dialog, sets the order's deleted flag, and drops its number from the
        // window texts.
        row(all, received).findViewById(R.id.delete_order).performClick();
        Shopper.press(Shopper.dialogSaying("是否删除该订单？"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(Shopper.toastIs("删除成功"));
        assertTrue(received.deleted);
        Shopper.layout(all);
        assertFalse(AppRunner.texts(all.getWindow().getDecorView()).contains("订单号:" + received.orderNo));
    }
}
