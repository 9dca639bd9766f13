/*
 * Robolectric tests of the product-zone screen in its two modes. From the dashboard's construction
 * screen it is the hot-sell zone paid from the subsidy balance: picking a spec, settling,
 * confirming the notice and entering the payment password lead to checkout with productType 11.
 * The tests also cover no goods, an empty or wrong password, and a short balance, which goes to
 * checkout without a password. From the Me tab it is the exchange zone with productType 77,
 * followed through checkout, where a missing address is refused, to an order carrying the member's
 * address. reset restores the subsidy data, which one test lowers.
 */
package com.quatetix.mysystem.center.health.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import backend.CartStore;
import backend.OrderRoutes;

/** Order from a product zone: the hot-sell zone paid from the subsidy balance, the exchange zone. */
@RunWith(RobolectricTestRunner.class)
public class HotZoneActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void reset() {
        HealthFlow.health().resetData("subsidy");
    }

    /**
     * The path goes dashboard, then construction screen, then hot-sell zone, each step followed
     * through the intent the previous screen started.
     */
    static HotZoneActivity hotSellZone() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.tv_agent_construction_management));
        AgentConstructionManagementActivity construction = HealthFlow.follow(dashboard, AgentConstructionManagementActivity.class);
        HealthFlow.click(construction.findViewById(R.id.atv_hot_sell_zone));
        return HealthFlow.follow(construction, HotZoneActivity.class);
    }

    /**
     * This expands the product's spec selector, waits for the spec list to bind, and taps add on
     * the chosen spec the given number of times. Two taps at 198.00 each give the 396.00 shown in
     * the first test.
     */
    static void pick(HotZoneActivity zone, int times) {
        RecyclerView products = zone.findViewById(R.id.recyclerview);
        HealthFlow.click(HealthFlow.row(products, "热销专区 阿胶糕 500g").findViewById(R.id.ll_select_rule));
        AppRunner.settle(800);
        View spec = HealthFlow.row(HealthFlow.row(products, "热销专区 阿胶糕 500g").findViewById(R.id.property_recyview), "规格：500g 礼盒");
        for (int i = 0; i < times; i++) {
            HealthFlow.click(spec.findViewById(R.id.cart_add_tv));
        }
    }

    /**
     * The wait after the settle tap lets the notice dialog appear.
     */
    static void settle(HotZoneActivity zone) {
        HealthFlow.click(zone.findViewById(R.id.tv_settlement));
        AppRunner.settle(800);
    }

    /**
     * This fills the newest dialog, so it must be called while the password dialog is the latest
     * one shown.
     */
    static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_password_et)).setText(password);
        HealthFlow.click(dialog.findViewById(R.id.input_commit_tv));
        AppRunner.settle(800);
    }

    @Test
    public void agentPaysHotSellGoodsFromTheSubsidyBalanceAndGoesToCheckout() {
        HotZoneActivity zone = hotSellZone();
        pick(zone, 2);
        assertTrue(HealthFlow.texts(zone).containsAll(Arrays.asList("已选2件", "￥396.00")));
        settle(zone);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice compares the 860.0 balance with the 396.00 cost of two items.
        assertTrue(AppRunner.texts(notice.getWindow().getDecorView()).containsAll(Arrays.asList("购买须知",
                "您当前热销产品补贴余额为860.0元，购买该商品将消耗396.00元，您确定需要购买吗？")));
        HealthFlow.click(notice.findViewById(R.id.positiveButton));
        // With the password accepted, the zone starts checkout, and the started intent is
        // inspected below.
        enterPassword("135790");

        Intent checkout = HealthFlow.nextScreen(zone);
        assertEquals(HealthOrderComfimActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(11, checkout.getIntExtra("productType", 0));
        JSONObject line = JSON.parseArray(checkout.getStringExtra("productJson")).getJSONObject(0);
        // The single order line carries the product, its spec and the quantity of 2 picked above.
        assertEquals(Arrays.asList("5831", "58311", 2), Arrays.asList(line.getString("productId"), line.getString("propertyId"), line.getIntValue("quantity")));
    }

    @Test
    public void goodsThePaymentPasswordAndTheBalanceDecideHowTheOrderGoesOn() {
        HotZoneActivity zone = hotSellZone();
        // Settling with nothing picked is refused with a toast.
        settle(zone);
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        pick(zone, 1);
        settle(zone);
        HealthFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // An empty password is rejected before any check against the account.
        enterPassword("");
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        enterPassword("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // After both rejected passwords no screen has been started.
        assertEquals(null, HealthFlow.nextScreen(zone));

        // not enough balance: the order goes to checkout to be paid otherwise, no password asked
        HealthFlow.health().data.getJSONObject("subsidy").getJSONObject("erect").getJSONObject("80000001")
                .put("balanceAccount", new BigDecimal("100"));
        settle(zone);
        Dialog short_ = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(short_.getWindow().getDecorView()).contains(
                "您当前热销产品补贴余额为100.0元，购买该商品将需要198.00元，您的热销产品补贴余额不足。"));
        HealthFlow.click(short_.findViewById(R.id.positiveButton));
        // With a short balance the confirm leads straight to checkout, with no password dialog.
        assertEquals(HealthOrderComfimActivity.class.getName(), HealthFlow.nextScreen(zone).getComponent().getClassName());
    }

    @Test
    public void dealerExchangesGoodsWithTheHealthySaleAccount() {
        MainActivity main = HealthFlow.meTab();
        HealthFlow.tapGrid(main, "健康销售管理");
        AgentConstructionManagementActivity sales = HealthFlow.follow(main, AgentConstructionManagementActivity.class);
        HealthFlow.click(sales.findViewById(R.id.atv_go_zone));
        HotZoneActivity zone = HealthFlow.follow(sales, HotZoneActivity.class);
        assertTrue(HealthFlow.texts(zone).contains("产品兑换专区"));
        pick(zone, 1);
        settle(zone);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(notice.getWindow().getDecorView()).contains(
                "您当前健康销售补助账户余额为100.0元，购买该商品将需要198.00元，您的健康销售补助账户额不足。"));
        HealthFlow.click(notice.findViewById(R.id.positiveButton));
        Intent checkout = HealthFlow.nextScreen(zone);
        // The exchange zone marks its checkout with productType 77.
        assertEquals(77, checkout.getIntExtra("productType", 0));

        // the checkout shows the member's default address; without one the order is refused
        java.util.List<JSONObject> addresses = CartStore.of(AppRunner.backend().state()).addresses;
        java.util.List<JSONObject> mine = CartStore.of(AppRunner.backend().state()).addresses("10001");
        addresses.removeAll(mine);
        try {
            // The checkout is opened with the same intent the zone started.
            HealthOrderComfimActivity confirm = AppRunner.open(HealthOrderComfimActivity.class, checkout);
            AppRunner.settle(1500);
            HealthFlow.click(confirm.findViewById(R.id.tv_submit));
            AppRunner.waitFor(() -> "收货地址不能为空".equals(ShadowToast.getTextOfLatestToast()), 3000);
            assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        } finally {
            addresses.addAll(mine);
        }
        // After the addresses are restored, the same checkout is opened again, now with the
        // default address.
        HealthOrderComfimActivity confirm = AppRunner.open(HealthOrderComfimActivity.class, checkout);
        AppRunner.settle(1500);
        assertTrue(HealthFlow.texts(confirm).contains("北京市 北京市 东城区 东城区示例路1号"));
        HealthFlow.click(confirm.findViewById(R.id.tv_submit));
        AppRunner.settle(1500);
        Intent pay = HealthFlow.nextScreen(confirm);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order is looked up by the OrderNo passed to the pay screen, and its address must be
        // the member's default one.
        assertEquals("东城区示例路1号", OrderRoutes.order(AppRunner.backend().state(), pay.getStringExtra("OrderNo")).address.getString("address"));
    }
}
