/*
 * Runs the merchant side of coupons against StoreRunner's backend. It opens a shop from the shop
 * list, scans a coupon's QR code and confirms it, then reads the shop's monthly records and its
 * coupons' sold counts. cameraSees points the system property mysystem.scan.image at a PNG of a
 * code, which the scan screen reads, and the @After method clears it. Tests that change seeded
 * coupon order 2201 reset its status and used fields in a finally block. One test buys a coupon as
 * a shopper through the customer test's helpers, so the shop scans the code the shopper is shown.
 */
package com.quatetix.mysystem.coupon.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.coupon.customer.CouponOrderDetailActivity;
import com.quatetix.mysystem.coupon.customer.CustomerCouponListMain;
import com.quatetix.mysystem.coupon.customer.CustomerCouponListMainTest;
import com.quatetix.mysystem.coupon.customer.UserCouponActivity;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.UUID;

import backend.Member;
import backend.Order;
import backend.State;

/**
 * Verify a customer's coupon by scanning its code, and the shop's coupons and its
 * monthly statistics. Nothing in the app starts the merchant shop list, so the test opens it
 * after signing in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MerchantShopInfoActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @After
    public void noPicture() {
        // Clearing the property after each test keeps one test's picture out of the next test's
        // scan.
        System.clearProperty("mysystem.scan.image");
    }

    private static MerchantShopInfoActivity openShop() {
        StoreRunner.signIn("demo", "abc12345");
        MerchantShopListActivity shops = AppRunner.open(MerchantShopListActivity.class, new Intent());
        StoreRunner.row(shops, "演示门店").performClick();
        MerchantShopInfoActivity shop = StoreRunner.follow(shops, MerchantShopInfoActivity.class);
        // The shop name arrives from the backend. The wait's result is asserted, so a timeout
        // after 8000 ms fails here.
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(shop, R.id.tv_shop_name).equals("演示门店"), 8000));
        return shop;
    }

    /** The camera stand-in sees a QR code of this text. */
    private static void cameraSees(String text) throws Exception {
        // Encodes the text as a 400 by 400 pixel QR image, written to a temporary PNG that is
        // deleted when the JVM exits.
        Bitmap code = CodeUtils.createImage(text, 400, 400, null);
        File file = File.createTempFile("coupon", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property is set only after try-with-resources has written and closed the file.
        System.setProperty("mysystem.scan.image", file.getAbsolutePath());
    }

    /** Scan → the scan screen reads the code → its result goes back to the shop screen. */
    private static MerchantComfimCostActivity scan(MerchantShopInfoActivity shop) {
        StoreRunner.click(shop, R.id.bt_scan_cost);
        // The intent is kept before the capture screen is followed, because receiveResult must be
        // given the same intent that asked for the result.
        Intent scanIntent = shadowOf(shop).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = StoreRunner.follow(shop, CaptureActivity.class);
        // The scan screen finishes by itself once it has read the picture.
        assertTrue(AppRunner.waitFor(capture::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Robolectric does not deliver results between activities on its own, so the capture
        // screen's result is handed to the shop by hand, and the shop then starts the confirm
        // screen.
        shadowOf(shop).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return StoreRunner.follow(shop, MerchantComfimCostActivity.class);
    }

    /** 消费记录 of this month: its 本月销量 (N单), at 45元 each, and as many records listed. */
    private static int usedThisMonth(MerchantShopInfoActivity shop) {
        StoreRunner.click(shop, R.id.tv_cost_recod);
        MerchantStatisticActivity statistic = StoreRunner.follow(shop, MerchantStatisticActivity.class);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(statistic, R.id.tv_count).endsWith("单"), 8000));
        // A count such as "3单" becomes 3 once 单 is stripped, and the money must then read 3 * 45.0
        // + "元", that is "135.0元".
        int n = Integer.parseInt(StoreRunner.text(statistic, R.id.tv_count).replace("单", ""));
        assertEquals(n * 45.0 + "元", StoreRunner.text(statistic, R.id.tv_money));
        // Polls until the number of rows reading 50元代金券 equals the count.
        assertTrue(AppRunner.waitFor(() -> Collections.frequency(AppRunner.texts(statistic.getWindow().getDecorView()), "50元代金券") == n, 8000));
        return n;
    }

    /** Taps the row 优惠券-进行中 (N), found on the screen by its word: it opens the shop's coupons. */
    private static void coupons(MerchantShopInfoActivity shop) {
        AppRunner.bringOnScreen(StoreRunner.find(shop.getWindow().getDecorView(), "优惠券-进行中"));
        // The tap goes to the row's container, ll_progress, not to the text that was found.
        AppRunner.tap(shop.findViewById(R.id.ll_progress));
    }

    /** The 已售 of the shop's 50元代金券 on its coupon list. */
    private static int sold(MerchantShopInfoActivity shop) {
        coupons(shop);
        MerchantCouponListActivity coupons = StoreRunner.follow(shop, MerchantCouponListActivity.class);
        // The sold text has two characters before the number, so substring(2) leaves the count:
        // "已售12" gives 12.
        return Integer.parseInt(StoreRunner.text(StoreRunner.row(coupons, "50元代金券").findViewById(R.id.tv_coupon_extra)).substring(2));
    }

    @Test
    public void scannedCouponIsVerifiedAndCountsInTheMonthsSales() throws Exception {
        // The seeded order that code CPN8A1B2C3 belongs to, as the checks after the scan show.
        JSONObject order = StoreRunner.data().find("couponOrders", "id", "2201");
        try {
            MerchantShopInfoActivity shop = openShop();
            // the shop picture heads the page: on the screen above the shop's name (and so above 退款记录)
            int[] picture = new int[2], name = new int[2];
            shop.findViewById(R.id.shop_iv).getLocationOnScreen(picture);
            shop.findViewById(R.id.tv_shop_name).getLocationOnScreen(name);
            // A smaller y on screen means higher, so the picture sits above the name.
            assertTrue(picture[1] < name[1]);
            assertEquals("(1)", StoreRunner.text(shop, R.id.tv_current_coupon));
            // The count is read before the scan, so the +1 check after it holds whatever number
            // the seed has.
            int used = usedThisMonth(shop);
            cameraSees("CPN8A1B2C3");
            MerchantComfimCostActivity confirm = scan(shop);
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(confirm, R.id.tv_coupon_name).equals("50元代金券"), 8000));
            assertEquals("CPN8A1B2C3", StoreRunner.text(confirm, R.id.tv_code));
            StoreRunner.click(confirm, R.id.bt_confim);

            assertTrue(StoreRunner.toast("核销成功"));
            assertTrue(confirm.isFinishing());
            // After the scan is confirmed, the order has status 2 and carries shop 2001 as the
            // shop that used it.
            assertEquals(2, order.getIntValue("orderStatus"));
            assertEquals("2001", order.getString("usedShopId"));
            assertEquals(used + 1, usedThisMonth(shop));
        } finally {
            // Puts the order back to status 1 and drops the fields the confirmation added, so the
            // other tests find it unused.
            order.put("orderStatus", 1);
            order.remove("usedTime");
            order.remove("usedShopId");
        }
    }

    /** A customer's paid order of the shop's coupon 2101 (as CouponCloseActivity and PayActivity leave it). */
    private static Order bought(Member m) {
        State state = AppRunner.backend().state();
        // The order is built under the state's lock, so newId and the orders list stay consistent
        // with the running backend.
        synchronized (state) {
            Order order = new Order();
            order.id = state.newId();
            order.orderNo = "WDC" + order.id;
            order.memberId = m.id;
            order.orderType = "37";
            order.status = Order.TO_SHIP;
            order.totalMoney = 45;
            order.payTime = state.now();
            // The coupon is a clone of merchant coupon 2101, so setting couponId and uuid on it
            // leaves the shop's own record unchanged.
            order.coupon = (JSONObject) StoreRunner.data().find("merchantCoupons", "id", "2101").clone();
            order.coupon.put("couponId", "2101");
            // A random uuid with its dashes removed, in upper case: 32 characters, of which the
            // first ten are the code the customer screen shows.
            order.coupon.put("uuid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            Order.Line line = new Order.Line();
            line.id = state.newId();
            line.productId = "2101";
            line.quantity = 1;
            line.price = 45;
            order.lines.add(line);
            state.orders.add(order);
            return order;
        }
    }

    @Test
    public void aCouponACustomerBoughtIsFoundByItsCodeAndUsed() throws Exception {
        Member m = Shopper.member(0);
        MerchantShopInfoActivity shop = openShop();
        // Both counts are read before the purchase, so the +1 checks after the use hold whatever
        // the seeded data held.
        int sold = sold(shop), records = usedThisMonth(shop);
        Order order = bought(m);
        // the code the customer's 立即使用 screen shows
        CustomerCouponListMain coupons = CustomerCouponListMainTest.myCoupons(m, 1);
        Shopper.click(CustomerCouponListMainTest.row(coupons), R.id.bt_do);
        UserCouponActivity use = Shopper.follow(coupons, UserCouponActivity.class);
        // Strips the "券码 " prefix and keeps the ten-character code.
        String code = Shopper.text(use.getWindow().getDecorView(), R.id.tv_code).substring("券码 ".length());
        // The shop is opened again with the merchant signed in, since myCoupons signed the shopper
        // in.
        shop = openShop();
        cameraSees(code);
        MerchantComfimCostActivity confirm = scan(shop);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(confirm, R.id.tv_coupon_name).equals("50元代金券"), 8000));
        StoreRunner.click(confirm, R.id.bt_confim);
        assertTrue(StoreRunner.toast("核销成功"));
        // Using the coupon moves the customer's order to RECEIVED.
        assertEquals(Order.RECEIVED, order.status);

        // The same picture is still set, so the same code is scanned a second time and this
        // confirmation is refused.
        MerchantComfimCostActivity again = scan(shop);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(again, R.id.tv_coupon_name).equals("50元代金券"), 8000));
        StoreRunner.click(again, R.id.bt_confim);
        assertTrue(StoreRunner.toast("该优惠券已使用"));
        // the shop's 消费记录 count it, and its coupon's 已售
        assertEquals(records + 1, usedThisMonth(shop));
        assertEquals(sold + 1, sold(shop));

        // the customer's coupon now reads 已使用
        CustomerCouponListMain used = CustomerCouponListMainTest.myCoupons(m, 2);
        CustomerCouponListMainTest.row(used).performClick();
        CouponOrderDetailActivity detail = Shopper.follow(used, CouponOrderDetailActivity.class);
        // Waits for the detail page to load its state.
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(detail, R.id.tv_state).equals("已使用"), 8000));
    }

    @Test
    public void usedOrUnknownCodesAreRefusedAndTheShopsCouponsListed() throws Exception {
        MerchantShopInfoActivity shop = openShop();
        // The confirm below is refused, which shows this seeded code was already used.
        cameraSees("CPN9F8E7D6");
        MerchantComfimCostActivity used = scan(shop);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(used, R.id.tv_coupon_name).equals("50元代金券"), 8000));
        StoreRunner.click(used, R.id.bt_confim);
        assertTrue(StoreRunner.toast("该优惠券已使用"));

        cameraSees("NOT-A-COUPON-CODE");
        MerchantComfimCostActivity unknown = scan(shop);
        // An unknown code closes the confirm screen with an error instead of showing a coupon.
        assertTrue(StoreRunner.toast("订单二维码识别错误！"));
        assertTrue(unknown.isFinishing());

        coupons(shop);
        MerchantCouponListActivity coupons = StoreRunner.follow(shop, MerchantCouponListActivity.class);
        assertTrue(StoreRunner.shows(coupons, "50元代金券"));

        // 门店列表 closes the shop's page, back to the list of shops
        AppRunner.bringOnScreen(StoreRunner.find(shop.getWindow().getDecorView(), "门店列表"));
        AppRunner.tap(shop.findViewById(R.id.ll_shop_list));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void anotherMonthAfterAPullUpListsOnlyThatMonth() {
        JSONObject order = StoreRunner.data().find("couponOrders", "id", "2201");
        try {
            order.put("orderStatus", 2);
            // usedTime is the present moment, so the order counts in the current month's records.
            order.put("usedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.put("usedShopId", "2001");
            MerchantShopInfoActivity shop = openShop();
            StoreRunner.click(shop, R.id.tv_cost_recod);
            MerchantStatisticActivity statistic = StoreRunner.follow(shop, MerchantStatisticActivity.class);
            assertTrue(AppRunner.waitFor(() -> StoreRunner.shows(statistic, "50元代金券"), 8000));

            // the user pulls the list up for more: this month has no second page
            View refresh = statistic.findViewById(R.id.refresh);
            // Builds a drag that starts 10 px above the bottom of the refresh view and rises 500
            // px, 20 ms per event, so the list asks for more.
            long t = android.os.SystemClock.uptimeMillis();
            int bottom = refresh.getHeight() - 10;
            // The last move and the release share a y, so the finger rests before it lifts.
            int[] ys = {bottom, bottom - 40, bottom - 500, bottom - 500};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < ys.length; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 200, ys[i], 0));
            }
            AppRunner.settle(1000);

            // another month, with nothing used in it, lists nothing
            int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
            View other = StoreRunner.find(statistic.findViewById(R.id.rv_month), (month == 1 ? 2 : month - 1) + "月");
            // The tap goes to the label's parent, the month's cell.
            AppRunner.tap((View) other.getParent());
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(statistic, R.id.tv_count).equals("0单"), 8000));
            // The extra 500 ms lets any late rows arrive before the test checks that none show.
            AppRunner.settle(500);
            assertFalse(StoreRunner.shows(statistic, "50元代金券"));
        } finally {
            order.put("orderStatus", 1);
            order.remove("usedTime");
            order.remove("usedShopId");
        }
    }
}
