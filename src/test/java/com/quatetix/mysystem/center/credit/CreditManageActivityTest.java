/*
 * Tests the credit management screens from the Me tab as member 80000001. They use StoreRunner's
 * data lists (creditShops, creditGifts, creditOrders, creditSubsidies) and the backend state's
 * members and orders. Before each test the member is marked approved and a shop address is added,
 * and both are undone after each test. Tests that pay, add orders or change records restore
 * balances, flags and records and trim the order lists in finally. Several tests read the newest
 * orders by index, which relies on new orders being appended.
 */
package com.quatetix.mysystem.center.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.activity.SubsidyManagerActivity;
import com.quatetix.mysystem.center.health.construction.HotZoneActivity;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/**
 * Subsidies (a month's subsidy claimed in goods), claiming a gift and shop orders (take the goods,
 * the order's detail, orders paid on the pay page, the gift and health orders' lists) of an approved
 * brand operator with its shop address set, from the Me tab's "产品授信管理".
 */
@RunWith(RobolectricTestRunner.class)
public class CreditManageActivityTest {
    /**
     * Keeps the member's credit status from before the test so that restore can put it back.
     */
    private String creditBefore;
    /**
     * Keeps the exact address object that was added, so restore removes that instance from
     * creditShops.
     */
    private JSONObject address;

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Before
    public void approvedOperatorWithAddress() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        creditBefore = demo.creditStatus;
        // Marks the member as approved for the duration of each test; without this the credit
        // screens would not be reached in this approved state.
        demo.creditStatus = "SUCCESS";
        address = JSONObject.parseObject("{\"auroraCode\":\"80000001\",\"realName\":\"张三\",\"memberMibile\":\"13800000001\","
                + "\"provinceName\":\"北京市\",\"cityName\":\"北京市\",\"areaName\":\"东城区\",\"streetAddress\":\"东华门大街8号\"}");
        StoreRunner.data().list("creditShops").add(address);
    }

    @After
    public void restore() {
        AppRunner.backend().state().memberByNo("80000001").creditStatus = creditBefore;
        StoreRunner.data().list("creditShops").remove(address);
    }

    /**
     * Opens main tab index 3 and picks the credit menu entry. It then checks the address line,
     * which joins province, city, area and street with no separators.
     */
    private static CreditManageActivity openCredit() {
        MainActivity main = StoreRunner.tab("demo", "abc12345", 3);
        StoreRunner.meMenu(main, "产品授信管理");
        CreditManageActivity credit = StoreRunner.follow(main, CreditManageActivity.class);
        assertTrue(StoreRunner.shows(credit, "北京市北京市东城区东华门大街8号"));
        return credit;
    }

    @Test
    public void giftIsClaimedThroughAPostageOrder() {
        JSONObject gift = StoreRunner.data().find("creditGifts", "auroraCode", "80000001");
        int ordersBefore = AppRunner.backend().state().orders.size();
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        // Keeps the balance so the finally block can restore it after paying.
        double balance = demo.amount;
        try {
            CreditManageActivity credit = openCredit();
            assertTrue(StoreRunner.shows(credit, "领取赠品"));
            StoreRunner.find(credit.getWindow().getDecorView(), "领取赠品").performClick();
            GainAwardActivity award = StoreRunner.follow(credit, GainAwardActivity.class);
            View row = StoreRunner.row(award, "坚果礼包 1kg");
            row.findViewById(R.id.tv_awardItem_get).performClick();

            // Claiming the gift starts PayActivity for 10.0 with the gift's name. Before payment
            // it has already marked the gift's isStatus as "1" and added one order.
            Intent pay = StoreRunner.started(award, PayActivity.class);
            assertEquals("10.0", pay.getStringExtra("PayMoney"));
            assertEquals("坚果礼包 1kg", pay.getStringExtra("ProductNames"));
            assertEquals("1", gift.getString("isStatus"));
            assertEquals(ordersBefore + 1, AppRunner.backend().state().orders.size());

            // paid from the balance: it drops by the ¥10.00 the pay screen shows
            PayActivity payScreen = AppRunner.open(PayActivity.class, pay);
            assertEquals("¥10.00", StoreRunner.text(payScreen, R.id.pay_money_tv));
            StoreRunner.click(payScreen, R.id.pay_nomal_re);
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword(demo.payPwd);
            assertTrue(StoreRunner.toast("支付成功"));
            // Paying from the balance with the member's pay password lowers the balance by exactly
            // 10, within 0.001.
            assertEquals(balance - 10, demo.amount, 0.001);
        } finally {
            // Restores the balance and the gift's flags, then removes the added orders from the
            // end of the list.
            demo.amount = balance;
            gift.put("isStatus", "0");
            gift.put("received", "N");
            while (AppRunner.backend().state().orders.size() > ordersBefore) {
                AppRunner.backend().state().orders.remove(AppRunner.backend().state().orders.size() - 1);
            }
        }
    }

    @Test
    public void paidOrderGoodsAreTakenOnce() {
        // Holds the live record of order 2401 so that quGoods can be checked and reset to false
        // afterwards.
        JSONObject order = StoreRunner.data().find("creditOrders", "id", "2401");
        try {
            CreditManageActivity credit = openCredit();
            StoreRunner.click(credit, R.id.tv_creditItem_showOrder);
            ShopOrderActivity orders = StoreRunner.follow(credit, ShopOrderActivity.class);
            View row = StoreRunner.row(orders, "待发货");
            // claimGoods on the awaiting-shipment row takes the goods, which sets quGoods on the
            // order.
            row.findViewById(R.id.claimGoods).performClick();

            assertTrue(StoreRunner.toast("取货成功"));
            assertTrue(order.getBooleanValue("quGoods"));
            // The list refreshes within 5 s to show the order as taken.
            assertTrue(AppRunner.waitFor(() -> StoreRunner.rowWith(orders.getWindow().getDecorView(), "已取货") != null, 5000));

            StoreRunner.row(orders, "订单号：G202408010001").findViewById(R.id.orderdetail).performClick();
            ShopOrderDetailActivity detail = StoreRunner.follow(orders, ShopOrderDetailActivity.class);
            assertTrue(StoreRunner.shows(detail, "北京市北京市东城区东华门大街8号"));
            assertTrue(StoreRunner.shows(detail, "13800000001"));
            assertTrue(StoreRunner.shows(detail, "订单号：G202408010001"));
            // On the detail of an order already taken, the take button is disabled.
            assertFalse("taken once", detail.findViewById(R.id.claimGoods).isEnabled());
        } finally {
            order.put("quGoods", false);
        }
    }

    @Test
    public void aRowReusedFromATakenOrderOffersTheTakingForAnOrderNotTaken() {
        JSONObject taken = StoreRunner.data().find("creditOrders", "id", "2401");
        // Copies order 2401 through its JSON text into a separate order, 2402, with its own
        // number. Order 2401 is then marked taken, so the list holds one taken order and one
        // untaken order.
        JSONObject notTaken = JSONObject.parseObject(taken.toJSONString()).fluentPut("id", "2402").fluentPut("no", "G202408010002");
        taken.put("quGoods", true);
        StoreRunner.data().list("creditOrders").add(notTaken);
        try {
            CreditManageActivity credit = openCredit();
            StoreRunner.click(credit, R.id.tv_creditItem_showOrder);
            ShopOrderActivity orders = StoreRunner.follow(credit, ShopOrderActivity.class);
            // Takes the view holder showing the taken order, so it can be reused for the other
            // order below.
            RecyclerView.ViewHolder row = orders.mRecyclerView.findContainingViewHolder(StoreRunner.row(orders, "订单号：G202408010001"));
            AppRunner.waitFor(() -> orders.mRecyclerView.getAdapter().getItemCount() > 1, 5000);
            java.util.List<com.quatetix.mysystem.bean.ShopOrderInfoBean.ObjBean> shown = ((com.quatetix.mysystem.center.credit.adapter.ShopOrderAdapter) orders.mRecyclerView.getAdapter()).getData();
            // Finds the adapter position of order 2402; getAsInt throws when that order is not in
            // the data.
            int notTakenAt = java.util.stream.IntStream.range(0, shown.size()).filter(i -> "2402".equals(shown.get(i).getId())).findFirst().getAsInt();
            // Rebinds the taken order's holder to the untaken order, as RecyclerView does when it
            // recycles a row. The claim button must come back visible, enabled and labelled 确认取货
            // rather than keep the taken state.
            orders.mRecyclerView.getAdapter().bindViewHolder(row, notTakenAt);
            View claim = row.itemView.findViewById(R.id.claimGoods);
            assertEquals("确认取货", StoreRunner.text(claim));
            assertTrue(claim.isShown() && claim.isEnabled());
        } finally {
            taken.put("quGoods", false);
            StoreRunner.data().list("creditOrders").remove(notTaken);
        }
    }

    /** The row of the order with this number in the shop-order list the credit page opens with the view of this id, or null. */
    private static View listed(CreditManageActivity credit, int list, String no) {
        // Opens the order list with the given button, waits for at least one item and scrolls to
        // the last one so that the newest order is laid out. It then returns that order's row, or
        // null.
        StoreRunner.click(credit, list);
        ShopOrderActivity orders = StoreRunner.follow(credit, ShopOrderActivity.class);
        AppRunner.waitFor(() -> orders.mRecyclerView.getAdapter().getItemCount() > 0, 5000);
        orders.mRecyclerView.scrollToPosition(orders.mRecyclerView.getAdapter().getItemCount() - 1);
        AppRunner.settle(300);
        return StoreRunner.rowWith(orders.getWindow().getDecorView(), "订单号：" + no);
    }

    @Test
    public void anOrderPaidOnThePayPageIsListedPaid() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        double amount = demo.amount;
        int ordersBefore = StoreRunner.data().list("creditOrders").size();
        // Sets the balance to 150 and the aotemaiBalance flag to 900 for this test; both are
        // restored in finally.
        demo.amount = 150;
        demo.flags.put("aotemaiBalance", "900");
        try {
            CreditManageActivity credit = openCredit();
            StoreRunner.click(credit, R.id.tv_creditItem_order);
            OrderGoodsActivity order = StoreRunner.follow(credit, OrderGoodsActivity.class);
            for (int i = 0; i < 2; i++) {
                StoreRunner.row(order, "补水面膜 10片").findViewById(R.id.add).performClick();
                AppRunner.settle(300);
            }
            // Two masks total ¥198.0, so each costs 99.0.
            AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥198.0"), 8000);
            StoreRunner.click(order, R.id.tv_to_settlement);
            // Holding the first dialog lets the wait detect when a different dialog has replaced
            // it.
            android.app.Dialog settle = StoreRunner.dialog();
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            AppRunner.waitFor(() -> StoreRunner.dialog() != settle, 5000);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE); // the credit falls short: paid on the pay page
            PayActivity pay = AppRunner.open(PayActivity.class, StoreRunner.started(order, PayActivity.class));
            StoreRunner.click(pay, R.id.pay_aotemai);
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword(demo.payPwd);
            assertTrue(StoreRunner.toast("支付成功"));

            // The order made by this payment is the first one added, at index ordersBefore.
            String no = ((JSONObject) StoreRunner.data().list("creditOrders").get(ordersBefore)).getString("no");
            View row = listed(credit, R.id.tv_creditItem_showOrder, no);
            assertEquals("待发货", StoreRunner.text(row.findViewById(R.id.orderStatus)));
            // A paid order shows a payment time in the form yyyy-MM-dd HH:mm:ss.
            assertTrue(StoreRunner.text(row.findViewById(R.id.paymenttime)).matches("支付时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        } finally {
            demo.amount = amount;
            demo.flags.remove("aotemaiBalance");
            // Removes at index ordersBefore until the list is back to its starting size, so every
            // added order goes, oldest first.
            while (StoreRunner.data().list("creditOrders").size() > ordersBefore) {
                StoreRunner.data().list("creditOrders").remove(ordersBefore);
            }
        }
    }

    @Test
    public void giftAndHealthOrdersAreListedApart() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        double amount = demo.amount;
        int ordersBefore = StoreRunner.data().list("creditOrders").size();
        try {
            CreditManageActivity credit = openCredit();
            StoreRunner.click(credit, R.id.tv_creditItem_order2);
            OrderGoodsActivity gifts = StoreRunner.follow(credit, OrderGoodsActivity.class);
            for (int i = 0; i < 3; i++) {
                StoreRunner.row(gifts, "坚果礼包 1kg").findViewById(R.id.add).performClick();
                AppRunner.settle(300);
            }
            // Three gift packs total ¥177.0, so each costs 59.0.
            AppRunner.waitFor(() -> StoreRunner.text(gifts, R.id.tv_has_select_number).equals("¥177.0"), 8000);
            StoreRunner.click(gifts, R.id.tv_to_settlement);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword(demo.payPwd);
            assertTrue(StoreRunner.toast("支付成功"));
            String gift = ((JSONObject) StoreRunner.data().list("creditOrders").get(ordersBefore)).getString("no");
            // The gift order is found in the gift-order list and not in the product-order list.
            assertNotNull("a gift order", listed(credit, R.id.tv_creditItem_showOrder2, gift));
            assertNull("not a product order", listed(credit, R.id.tv_creditItem_showOrder, gift));

            // Health orders are placed through HotZoneActivity: the product's spec list is opened,
            // the 20-pack spec is added to the cart and then settled.
            StoreRunner.click(credit, R.id.tv_creditItem_order3);
            HotZoneActivity zone = StoreRunner.follow(credit, HotZoneActivity.class);
            RecyclerView goods = zone.findViewById(R.id.recyclerview);
            AppRunner.waitFor(() -> StoreRunner.rowWith(goods, "中心订货 红枣枸杞茶") != null, 5000);
            StoreRunner.rowWith(goods, "中心订货 红枣枸杞茶").findViewById(R.id.ll_select_rule).performClick();
            AppRunner.waitFor(() -> StoreRunner.rowWith(goods, "规格：20包") != null, 5000);
            StoreRunner.rowWith(goods, "规格：20包").findViewById(R.id.cart_add_tv).performClick();
            AppRunner.settle(800);
            StoreRunner.click(zone, R.id.tv_settlement);
            AppRunner.waitFor(() -> StoreRunner.dialog().findViewById(R.id.positiveButton) != null, 8000);
            StoreRunner.dialog().findViewById(R.id.positiveButton).performClick();
            AppRunner.waitFor(() -> StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword(demo.payPwd);
            // The health order is the second order added in this test, so the test waits up to 30
            // s for the list to grow by two.
            assertTrue(AppRunner.waitFor(() -> StoreRunner.data().list("creditOrders").size() > ordersBefore + 1, 30000));
            String health = ((JSONObject) StoreRunner.data().list("creditOrders").get(ordersBefore + 1)).getString("no");
            View row = listed(credit, R.id.tv_creditItem_showOrder3, health);
            assertNotNull("a health order", row);
            assertNotNull(StoreRunner.find(row, "中心订货 红枣枸杞茶"));
        } finally {
            demo.amount = amount;
            while (StoreRunner.data().list("creditOrders").size() > ordersBefore) {
                StoreRunner.data().list("creditOrders").remove(ordersBefore);
            }
        }
    }

    @Test
    public void subsidiesAreListedByMonth() {
        CreditManageActivity credit = openCredit();
        StoreRunner.click(credit, R.id.tv_creditItem_subsidy);
        SubsidyManagerActivity subsidies = StoreRunner.follow(credit, SubsidyManagerActivity.class);
        // Month 2024-08 is under review with one order.
        View row = StoreRunner.row(subsidies, "2024-08");
        assertEquals("审核中", StoreRunner.text(row.findViewById(R.id.status)));
        assertEquals("1单", StoreRunner.text(row.findViewById(R.id.order_number)));
    }

    @Test
    public void aMonthNotAppliedForIsClaimedInGoods() {
        // Snapshots the 2024-09 subsidy record so that StoreRunner.restore can undo the claim.
        JSONObject month = StoreRunner.data().find("creditSubsidies", "subsidyDate", "2024-09");
        JSONObject saved = StoreRunner.save(month);
        int ordersBefore = StoreRunner.data().list("creditOrders").size();
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        double amount = demo.amount;
        try {
            CreditManageActivity credit = openCredit();
            StoreRunner.click(credit, R.id.tv_creditItem_subsidy);
            SubsidyManagerActivity subsidies = StoreRunner.follow(credit, SubsidyManagerActivity.class);
            View row = StoreRunner.row(subsidies, "2024-09");
            assertEquals("未申请", StoreRunner.text(row.findViewById(R.id.status)));
            row.findViewById(R.id.btn_datail).performClick();
            OrderGoodsActivity claim = StoreRunner.follow(subsidies, OrderGoodsActivity.class);
            StoreRunner.row(claim, "补水面膜 10片").findViewById(R.id.add).performClick();
            // Each add is followed by a wait for the selected count, 1 and then 2, so the second
            // tap is not lost while the first is still updating.
            AppRunner.waitFor(() -> StoreRunner.text(claim, R.id.tv_has_select_number2).equals("1"), 8000);
            StoreRunner.row(claim, "补水面膜 10片").findViewById(R.id.add).performClick();
            AppRunner.waitFor(() -> StoreRunner.text(claim, R.id.tv_has_select_number2).equals("2"), 8000);
            StoreRunner.click(claim, R.id.tv_to_settlement2);
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword(demo.payPwd);

            assertTrue(StoreRunner.toast("支付成功"));
            assertTrue(AppRunner.waitFor(claim::isFinishing, 5000));
            // The balance is unchanged, because goods claimed against the subsidy are not paid
            // from it.
            assertEquals("the goods are the subsidy's", amount, demo.amount, 0.001);
            StoreRunner.click(credit, R.id.tv_creditItem_subsidy);
            SubsidyManagerActivity again = StoreRunner.follow(credit, SubsidyManagerActivity.class);
            View applied = StoreRunner.row(again, "2024-09");
            // Once claimed, the month changes from 未申请 to 审核中, and its detail lists the two masks.
            assertEquals("审核中", StoreRunner.text(applied.findViewById(R.id.status)));
            applied.findViewById(R.id.btn_datail).performClick();
            SubsidyActivity detail = StoreRunner.follow(again, SubsidyActivity.class);
            assertTrue(StoreRunner.shows(detail, "您2024-09份总计申请补贴 2 单"));
            assertTrue(StoreRunner.shows(detail, "补水面膜 10片"));
            assertTrue(StoreRunner.shows(detail, "×2"));
        } finally {
            StoreRunner.restore(month, saved);
            while (StoreRunner.data().list("creditOrders").size() > ordersBefore) {
                StoreRunner.data().list("creditOrders").remove(StoreRunner.data().list("creditOrders").size() - 1);
            }
        }
    }

    @Test
    public void subsidyDetailShowsTheMonthAndItsOrderGoods() {
        CreditManageActivity credit = openCredit();
        StoreRunner.click(credit, R.id.tv_creditItem_subsidy);
        SubsidyManagerActivity subsidies = StoreRunner.follow(credit, SubsidyManagerActivity.class);
        StoreRunner.row(subsidies, "2024-08").findViewById(R.id.btn_datail).performClick();
        SubsidyActivity detail = StoreRunner.follow(subsidies, SubsidyActivity.class);
        // The detail title names the month and its order count, which is one order for 2024-08,
        // with 蛋白粉 900g ×2 listed below.
        assertEquals("您2024-08份总计申请补贴 1 单", StoreRunner.text(detail, R.id.tv_title));
        assertTrue(StoreRunner.shows(detail, "蛋白粉 900g"));
        assertTrue(StoreRunner.shows(detail, "×2"));
    }
}
