/*
 * Robolectric tests check out orders from the health zone's confirm page. One group of tests
 * covers equity vouchers: the voucher cart's 结算 leads to the confirm page, a payment-password
 * dialog, a deduction of inactive wallet points, and then the pay screen. The health pre-sale
 * instead checks out an order paid with the agent's order money, which then shows in the order
 * records. The backend state from Shopper is shared by all tests. Before each test the static cart
 * mode is set to normal; after each, agent 80000001 is restored and member 10001's cart items of
 * kind 22 are cleared. Pre-sale tests diff the order lists from before and after, and delete the
 * orders they make.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.CartActivity;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.home.CertificateGoodsMoreActivity;
import com.quatetix.mysystem.home.optimizationorder.OptimizationPreSellActivity;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.tab.CartFragment;
import com.quatetix.mysystem.tab.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.CartItem;
import backend.HealthState;
import backend.Member;
import backend.Order;

/** Check out an equity-voucher (health zone) order from the voucher cart; the pre-sale's quantum order (and its record). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HealthOrderComfimActivityTest {

    @BeforeClass
    public static void backend() {
        // Called only so that the shared backend state exists before any test signs in.
        Shopper.state();
    }

    @Before
    public void normalMode() {
        // CartFragment.cartModel is static and outlives a test, so it is forced to false before
        // each one to keep the cart out of whatever mode a previous test left.
        CartFragment.cartModel = false;
    }

    /** The voucher cart as the zone's page opens it (CertificateGoodsMoreActivity: CartActivity, type 1), then 结算. */
    static HealthOrderComfimActivity confirmPage(Member m) {
        // Signs the member in, opens the voucher cart, presses 结算, and returns the confirm page
        // laid out and ready to read; later steps need this order.
        Shopper.signIn(m);
        CartActivity cart = AppRunner.open(CartActivity.class, new Intent().putExtra("type", 1));
        AppRunner.settle(1000);
        Shopper.layout(cart);
        // Checks that the voucher goods are listed before checkout, so an empty cart fails here
        // rather than on the confirm page.
        assertTrue(AppRunner.texts(cart.getWindow().getDecorView()).contains("权益凭证·营养套餐"));
        Shopper.click(cart.getWindow().getDecorView(), R.id.cart_shutdown_tv);
        HealthOrderComfimActivity confirm = Shopper.follow(cart, HealthOrderComfimActivity.class);
        // The confirm page loads its data after opening, so it is given a longer wait than the
        // cart.
        AppRunner.settle(1500);
        Shopper.layout(confirm);
        return confirm;
    }

    /** The dialog's words stand on its own plain white panel, not on the page behind its transparent window. */
    static void onWhitePanel(Dialog dialog, int id) {
        // Looks at the parent of the given view; the test fails unless that parent's background is
        // a ColorDrawable of exactly Color.WHITE, so any other drawable also fails.
        android.graphics.drawable.Drawable panel = ((View) dialog.findViewById(id).getParent()).getBackground();
        assertTrue("no white panel", panel instanceof ColorDrawable && ((ColorDrawable) panel).getColor() == Color.WHITE);
    }

    @Test
    public void orderFromTheVoucherCartWithThePoints() throws Exception {
        Member m = Shopper.member(0);
        // Sets the inactive voucher wallet to 500 points; the deduction is checked against this
        // value at the end.
        m.flags.put("walletInactive", "500");
        // Two selected pieces of one voucher spec, which the confirm page prices at 398.00 points.
        Shopper.cart(m, CartItem.VOUCHER, "5101", "51011", 2, true);
        HealthOrderComfimActivity confirm = confirmPage(m);
        View page = confirm.getWindow().getDecorView();
        // The class-level native graphics mode and fixed screen qualifiers make this screenshot a
        // real rendering at a set size.
        AppRunner.savePng(page, new File("target/cart/voucher-confirm.png"));
        List<String> texts = AppRunner.texts(page);
        assertTrue(texts.contains("权益凭证·营养套餐"));
        assertTrue(texts.contains("北京市 北京市 西城区 测试路8号"));
        assertEquals("共2件", Shopper.text(page, R.id.tv_Logistics_tracking));
        assertEquals("398.00", Shopper.text(page, R.id.tv_certificate));
        assertTrue(texts.contains("¥40.00"));

        Shopper.click(page, R.id.tv_submit);
        Dialog check = Shopper.dialogWith(R.id.et_input);
        // The password dialog's content must sit on a white panel of its own.
        onWhitePanel(check, R.id.tv_commit);
        ((EditText) check.findViewById(R.id.et_input)).setText(Shopper.PAY_PASSWORD);
        Shopper.clickText(check.getWindow().getDecorView(), "确定");
        // A correct password with enough points closes the dialog before the pay screen starts.
        assertFalse(check.isShowing());
        Shopper.started(confirm);
        PayActivity pay = Shopper.follow(confirm, PayActivity.class);
        View payPage = pay.getWindow().getDecorView();
        // The pay screen asks for ¥48.00 in money, while the 398.00 points are taken from the
        // wallet.
        assertEquals("¥48.00", Shopper.text(payPage, R.id.pay_money_tv));
        // the zone's orders are paid by Alipay or WeChat only
        assertEquals(View.GONE, payPage.findViewById(R.id.pay_nomal_re).getVisibility());
        assertEquals(View.VISIBLE, payPage.findViewById(R.id.pay_zfb_re).getVisibility());

        // Exactly one order is made and it records the 398 points; the wallet drops from 500 to
        // 500 − 398 = 102.00, and the voucher cart is emptied.
        List<Order> orders = Shopper.ordersOf(m);
        assertEquals(1, orders.size());
        assertEquals(398.0, orders.get(0).voucherPoints, 0.001);
        assertEquals("102.00", m.flag("walletInactive", ""));
        assertTrue(Shopper.state().cart(m.id, CartItem.VOUCHER).isEmpty());
    }

    /** The seeded member exchanges two pieces from the home page's zone (CertificateGoodsMoreActivity) with its own wallet's points. */
    @Test
    public void demoExchangesTwoPiecesFromTheZoneWithItsSeededPoints() {
        // Goes from the home page through the zone's more link to the product page, then opens the
        // spec popup with info_gm_tv.
        CertificateGoodsMoreActivity zone = Shop.tap(Shop.home(), R.id.atv_certificate_more, CertificateGoodsMoreActivity.class);
        InfoActivity info = Shop.tapText(zone, "菊花枸杞养生茶 20包", InfoActivity.class);
        Shop.tap(info, R.id.info_gm_tv);
        // The spec panel is a PopupWindow, not a dialog, so it is fetched as the application's
        // latest popup.
        View panel = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Shop.tapText(panel, "20包");
        // One press of add raises the quantity to the two pieces; upload then submits the choice
        // and opens the confirm page.
        panel.findViewById(R.id.add).performClick();
        panel.findViewById(R.id.upload).performClick();
        HealthOrderComfimActivity confirm = Shopper.follow(info, HealthOrderComfimActivity.class);
        Shop.settle();
        Shopper.layout(confirm);
        View page = confirm.getWindow().getDecorView();
        // The two pieces cost 116.00 points.
        assertEquals("116.00", Shopper.text(page, R.id.tv_certificate));

        Shopper.click(page, R.id.tv_submit);
        Dialog check = Shopper.dialogWith(R.id.et_input);
        ((EditText) check.findViewById(R.id.et_input)).setText("135790");
        Shopper.clickText(check.getWindow().getDecorView(), "确定");
        Shopper.started(confirm);
        PayActivity pay = Shopper.follow(confirm, PayActivity.class);
        assertEquals("¥116.00", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));
        // The seeded member's wallet now reads 884.00, after this order's 116.00 points.
        assertEquals("884.00", Shopper.state().memberByNo("80000001").flag("walletInactive", ""));
    }

    @Test
    public void theWalletChecksThePasswordAndThePoints() {
        Member m = Shopper.member(0);
        // 100 points cannot cover one piece of this spec, which costs 398 / 2 = 199 points, so the
        // second attempt must be refused.
        m.flags.put("walletInactive", "100");
        Shopper.cart(m, CartItem.VOUCHER, "5101", "51011", 1, true);
        HealthOrderComfimActivity confirm = confirmPage(m);
        View page = confirm.getWindow().getDecorView();

        Shopper.click(page, R.id.tv_submit);
        Dialog check = Shopper.dialogWith(R.id.et_input);
        EditText field = check.findViewById(R.id.et_input);
        // the password shows as dots, and the keyboard's Go key sends it
        field.setText("000000");
        // The field masks input with a PasswordTransformationMethod, and its action bits, masked
        // with IME_MASK_ACTION, equal IME_ACTION_GO.
        assertTrue(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertEquals(android.view.inputmethod.EditorInfo.IME_ACTION_GO, field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        // Sending the Go action submits just as the button does, and the wrong password gives the
        // error toast.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        assertTrue(Shopper.toastIs("支付密码错误"));

        // The dialog is reopened from the page for the second attempt.
        Shopper.click(page, R.id.tv_submit);
        check = Shopper.dialogWith(R.id.et_input);
        ((EditText) check.findViewById(R.id.et_input)).setText(Shopper.PAY_PASSWORD);
        Shopper.clickText(check.getWindow().getDecorView(), "确定");
        // With the right password, the shortage of points is reported; no order is made, the
        // wallet keeps 100, and the cart line stays.
        assertTrue(Shopper.toastIs("待激活权益凭证积分余额不足"));
        assertTrue(Shopper.ordersOf(m).isEmpty());
        assertEquals("100", m.flag("walletInactive", ""));
        assertEquals(1, Shopper.state().cart(m.id, CartItem.VOUCHER).size());
    }

    @Test
    public void aRemarkTypedOnOneLineIsNotShownForTheLineBoundToItsRowNext() {
        Member m = Shopper.member(0);
        // Two cart lines give the goods list two rows to rebind between.
        Shopper.cart(m, CartItem.VOUCHER, "5101", "51011", 1, true);
        Shopper.cart(m, CartItem.VOUCHER, "5105", "51051", 1, true);
        HealthOrderComfimActivity confirm = confirmPage(m);
        android.support.v7.widget.RecyclerView goods = confirm.findViewById(R.id.rv_goods_info);
        android.support.v7.widget.RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(0);
        ((EditText) row.itemView.findViewById(R.id.et_remark)).setText("请尽快发货");
        // Rebinds the holder that now holds a typed remark to the second line, as RecyclerView
        // does when it recycles a row.
        goods.getAdapter().bindViewHolder(row, 1);
        // The second line's row must show an empty remark, so text typed for one line never shows
        // for another.
        assertEquals("", ((EditText) row.itemView.findViewById(R.id.et_remark)).getText().toString());
    }

    @After
    public void putTheAgentBack() {
        // The pre-sale tests remove and change this agent's record, so it is put back after every
        // test.
        HealthFlow.health().resetAgent("80000001");
        backend.State state = Shopper.state();
        synchronized (state) {
            // Member 10001's cart items of kind 22 are removed while holding the state's monitor,
            // so the removal runs under the same lock as other code that synchronizes on the
            // state.
            state.cartItems.removeIf(item -> item.kind == 22 && "10001".equals(item.memberId));
        }
    }

    /** The agent's balance could not be read when the page opened: the order is still made and goes to payment. */
    @Test
    public void withoutTheBalanceThePreSellOrderGoesToPayment() {
        HealthState health = HealthFlow.health();
        // Orders from before the run are kept so that only the order this test makes is left after
        // removeAll.
        List<Order> before = Shopper.state().orders("10001");
        OptimizationPreSellActivity preSell = preSellWith(1);
        HealthFlow.click(preSell.findViewById(R.id.to_settlement));
        AppRunner.settle(800);
        // The agent is removed after settlement but before the confirm page opens, so its balance
        // cannot be read on opening; it is restored once the page is laid out, so submitting still
        // works.
        health.agents.remove("80000001");
        HealthOrderComfimActivity confirm = HealthFlow.follow(preSell, HealthOrderComfimActivity.class);
        Shopper.layout(confirm);
        health.resetAgent("80000001");
        // Closes the delivery notice so the submit button can be reached.
        Shopper.clickText(Shopper.dialogWith(R.id.tv_know).getWindow().getDecorView(), "知道了");

        HealthFlow.click(confirm.findViewById(R.id.tv_submit));
        AppRunner.settle(800);
        List<Order> after = Shopper.state().orders("10001");
        after.removeAll(before);
        assertEquals(1, after.size());
        // Deletes the new order, since the order records test expects exactly two rows for this
        // agent.
        health.removeOrder(Shopper.state(), after.get(0));
        // Without a balance, no order-money prompt appears and the order goes straight to the pay
        // screen.
        assertTrue(HealthFlow.startedScreens(confirm).contains(PayActivity.class.getName()));
    }

    /** The health pre-sale checks out as a quantum order that the agent pays with its order money. */
    @Test
    public void preSellOrderIsPaidWithTheAgentsOrderMoney() {
        HealthState health = HealthFlow.health();
        health.resetAgent("80000001");
        List<Order> before = Shopper.state().orders("10001");
        // Three pieces at ¥99 each give the ¥297.00 checked on the page and charged below.
        OptimizationPreSellActivity preSell = preSellWith(3);
        HealthFlow.click(preSell.findViewById(R.id.to_settlement));
        AppRunner.settle(800);
        HealthOrderComfimActivity confirm = HealthFlow.follow(preSell, HealthOrderComfimActivity.class);
        View page = confirm.getWindow().getDecorView();
        Shopper.layout(confirm);
        // the pre-sale's delivery-time notice reads the setting and closes with 知道了
        Dialog notice = Shopper.dialogWith(R.id.tv_know);
        onWhitePanel(notice, R.id.tv_know);
        assertEquals("延迟收货提示", Shopper.text(notice.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(AppRunner.texts(notice.getWindow().getDecorView()).contains("健康特区商品为预售商品，按预售时间发货，请耐心等待收货"));
        Shopper.clickText(notice.getWindow().getDecorView(), "知道了");
        assertFalse(notice.isShowing());
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).containsAll(java.util.Arrays.asList("调理预售 艾草足贴", "共3件", "¥297.00")));

        HealthFlow.click(page.findViewById(R.id.tv_submit));
        AppRunner.settle(800);
        // Accepting the prompt to pay with order money opens the payment password dialog.
        HealthFlow.click(HealthFlow.dialogReading("亲，您的该笔订单可以用健康优选订货款支付商品金额，是否要使用").findViewById(R.id.tv_dialog_positive));
        Dialog password = ShadowDialog.getLatestDialog();
        HealthFlow.click(password.findViewById(R.id.input_commit_tv));
        // Submitting with an empty field gives the request-for-password toast and keeps the dialog
        // open.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.input_password_et)).setText("135790");
        HealthFlow.click(password.findViewById(R.id.input_commit_tv));
        AppRunner.settle(800);
        // A paid order closes the confirm page.
        assertTrue(confirm.isFinishing());

        List<Order> after = Shopper.state().orders("10001");
        after.removeAll(before);
        assertEquals(1, after.size());
        Order order = after.get(0);
        // The order is typed "21", waits for shipping, cost 297, and holds product 5821.
        assertEquals("21", health.orderTypes.get(order.orderNo));
        assertEquals(Order.TO_SHIP, order.status);
        assertEquals(297.0, order.payMoney(), 0.001);
        assertEquals("5821", order.lines.get(0).productId);
        // The balance is compared with compareTo, so 4703 matches whatever scale the stored value
        // has; equals would also compare the scale.
        assertEquals(0, new java.math.BigDecimal("4703").compareTo(health.agent("80000001").getBigDecimal("accountMoney")));

        // the order records show it; its detail gives the agent's address and the shop's customer service
        HealthOrderRecordActivity records = HealthOrderRecordActivityTest.records();
        HealthFlow.click(HealthFlow.row(records.findViewById(R.id.rv_common), order.orderNo).findViewById(R.id.tv_order_detail));
        HealthOrderDetailActivity detail = HealthFlow.follow(records, HealthOrderDetailActivity.class);
        assertTrue(HealthFlow.texts(detail).containsAll(java.util.Arrays.asList("张三", "北京市北京市东城区东城区健康路8号", "297.00")));
        HealthFlow.click(detail.findViewById(R.id.tv_contact_customer_service));
        AppRunner.settle(1500);
        // Contacting customer service starts the chat screen; the order is then deleted so it does
        // not show up in other tests' records.
        assertTrue(HealthFlow.startedScreens(detail).contains(P2PMessageActivity.class.getName()));
        health.removeOrder(Shopper.state(), order);
    }

    /** From the dashboard to the health pre-sale, with this many of 艾草足贴's 30贴 spec added. */
    private static OptimizationPreSellActivity preSellWith(int pieces) {
        // Opens the pre-sale from the dashboard's pre-sale image.
        com.quatetix.mysystem.center.health.HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.iv_health_presell));
        OptimizationPreSellActivity preSell = HealthFlow.follow(dashboard, OptimizationPreSellActivity.class);
        android.support.v7.widget.RecyclerView products = preSell.findViewById(R.id.recyclerView);
        // Tapping ll_select_rule expands the product's spec list, which loads before the spec row
        // can be found.
        HealthFlow.click(HealthFlow.row(products, "调理预售 艾草足贴").findViewById(R.id.ll_select_rule));
        AppRunner.settle(800);
        // The spec row is looked up inside the product's own property list, so a spec of the same
        // name under another product is not picked.
        View spec = HealthFlow.row(HealthFlow.row(products, "调理预售 艾草足贴").findViewById(R.id.property_recyclerView), "规格:  30贴");
        for (int i = 0; i < pieces; i++) {
            // Each click adds one piece; the wait after each lets that addition finish before the
            // next click.
            HealthFlow.click(spec.findViewById(R.id.cart_add_tv));
            AppRunner.settle(500);
        }
        return preSell;
    }
}
