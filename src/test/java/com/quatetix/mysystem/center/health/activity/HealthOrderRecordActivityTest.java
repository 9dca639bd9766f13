/*
 * Robolectric tests cover agent 80000001's order records, the order detail screen, and confirming
 * receipt with the payment password. Before each test, four orders of different types and statuses
 * are added to the backend and kept in the orders list in that order; they are deleted after each
 * test. The tests open the records from the dashboard, check which orders are listed, then open
 * the first order's detail. From there they confirm receipt or check the password errors,
 * logistics tracking and the phone call.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Order;

/** The agent's order records, an order's details, and confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class HealthOrderRecordActivityTest {
    /**
     * The orders this test added, in the order they were added, so orders.get(0) is always the
     * first seeded order.
     */
    private final List<Order> orders = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Builds the order record as JSON text. The arguments are pasted in without escaping, so they
     * must not contain quotes, and extras must be empty or begin with a comma. Each order has one
     * line of 2 × 350.0 = 700 plus a 10 freight, which shows as 710.00.
     */
    private void order(String no, String type, int status, long createTime, String extras) {
        JSONObject record = JSON.parseObject("{\"orderNo\":\"" + no + "\",\"orderType\":\"" + type + "\",\"memberId\":\"10001\","
                + "\"businessId\":\"1002\",\"status\":" + status + ",\"totalMoney\":700.0,\"freight\":10.0,\"createTime\":" + createTime + ","
                + "\"address\":{\"name\":\"张三\",\"mobile\":\"13800000001\",\"provinceName\":\"北京市\",\"cityName\":\"北京市\","
                + "\"regionName\":\"东城区\",\"address\":\"东城区健康路8号\"},"
                + "\"lines\":[{\"productId\":\"5801\",\"propertyId\":\"58011\",\"quantity\":2,\"price\":350.0}]" + extras + "}");
        orders.add(HealthFlow.health().addOrder(AppRunner.backend().state(), record));
    }

    static long at(String time) {
        try {
            // Parses in the JVM's default time zone, the same zone the app uses when it prints the
            // times asserted back.
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            // A malformed time throws at once instead of seeding a wrong timestamp.
            throw new IllegalArgumentException(e);
        }
    }

    @Before
    public void agentOrders() {
        // Four orders: types 21, 24, 21 and 26, with statuses 3, 2, 1 and 3. Only the first, a
        // shipped one, carries logistics data.
        order("HQ202403010001", "21", 3, 1709251200000L, ",\"payTime\":" + at("2024-03-01 09:05:00") + ",\"logisticsTime\":" + at("2024-03-02 10:00:00") + ","
                + "\"logisticsName\":\"顺丰速运\",\"logisticsNumber\":\"SF1234567890\"");
        order("HQ202402010001", "24", 2, 1706745600000L, ",\"payTime\":" + at("2024-02-01 08:30:00"));
        order("HQ202401150001", "21", 1, 1705276800000L, "");
        order("HQ202401100001", "26", 3, 1704844800000L, ",\"payTime\":" + at("2024-01-10 08:00:00"));
    }

    @After
    public void removeOrders() {
        for (Order o : orders) {
            // Deleting every added order keeps each test's list at the same four, and also keeps
            // them out of the other test classes.
            HealthFlow.health().removeOrder(AppRunner.backend().state(), o);
        }
    }

    static HealthOrderDetailActivity detailOfFirstRecord(HealthOrderRecordActivity records) {
        RecyclerView list = records.findViewById(R.id.rv_common);
        // The row is found by order number, not by position.
        HealthFlow.click(HealthFlow.row(list, "HQ202403010001").findViewById(R.id.tv_order_detail));
        return HealthFlow.follow(records, HealthOrderDetailActivity.class);
    }

    /**
     * Shared with the checkout test class, which opens the records the same way.
     */
    static HealthOrderRecordActivity records() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "我的订货记录");
        return HealthFlow.follow(dashboard, HealthOrderRecordActivity.class);
    }

    @Test
    public void agentSeesPaidOrdersOpensOneAndConfirmsReceipt() {
        HealthOrderRecordActivity records = records();
        RecyclerView list = records.findViewById(R.id.rv_common);
        // paid orders of the agent's order types only, newest first
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("HQ202403010001", HealthFlow.rowTexts(list, 0).get(1));
        // The row shows the pay time and 700 + 10 = 710.00.
        assertTrue(HealthFlow.rowTexts(list, 0).containsAll(Arrays.asList("待签收", "2024-03-01 09:05:00", "灵芝孢子粉 60g", "710.00")));
        assertTrue(HealthFlow.rowTexts(list, 1).contains("待发货"));

        HealthOrderDetailActivity detail = detailOfFirstRecord(records);
        assertTrue(HealthFlow.texts(detail).containsAll(Arrays.asList("张三", "北京市北京市东城区东城区健康路8号",
                "2024-03-02 10:00:00", "顺丰速运", "SF1234567890", "710.00")));
        HealthFlow.click(detail.findViewById(R.id.tv_confirm));
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.input_password_et)).setText("135790");
        HealthFlow.click(password.findViewById(R.id.input_commit_tv));
        // Confirming is asynchronous, so the test waits up to 5000 ms for the detail page to
        // close.
        AppRunner.waitFor(detail::isFinishing, 5000);

        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The first seeded order moves from status 3 to 4.
        assertEquals(4, orders.get(0).status);
    }

    @Test
    public void receiptNeedsTheRightPaymentPassword() {
        HealthOrderDetailActivity detail = detailOfFirstRecord(records());
        HealthFlow.click(detail.findViewById(R.id.tv_confirm));
        Dialog password = ShadowDialog.getLatestDialog();
        // An empty password is refused locally with a toast.
        HealthFlow.click(password.findViewById(R.id.input_commit_tv));
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((TextView) password.findViewById(R.id.input_password_et)).setText("000000");
        HealthFlow.click(password.findViewById(R.id.input_commit_tv));
        // The wrong password is reported asynchronously, so the test waits for the toast. The
        // order keeps status 3 and the page stays open.
        AppRunner.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(3, orders.get(0).status);
        assertTrue(!detail.isFinishing());
        // a shipped order has a courier number to track
        HealthFlow.click(detail.findViewById(R.id.tv_Logistics_tracking));
        // The tracking screen receives a url extra built from the courier number.
        assertEquals("http://m.kuaidi100.com/result.jsp?nu=SF1234567890",
                HealthFlow.nextScreen(detail).getStringExtra("url"));
        // 拨打电话 calls the shop's customer service (the call permission given when MainActivity asked)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HealthFlow.click(detail.findViewById(R.id.tv_make_phone_call));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number is the shop's customer service line.
        assertEquals("tel:075500000001", call.getDataString());
    }
}
