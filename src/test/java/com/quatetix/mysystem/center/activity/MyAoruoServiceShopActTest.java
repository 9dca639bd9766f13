/*
 * Tests a service shop home, MyAoruoServiceShopAct, opened directly with an IsServerShopBean
 * extra, and the subsidy and order screens it leads to, against the StoreRunner backend. openShop
 * signs in, builds the shop from JSON with Gson, opens the screen and checks it shows the shop's
 * account number; openOrders goes on to the order list. The tests check the listed claims and
 * orders, the claim detail, and how the order search handles a match, no match and an empty
 * number.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.IsServerShopBean;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A service shop's orders and subsidies. Nothing in the app starts the shop screen; it is opened with
 * the shop (IsServerShopBean) its starter would hand over.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAoruoServiceShopActTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static MyAoruoServiceShopAct openShop() {
        StoreRunner.signIn("demo", "abc12345");
        // Gson fills the bean from JSON whose obj holds the shop's account number, name, address
        // and phone; the server_number check below shows the screen read it from the "bean" extra.
        IsServerShopBean shop = new Gson().fromJson(
                "{\"obj\":{\"accountNo\":\"80000001\",\"name\":\"张三\",\"address\":\"东城区示例路1号\",\"phone\":\"13800000001\"}}",
                IsServerShopBean.class);
        MyAoruoServiceShopAct home = AppRunner.open(MyAoruoServiceShopAct.class, new Intent().putExtra("bean", shop));
        assertEquals("80000001", StoreRunner.text(home, R.id.server_number));
        return home;
    }

    private static ServerShopOrderActivity openOrders() {
        MyAoruoServiceShopAct home = openShop();
        StoreRunner.click(home, R.id.shop_orders);
        return StoreRunner.follow(home, ServerShopOrderActivity.class);
    }

    @Test
    public void subsidyClaimsAreListedAndTheLoadingCloses() {
        MyAoruoServiceShopAct home = openShop();
        StoreRunner.click(home, R.id.shop_subsidies);
        ServerShopSubsidiesActivity subsidies = StoreRunner.follow(home, ServerShopSubsidiesActivity.class);
        assertTrue(StoreRunner.shows(subsidies, "2024-06 补助申请"));
        assertTrue(StoreRunner.shows(subsidies, "1件"));
        // Once the claims are listed, the loading dialog is no longer showing.
        assertFalse(StoreRunner.dialog().isShowing());

        // the claim's detail: the orders of its day and the count the row shows
        StoreRunner.row(subsidies, "2024-06 补助申请").performClick();
        SubsidyDetailAuroraActivity detail = StoreRunner.follow(subsidies, SubsidyDetailAuroraActivity.class);
        assertTrue(StoreRunner.shows(detail, "补水面膜 10片"));
        // The detail's order count "1" matches the "1件" shown on the claim's row.
        assertEquals("1", StoreRunner.text(detail, R.id.tv_orders));
    }

    @Test
    public void ordersAreListedAndFoundByNumber() {
        ServerShopOrderActivity orders = openOrders();
        assertTrue(StoreRunner.shows(orders, "蛋白粉 900g"));
        assertTrue(StoreRunner.shows(orders, "订单号：D202406010001    数量：1"));

        ((EditText) orders.findViewById(R.id.et_order_number)).setText("0002");
        StoreRunner.click(orders, R.id.tv_search);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.rowWith(orders.getWindow().getDecorView(), "补水面膜 10片") == null, 8000));
        assertTrue(StoreRunner.shows(orders, "蛋白粉 900g"));
    }

    @Test
    public void aNumberWithoutOrdersEmptiesTheList() {
        ServerShopOrderActivity orders = openOrders();
        assertTrue(StoreRunner.shows(orders, "蛋白粉 900g"));

        ((EditText) orders.findViewById(R.id.et_order_number)).setText("9999");
        StoreRunner.click(orders, R.id.tv_search);
        // A number with no orders gives "暂无数据" and also removes the rows already shown, polled for
        // up to 8 seconds.
        assertTrue(StoreRunner.toast("暂无数据"));
        assertTrue(AppRunner.waitFor(() -> StoreRunner.rowWith(orders.getWindow().getDecorView(), "蛋白粉 900g") == null, 8000));
    }

    @Test
    public void searchNeedsAnOrderNumber() {
        ServerShopOrderActivity orders = openOrders();
        StoreRunner.click(orders, R.id.tv_search);
        // Searching with an empty number is refused with "请输入订单号再搜索".
        assertTrue(StoreRunner.toast("请输入订单号再搜索"));
    }
}
