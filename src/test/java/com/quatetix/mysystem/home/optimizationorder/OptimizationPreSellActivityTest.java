/*
 * Walks the health pre-sell screen, opened from the health dashboard, against the cart the backend
 * keeps for member 10001 under kind 22. A test picks the 30贴 spec of the footpads, then checks the
 * backend cart, the screen's counter, and the checkout intent with its JSON lines. Other tests
 * check the toasts for an empty cart and an empty search, and the empty view for a search with no
 * match. They also delete the line on the order form, and check select-all after the form is
 * paused and resumed. An @After step empties this cart so that each test starts with it empty.
 */
package com.quatetix.mysystem.home.optimizationorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.CartItem;
import backend.State;

/** Place health pre-sell orders (the cartHealthy cart, up to the checkout). */
@RunWith(RobolectricTestRunner.class)
public class OptimizationPreSellActivityTest {
    /**
     * Cart kind the backend files these items under; both the cleanup and cart() filter by it
     * together with member 10001.
     */
    private static final int HEALTHY_CART = 22;

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void emptyTheCart() {
        State state = AppRunner.backend().state();
        // The removal holds the state's lock, so it does not interleave with other code that
        // synchronizes on the same state.
        synchronized (state) {
            state.cartItems.removeIf(item -> item.kind == HEALTHY_CART && "10001".equals(item.memberId));
        }
    }

    static List<CartItem> cart() {
        // Reads the cart straight from the backend state, so the assertions see what was stored,
        // not only what the screen shows.
        return AppRunner.backend().state().cart("10001", HEALTHY_CART);
    }

    /** Adds one piece of the 30贴 spec of the pre-sell footpads through their row. */
    private static void addOneSpec(OptimizationPreSellActivity screen) {
        RecyclerView products = screen.findViewById(R.id.recyclerView);
        HealthFlow.click(HealthFlow.row(products, "调理预售 艾草足贴").findViewById(R.id.ll_select_rule));
        AppRunner.settle(800);
        // The row is looked up again after the wait, because its spec list is only there once
        // ll_select_rule has opened it.
        View spec = HealthFlow.row(HealthFlow.row(products, "调理预售 艾草足贴").findViewById(R.id.property_recyclerView), "规格:  30贴");
        HealthFlow.click(spec.findViewById(R.id.cart_add_tv));
        AppRunner.settle(500);
    }

    static OptimizationPreSellActivity preSell() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.iv_health_presell));
        // follow opens the screen the dashboard started, which must be the pre-sell screen.
        return HealthFlow.follow(dashboard, OptimizationPreSellActivity.class);
    }

    @Test
    public void agentPreOrdersConditioningGoodsAndGoesToCheckout() {
        OptimizationPreSellActivity screen = preSell();
        RecyclerView products = screen.findViewById(R.id.recyclerView);
        View row = HealthFlow.row(products, "调理预售 艾草足贴");
        // Both prices and the no-subsidy label show before any spec is chosen.
        assertTrue(AppRunner.texts(row).containsAll(Arrays.asList("¥99.0", "¥159.0", "该商品无补助")));
        HealthFlow.click(row.findViewById(R.id.ll_select_rule));
        AppRunner.settle(800);
        RecyclerView specs = HealthFlow.row(products, "调理预售 艾草足贴").findViewById(R.id.property_recyclerView);
        View spec = HealthFlow.row(specs, "规格:  30贴");
        // Three taps on the same spec add up to one cart line of quantity 3, not three lines, as
        // the next checks require.
        for (int i = 0; i < 3; i++) {
            HealthFlow.click(spec.findViewById(R.id.cart_add_tv));
            AppRunner.settle(500);
        }
        assertEquals(1, cart().size());
        assertEquals(3, cart().get(0).quantity);
        // The counter counts pieces: three taps give 已选3件.
        assertEquals("已选3件", ((TextView) screen.findViewById(R.id.atv_info)).getText().toString());

        HealthFlow.click(screen.findViewById(R.id.to_settlement));
        AppRunner.settle(800);
        // The started intent is only inspected here, not opened.
        Intent checkout = HealthFlow.nextScreen(screen);
        assertEquals(HealthOrderComfimActivity.class.getName(), checkout.getComponent().getClassName());
        // 0 is the default, so reading 8 shows the extra was set.
        assertEquals(8, checkout.getIntExtra("productType", 0));
        JSONObject line = JSON.parseArray(checkout.getStringExtra("productJson")).getJSONObject(0);
        // productJson is a JSON array; its first entry must carry the footpads' product 5821, spec
        // 58211 and the quantity 3 from the cart.
        assertEquals(Arrays.asList("5821", "58211", 3), Arrays.asList(line.getString("productId"), line.getString("propertyId"), line.getIntValue("quantity")));
    }

    @Test
    public void searchNeedsANameAndThePreSellCartCanBeEmptied() {
        OptimizationPreSellActivity screen = preSell();
        HealthFlow.click(screen.findViewById(R.id.to_settlement));
        AppRunner.settle(500);
        // Settlement with nothing chosen is refused with a toast.
        assertEquals("还没选择规格，请先添加规格", ShadowToast.getTextOfLatestToast());
        HealthFlow.click(screen.findViewById(R.id.aiv_search));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.aet_search)).setText("灵芝");
        HealthFlow.click(screen.findViewById(R.id.aiv_search));
        AppRunner.settle(800);
        // No product matches 灵芝, so the empty view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        ((TextView) screen.findViewById(R.id.aet_search)).setText("");
        // Clearing the field must bring the footpads back, since addOneSpec looks up their row
        // next.
        AppRunner.settle(800);

        addOneSpec(screen);
        assertEquals(1, cart().size());

        HealthFlow.click(screen.findViewById(R.id.rl_order));
        OptimizationPreSellOrderActivity order = HealthFlow.follow(screen, OptimizationPreSellOrderActivity.class);
        View root = order.getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).containsAll(Arrays.asList("预售订货单", "调理预售 艾草足贴", "30贴")));
        HealthFlow.click(root.findViewById(R.id.cart_edit_tv));
        // Delete needs edit mode first; it removes the line from the backend cart, not only from
        // the form.
        HealthFlow.click(root.findViewById(R.id.cart_delete_tv));
        AppRunner.settle(800);
        assertTrue(cart().isEmpty());
        // 返回 on the back button closes the order form
        AppRunner.bringOnScreen(StoreRunner.find(root, "返回"));
        // The tap on the back icon must finish the order form.
        AppRunner.tap(root.findViewById(R.id.cart_iv_back));
        assertTrue(order.isFinishing());
    }

    @Test
    public void selectAllAfterComingBackKeepsTheOrderFormSelected() {
        OptimizationPreSellActivity screen = preSell();
        addOneSpec(screen);

        HealthFlow.click(screen.findViewById(R.id.rl_order));
        OptimizationPreSellOrderActivity order = HealthFlow.follow(screen, OptimizationPreSellOrderActivity.class);
        AppRunner.settle(800);
        // Pausing and resuming act like leaving the order form and coming back to it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        AppRunner.settle(800);
        View root = order.getWindow().getDecorView();
        // After resuming, the select-all control still reads 全选.
        assertEquals("全选", ((TextView) root.findViewById(R.id.cart_all_tv)).getText().toString());
        HealthFlow.click(root.findViewById(R.id.cart_all_tv));
        AppRunner.settle(800);
        assertTrue(cart().get(0).selected);
        // One piece at ¥99.0 is selected, so the total reads ￥99.00.
        assertEquals("商品总价：￥99.00", ((TextView) root.findViewById(R.id.cart_price_tv)).getText().toString());
    }
}
