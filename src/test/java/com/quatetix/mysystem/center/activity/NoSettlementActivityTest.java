package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Order;

/**
 * Job 85 (the parts served here): the store's unsettled orders, and shipping a paid order. The
 * shipping screen is opened with the intent the order detail screen builds ("orderid"), since the
 * store's order list and detail come from the order routes (see the report).
 */
@RunWith(RobolectricTestRunner.class)
public class NoSettlementActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void unsettledOrdersOfTheShopAreListed() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.supply_no_calculate);
        NoSettlementActivity unsettled = StoreRunner.follow(store, NoSettlementActivity.class);

        assertTrue(StoreRunner.shows(unsettled, "订单号：WD202401020001"));
        assertEquals("¥119.00", StoreRunner.text(unsettled, R.id.no_settlement_money));
    }

    @Test
    public void paidOrderIsShippedWithCompanyAndWaybill() {
        Order order = new Order();
        order.id = AppRunner.backend().state().newId();
        order.orderNo = "WD-TEST-" + order.id;
        order.memberId = "10002";
        order.businessId = "1002";
        order.status = 2;
        order.totalMoney = 45.5;
        AppRunner.backend().state().orders.add(order);
        try {
            StoreRunner.signIn("demo", "abc12345");
            SendGoodsActivity ship = AppRunner.open(SendGoodsActivity.class, new Intent().putExtra("orderid", order.id));
            StoreRunner.click(ship, R.id.btn_sure);
            assertTrue(StoreRunner.toast("请填写物流公司名称"));

            StoreRunner.click(ship, R.id.ll_select_logistics);
            PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            StoreRunner.find(companies.getContentView(), "顺丰速运").performClick();
            assertEquals("顺丰速运", StoreRunner.text(ship, R.id.tv_logitetics_name));
            StoreRunner.click(ship, R.id.btn_sure);
            assertTrue(StoreRunner.toast("请输入物流单号"));

            ((EditText) ship.findViewById(R.id.et_logiteics_number)).setText("SF1234567890");
            StoreRunner.click(ship, R.id.btn_sure);
            assertTrue(StoreRunner.toast("发货成功"));
            assertTrue(ship.isFinishing());
            assertEquals(3, order.status);
            assertEquals("SF1234567890", StoreRunner.data().find("shipments", "orderId", order.id).getString("logisticsNumber"));
        } finally {
            AppRunner.backend().state().orders.remove(order);
        }
    }
}
