package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 83: publish and manage the store's products (smart contracts). */
@RunWith(RobolectricTestRunner.class)
public class ProductManagerActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static ProductManagerActivity openSaved() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_product_manager);
        ProductManagerActivity products = StoreRunner.follow(store, ProductManagerActivity.class);
        StoreRunner.row(products, "补水面膜 10片");
        ((TabLayout) products.findViewById(R.id.tablayout)).getTabAt(1).select();
        StoreRunner.row(products, "蓝牙耳机（已下架）");
        return products;
    }

    @Test
    public void savedContractIsPublishedWithTheAccountPassword() {
        JSONObject product = AppRunner.backend().state().product("5006");
        try {
            ProductManagerActivity products = openSaved();
            View row = StoreRunner.row(products, "蓝牙耳机（已下架）");
            assertEquals("库存：8", StoreRunner.text(row.findViewById(R.id.tv_product_stock)));
            row.findViewById(R.id.tv_shelf).performClick();
            StoreRunner.enterPassword("abc12345");

            assertTrue(AppRunner.waitFor(() -> product.getIntValue("isUse") == 1, 8000));
            // the saved list is loaded again, without the published one
            assertTrue(StoreRunner.toast("暂无数据"));
            assertTrue(StoreRunner.rowWith(products.getWindow().getDecorView(), "蓝牙耳机（已下架）") == null);
        } finally {
            product.put("isUse", 0);
        }
    }

    @Test
    public void searchNeedsANameAndShelfChangesNeedTheRightPassword() {
        ProductManagerActivity products = openSaved();
        ((EditText) products.findViewById(R.id.et_title)).setText("");
        StoreRunner.click(products, R.id.iv_search);
        assertTrue(StoreRunner.toast("请输入名称后再试"));

        View row = StoreRunner.row(products, "蓝牙耳机（已下架）");
        row.findViewById(R.id.tv_shelf).performClick();
        StoreRunner.enterPassword("");
        assertTrue(StoreRunner.toast("请输入账户密码"));
        StoreRunner.enterPassword("wrong999");
        assertTrue(StoreRunner.toast("账户密码错误"));
        assertEquals(0, AppRunner.backend().state().product("5006").getIntValue("isUse"));
    }
}
