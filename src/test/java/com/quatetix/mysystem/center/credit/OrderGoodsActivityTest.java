/*
 * Drives the credit ordering flow end to end under Robolectric. It signs in, opens the credit
 * management screen from the Me tab, opens an ordering entry, adds goods, settles and pays by
 * password, then checks the member's balances and the stored orders in the backend. Setup approves
 * member 80000001 for credit, renames them and adds a shop address, because the credit screen must
 * show that address before ordering. Teardown puts the member's fields back and removes the
 * address and every order added. openOrdering keeps the credit screen in a static field so a test
 * can return to it once the order screen closes.
 */
package com.quatetix.mysystem.center.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Member;

/**
 * Order goods on credit (or with the subsidy), paid from the credit (subsidy) balance with the payment password
 * (the freight, or what the credit balance falls short of, on the pay screen), and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsActivityTest {
    private String creditBefore;
    private double amountBefore;
    /**
     * Number of credit orders before the test. Orders at or past this index were placed by the
     * test, and a test reads its new order at this index.
     */
    private int ordersBefore;
    /**
     * Kept by reference so restore removes this very object from the shop list.
     */
    private JSONObject address;
    private String nameBefore;
    /**
     * Set by each openOrdering call, and static because openOrdering is static. The first test
     * taps it again after the order screen finishes, to reach the order list.
     */
    private static CreditManageActivity credit;

    @BeforeClass
    public static void backend() {
        // Runs once before any test. The tests then read and change backend state through
        // AppRunner.backend() and StoreRunner.data().
        StoreRunner.backend();
    }

    @Before
    public void approvedOperatorWithAddress() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        creditBefore = demo.creditStatus;
        amountBefore = demo.amount;
        nameBefore = demo.realName;
        demo.realName = "王订货";
        // Marks the member's credit as approved. The value it replaced is put back in restore.
        demo.creditStatus = "SUCCESS";
        ordersBefore = StoreRunner.data().list("creditOrders").size();
        address = JSONObject.parseObject("{\"auroraCode\":\"80000001\",\"provinceName\":\"北京市\",\"cityName\":\"北京市\","
                + "\"areaName\":\"东城区\",\"streetAddress\":\"东华门大街8号\"}");
        // Without a shop address for this member, ordering is refused (ShopAddressActivityTest
        // checks this), so one is added. openOrdering asserts that the credit screen shows it.
        StoreRunner.data().list("creditShops").add(address);
    }

    @After
    public void restore() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        demo.creditStatus = creditBefore;
        demo.amount = amountBefore;
        demo.realName = nameBefore;
        StoreRunner.data().list("creditShops").remove(address);
        // Orders are removed from the end until the count is back to ordersBefore, which relies on
        // new orders being appended after the old ones.
        while (StoreRunner.data().list("creditOrders").size() > ordersBefore) {
            StoreRunner.data().list("creditOrders").remove(StoreRunner.data().list("creditOrders").size() - 1);
        }
    }

    private static OrderGoodsActivity openOrdering() {
        // Defaults to the first ordering entry and the mask item that the credit-balance tests
        // buy.
        return openOrdering(R.id.tv_creditItem_order, "补水面膜 10片");
    }

    private static OrderGoodsActivity openOrdering(int item, String goods) {
        MainActivity main = StoreRunner.tab("demo", "abc12345", 3);
        StoreRunner.meMenu(main, "产品授信管理");
        credit = StoreRunner.follow(main, CreditManageActivity.class);
        // The address shows as province, city, area and street joined without separators, taken
        // from the record added in setup.
        assertTrue(StoreRunner.shows(credit, "北京市北京市东城区东华门大街8号"));
        TextView entry = credit.findViewById(item);
        AppRunner.bringOnScreen(entry);
        // The text's laid-out height must equal the view's height less its vertical padding. If
        // the view were shorter, the last line of the entry would be clipped.
        assertEquals("cut at the foot", entry.getLayout().getHeight(), entry.getHeight() - entry.getPaddingTop() - entry.getPaddingBottom());
        StoreRunner.click(credit, item);
        OrderGoodsActivity order = StoreRunner.follow(credit, OrderGoodsActivity.class);
        StoreRunner.row(order, goods);
        return order;
    }

    /** Pays, from the 特卖 balance, on the pay screen the order screen started. */
    private static void payFromSaleBalance(OrderGoodsActivity order, int payType, String shown) {
        // The order screen starts the pay screen itself. The intent it sent is opened here by
        // hand, and its orderGoodsPayType extra must equal payType (0 when the extra is absent).
        Intent intent = StoreRunner.started(order, PayActivity.class);
        assertEquals(payType, intent.getIntExtra("orderGoodsPayType", 0));
        PayActivity pay = AppRunner.open(PayActivity.class, intent);
        // shown is the amount left to pay outside the credit, with two decimals. For example, it
        // is ¥88.00 when 238 of goods meets a credit of 150.
        assertEquals(shown, StoreRunner.text(pay, R.id.pay_money_tv));
        StoreRunner.click(pay, R.id.pay_aotemai);
        // Waits up to 8 seconds for a dialog holding the password field before typing.
        AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
        StoreRunner.enterPassword("135790");
        assertTrue(StoreRunner.toast("支付成功"));
    }

    /**
     * One mask at 99 goes through: the total shows ¥99.0 and the credit amount drops by exactly
     * 99. The new order, read at index ordersBefore, has status 2. It then appears in the order
     * list reached from the credit screen, and its detail shows the buyer name set in setup.
     */
    @Test
    public void goodsAreOrderedAndPaidFromTheCreditBalance() {
        OrderGoodsActivity order = openOrdering();
        StoreRunner.row(order, "补水面膜 10片").findViewById(R.id.add).performClick();
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥99.0"), 8000));
        StoreRunner.click(order, R.id.tv_to_settlement);
        // Confirms the settlement dialog. The password dialog appears only after this.
        StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
        AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
        StoreRunner.enterPassword("135790");

        assertTrue(StoreRunner.toast("支付成功"));
        // The order screen finishes after payment, which leaves the credit screen held in the
        // static field to tap next.
        assertTrue(AppRunner.waitFor(order::isFinishing, 5000));
        assertEquals(amountBefore - 99, AppRunner.backend().state().memberByNo("80000001").amount, 0.001);
        JSONObject placed = (JSONObject) StoreRunner.data().list("creditOrders").get(ordersBefore);
        assertEquals(2, placed.getIntValue("orderStatus"));

        StoreRunner.click(credit, R.id.tv_creditItem_showOrder);
        ShopOrderActivity orders = StoreRunner.follow(credit, ShopOrderActivity.class);
        AppRunner.waitFor(() -> orders.mRecyclerView.getAdapter().getItemCount() > 1, 5000);
        // The newest order may be below the visible rows, so the list is scrolled to its end
        // before the row with the new order number is looked up.
        orders.mRecyclerView.scrollToPosition(orders.mRecyclerView.getAdapter().getItemCount() - 1);
        StoreRunner.row(orders, "订单号：" + placed.getString("no")).findViewById(R.id.orderdetail).performClick();
        ShopOrderDetailActivity detail = StoreRunner.follow(orders, ShopOrderDetailActivity.class);
        assertTrue("the buyer's name", StoreRunner.shows(detail, "会员名称：王订货"));
    }

    /**
     * Two nut packs come from the subsidy entry: the first shows ¥69.0 and the second brings the
     * total to ¥118.0, under the limit shown as 200.0. The subsidy balance falls by 118 while the
     * credit amount does not move. substitutionBalance is restored in finally because restore does
     * not touch it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void subsidyGoodsArePaidFromTheSubsidyBalance() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        double subsidyBefore = demo.substitutionBalance;
        try {
            OrderGoodsActivity order = openOrdering(R.id.tv_creditItem_subsidy2, "坚果礼包 1kg");
            StoreRunner.row(order, "坚果礼包 1kg").findViewById(R.id.add).performClick();
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥69.0"), 8000));
            StoreRunner.row(order, "坚果礼包 1kg").findViewById(R.id.add).performClick();
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥118.0"), 8000));
            assertEquals("200.0", StoreRunner.text(order, R.id.tv_orderGoods_limitValue));
            StoreRunner.click(order, R.id.tv_to_settlement);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword("135790");

            assertTrue(StoreRunner.toast("支付成功"));
            assertTrue(AppRunner.waitFor(order::isFinishing, 5000));
            assertEquals(subsidyBefore - 118, demo.substitutionBalance, 0.001);
            assertEquals("the credit balance stays", amountBefore, demo.amount, 0.001);
            JSONObject placed = (JSONObject) StoreRunner.data().list("creditOrders").get(ordersBefore);
            assertEquals(2, placed.getIntValue("orderStatus"));
        } finally {
            demo.substitutionBalance = subsidyBefore;
        }
    }

    /**
     * One nut pack of 69: the order screen shows ¥10.0, and after the password the pay screen is
     * started for ¥10.00 with pay type 6. The credit amount falls by 59 and the flag balance by
     * 10, which together make the 69 of the goods.
     */
    @Test
    public void theFreightIsPaidOnThePayPageAndTheGoodsFromTheCredit() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        // A balance of 500.00 is stored as a string flag on the member. The pay screen takes 10.00
        // from it, leaving 490.00.
        demo.flags.put("aotemaiBalance", "500.00");
        try {
            OrderGoodsActivity order = openOrdering(R.id.tv_creditItem_order2, "坚果礼包 1kg");
            StoreRunner.row(order, "坚果礼包 1kg").findViewById(R.id.add).performClick();
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥69.0"), 8000));
            assertEquals("¥10.0", StoreRunner.text(order, R.id.tv_can_select_free));
            StoreRunner.click(order, R.id.tv_to_settlement);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
            StoreRunner.enterPassword("135790");

            payFromSaleBalance(order, 6, "¥10.00");
            assertEquals("490.00", demo.flag("aotemaiBalance", ""));
            assertEquals(amountBefore - 59, demo.amount, 0.001);
        } finally {
            demo.flags.remove("aotemaiBalance");
        }
    }

    /**
     * Credit is cut to 150 and a protein powder at 238 is added, so a second dialog warns that the
     * goods exceed the credit balance. Confirming it opens the pay screen for the difference, 238
     * − 150 = 88, with pay type 10. Afterwards the flag balance is 500 − 88 = 412 and the credit
     * amount is 0.
     */
    @Test
    public void whatTheCreditFallsShortOfIsPaidOnThePayPage() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        demo.amount = 150;
        demo.flags.put("aotemaiBalance", "500.00");
        try {
            OrderGoodsActivity order = openOrdering();
            // Scrolls so the second goods row is laid out and can be found.
            order.mRecyclerView.scrollToPosition(1);
            StoreRunner.row(order, "蛋白粉 900g").findViewById(R.id.add).performClick();
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥238.0"), 8000));
            StoreRunner.click(order, R.id.tv_to_settlement);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(AppRunner.waitFor(() -> StoreRunner.find(StoreRunner.dialog().getWindow().getDecorView(),
                    "系统提示：该笔订单的商品金额已超出授信余额，只能使用除授信余额以外的支付方式进行支付差额，是否继续操作？") != null, 8000));
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            payFromSaleBalance(order, 10, "¥88.00");
            assertEquals("412.00", demo.flag("aotemaiBalance", ""));
            assertEquals(0, demo.amount, 0.001);
        } finally {
            demo.flags.remove("aotemaiBalance");
        }
    }

    /**
     * Settling with nothing chosen gives a toast and no dialog. With a mask chosen, a wrong
     * password is refused and the credit amount stays as it was.
     */
    @Test
    public void nothingChosenOrAWrongPayPasswordIsRefused() {
        OrderGoodsActivity order = openOrdering();
        StoreRunner.click(order, R.id.tv_to_settlement);
        assertTrue(StoreRunner.toast("请选择产品"));

        StoreRunner.row(order, "补水面膜 10片").findViewById(R.id.add).performClick();
        AppRunner.waitFor(() -> StoreRunner.text(order, R.id.tv_has_select_number).equals("¥99.0"), 8000);
        StoreRunner.click(order, R.id.tv_to_settlement);
        StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
        AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.input_password_et) != null, 8000);
        StoreRunner.enterPassword("000000");
        assertTrue(StoreRunner.toast("支付密码错误"));
        assertEquals(amountBefore, AppRunner.backend().state().memberByNo("80000001").amount, 0.001);
    }
}
