/*
 * Tests the agent ordering screen QuanTumProductActivity, reached from the health dashboard's 我要订货
 * row, and the cart it fills. The backend keeps that cart as items of kind QUANTUM_CART for member
 * 10001. The add helper unfolds a product's specs and taps + on one spec, and cart() reads the
 * resulting lines straight from backend state. The tests then follow settlement to
 * HealthOrderComfimActivity, open the more-products list and the class tabs, check stock limits,
 * and use PurchaseOrderActivity's edit and delete. emptyTheCart runs after each test so every test
 * starts with an empty agent cart.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.CartItem;
import backend.HealthState;
import backend.Order;
import backend.State;

/** Order goods as an agent (the agent cart, cartLiangZi, up to the checkout). */
@RunWith(RobolectricTestRunner.class)
public class QuanTumProductActivityTest {
    /**
     * Cart kind that separates this agent cart from other carts in the same backend item list;
     * cart() and emptyTheCart filter on it together with member 10001.
     */
    private static final int QUANTUM_CART = 21;

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void emptyTheCart() {
        State state = AppRunner.backend().state();
        // Synchronizes on the state object around the removal, so it does not interleave with
        // other code that locks the same state.
        synchronized (state) {
            state.cartItems.removeIf(item -> item.kind == QUANTUM_CART && "10001".equals(item.memberId));
        }
    }

    static List<CartItem> cart() {
        return AppRunner.backend().state().cart("10001", QUANTUM_CART);
    }

    /**
     * Opens a fresh dashboard on each call and follows its 我要订货 row, so a second call shows the
     * ordering screen loaded again.
     */
    static QuanTumProductActivity ordering() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "我要订货");
        return HealthFlow.follow(dashboard, QuanTumProductActivity.class);
    }

    /** Unfolds the product's specs and taps + on the spec, times times. */
    static void add(QuanTumProductActivity screen, String product, String spec, int times) {
        RecyclerView products = screen.findViewById(R.id.recyclerview);
        HealthFlow.click(HealthFlow.row(products, product).findViewById(R.id.ll_select_rule));
        // Waits 800 ms for the spec list to unfold before looking it up inside the same product
        // row. It waits 600 ms after each tap so every add lands before the next. A spec row is
        // matched by its label with the exact two-space prefix.
        AppRunner.settle(800);
        RecyclerView specs = HealthFlow.row(products, product).findViewById(R.id.property_recyview);
        View specRow = HealthFlow.row(specs, "规格:  " + spec);
        for (int i = 0; i < times; i++) {
            HealthFlow.click(specRow.findViewById(R.id.cart_add_tv));
            AppRunner.settle(600);
        }
    }

    @Test
    public void agentPutsGoodsInTheOrderCartAndGoesToCheckout() {
        QuanTumProductActivity screen = ordering();
        List<String> texts = HealthFlow.texts(screen);
        // The message is the full text list, so a failure shows what the screen did show.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("新品上市", "热门推荐", "灵芝孢子粉 60g", "¥350.0")));

        // Two taps on 60g 罐装 give one cart line of property 58011 with quantity 2, and the footer
        // reads 已选2件 and ￥700.00, which is 2 × the ¥350.0 list price.
        add(screen, "灵芝孢子粉 60g", "60g 罐装", 2);
        assertEquals(1, cart().size());
        assertEquals("58011", cart().get(0).propertyId);
        assertEquals(2, cart().get(0).quantity);
        assertTrue(HealthFlow.texts(screen).containsAll(Arrays.asList("已选2件", "￥700.00")));

        HealthFlow.click(screen.findViewById(R.id.to_settlement));
        AppRunner.settle(1000);
        HealthOrderComfimActivity confirm = HealthFlow.follow(screen, HealthOrderComfimActivity.class);
        // Checkout receives the lines as the JSON string extra productJson. Its first line must
        // carry product 5801 with the same property and quantity.
        JSONArray lines = JSON.parseArray(confirm.getIntent().getStringExtra("productJson"));
        assertEquals("5801", lines.getJSONObject(0).getString("productId"));
        assertEquals("58011", lines.getJSONObject(0).getString("propertyId"));
        assertEquals(2, lines.getJSONObject(0).getIntValue("quantity"));

        // the agent's checkout: order-goods prices, paid from the agent's order money
        View page = confirm.getWindow().getDecorView();
        Shopper.layout(confirm);
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).containsAll(Arrays.asList("灵芝孢子粉 60g", "共2件", "¥700.00")));
        // Orders for member 10001 before submitting; removing these from the later list leaves
        // only the order just made.
        List<Order> before = AppRunner.backend().state().orders("10001");
        HealthFlow.click(page.findViewById(R.id.tv_submit));
        AppRunner.settle(800);
        // Accepts the dialog offering payment from 健康优选订货款, then enters 135790 in the password
        // dialog that follows.
        HealthFlow.click(HealthFlow.dialogReading("亲，您的该笔订单可以用健康优选订货款支付商品金额，是否要使用").findViewById(R.id.tv_dialog_positive));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input_password_et)).setText("135790");
        HealthFlow.click(password.findViewById(R.id.input_commit_tv));
        AppRunner.settle(800);
        List<Order> after = AppRunner.backend().state().orders("10001");
        after.removeAll(before);
        HealthState health = HealthFlow.health();
        try {
            // Exactly one new order, of type 21, waiting to ship and paid 700.0.
            assertEquals(1, after.size());
            assertEquals("21", health.orderTypes.get(after.get(0).orderNo));
            assertEquals(Order.TO_SHIP, after.get(0).status);
            assertEquals(700.0, after.get(0).payMoney(), 0.001);
            // the ordered lines have left the order cart
            List<String> reopened = HealthFlow.texts(ordering());
            assertTrue(reopened.toString(), reopened.containsAll(Arrays.asList("已选0件", "￥0.00")));
        } finally {
            // Removes the new orders and resets agent 80000001 even when an assertion failed, so
            // later tests find the agent as before.
            after.forEach(o -> health.removeOrder(AppRunner.backend().state(), o));
            health.resetAgent("80000001");
        }
    }

    @Test
    public void theMoreListsSettlementGoesToCheckoutWithTheOrderCart() {
        QuanTumProductActivity screen = ordering();
        add(screen, "灵芝孢子粉 60g", "60g 罐装", 2);
        // The new_more list screen's own settlement must also pass the agent cart's line, with the
        // same property and quantity, to checkout.
        HealthFlow.click(screen.findViewById(R.id.new_more));
        QuanTumMoreProductActivity more = HealthFlow.follow(screen, QuanTumMoreProductActivity.class);
        HealthFlow.click(more.findViewById(R.id.tv_settlement));
        AppRunner.settle(1000);
        HealthOrderComfimActivity confirm = HealthFlow.follow(more, HealthOrderComfimActivity.class);
        JSONArray lines = JSON.parseArray(confirm.getIntent().getStringExtra("productJson"));
        assertEquals("58011", lines.getJSONObject(0).getString("propertyId"));
        assertEquals(2, lines.getJSONObject(0).getIntValue("quantity"));
    }

    @Test
    public void theHealthTabShowsItsChildClasses() {
        QuanTumProductActivity screen = ordering();
        // the class tabs are as wide as their names: several sit side by side
        RecyclerView tabs = screen.findViewById(R.id.parent_type_recy);
        // Tab 1 starting left of the list's right edge means at least two class tabs are in view
        // at once.
        assertTrue(tabs.getChildCount() > 1 && tabs.getChildAt(1).getLeft() < tabs.getWidth());
        HealthFlow.click(HealthFlow.row(tabs, "健康优选"));
        RecyclerView children = screen.findViewById(R.id.childtype_recycler);
        assertEquals(View.VISIBLE, children.getVisibility());
        // Tapping 健康优选 shows the child-class strip; tapping 营养保健 in it then lists its own children
        // 孢子粉 and 益生菌.
        assertTrue(HealthFlow.texts(screen).containsAll(Arrays.asList("全部", "营养保健", "调理养生")));
        HealthFlow.click(HealthFlow.row(children, "营养保健"));
        assertTrue(HealthFlow.texts(screen).containsAll(Arrays.asList("孢子粉", "益生菌")));
    }

    @Test
    public void stockCapsTheCountAndTheOrderCartEditsAndEmptiesIt() {
        QuanTumProductActivity screen = ordering();
        // Settling with an empty cart is refused with a toast.
        HealthFlow.click(screen.findViewById(R.id.to_settlement));
        AppRunner.settle(800);
        assertEquals("还没选择规格，请先添加规格", ShadowToast.getTextOfLatestToast());

        // the 120g gift box has 10 in stock
        add(screen, "灵芝孢子粉 60g", "120g 礼盒", 11);
        assertEquals("已超库存哦", ShadowToast.getTextOfLatestToast());
        assertEquals(10, cart().get(0).quantity);

        HealthFlow.click(screen.findViewById(R.id.rl_order));
        PurchaseOrderActivity order = HealthFlow.follow(screen, PurchaseOrderActivity.class);
        View root = order.getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).toString(), AppRunner.texts(root).contains("灵芝孢子粉 60g"));
        // untick all, then delete with nothing ticked is refused; tick all and delete empties the cart
        HealthFlow.click(root.findViewById(R.id.cart_edit_tv));
        HealthFlow.click(root.findViewById(R.id.cart_all_tv));
        AppRunner.settle(800);
        assertTrue(cart().stream().noneMatch(item -> item.selected));
        HealthFlow.click(root.findViewById(R.id.cart_delete_tv));
        assertEquals("请选择删除商品", ShadowToast.getTextOfLatestToast());
        HealthFlow.click(root.findViewById(R.id.cart_all_tv));
        AppRunner.settle(800);
        HealthFlow.click(root.findViewById(R.id.cart_delete_tv));
        AppRunner.settle(800);
        assertTrue(cart().isEmpty());
        // With the cart empty, the ll_empty view is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());
        // 返回 on the back button closes the order form
        AppRunner.bringOnScreen(StoreRunner.find(root, "返回"));
        AppRunner.tap(root.findViewById(R.id.cart_iv_back));
        assertTrue(order.isFinishing());
    }
}
