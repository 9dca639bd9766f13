/*
 * Robolectric tests of a store owner's screens, run against the in-process backend that is started
 * once for the class: the unsettled-orders list, shipping a paid order, making an invoice the
 * buyer asked for, and reading a waybill bar code from a picture. paidOrder puts a to-ship order
 * straight into the backend's order list. Each test that uses it removes the order in finally, so
 * the lists and the unsettled sum seen by the other tests stay as the backend data sets them.
 * Screens are reached through StoreRunner helpers that open the store, click views and follow the
 * started activity. rowIn waits for a list row to appear.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.tab.MeTab;
import com.quatetix.mysystem.zxing.ScanBarCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.Order;

/**
 * The store's unsettled orders, and shipping a paid order from the store's order list
 * (订单管理 → the order's detail → 发货).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NoSettlementActivityTest {

    /**
     * The backend starts once and all tests share its state, which is why the orders the tests add
     * are removed again.
     */
    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void unsettledOrdersOfTheShopAreListed() {
        // Signs in with the demo account and opens the virtual store screen; every store test
        // starts from here.
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.supply_no_calculate);
        // follow picks up the activity the click started; the list it shows comes from the
        // backend's own orders.
        NoSettlementActivity unsettled = StoreRunner.follow(store, NoSettlementActivity.class);

        assertTrue(StoreRunner.shows(unsettled, "订单号：WD202401020001"));
        // The backend's own unsettled sum; the shipping test expects this 119.00 plus the added
        // order's 53.50.
        assertEquals("¥119.00", StoreRunner.text(unsettled, R.id.no_settlement_money));
    }

    /** A paid order of the shop (store 1002), bought by 80000002. */
    private static Order paidOrder() {
        // Built by hand and added to the live backend state, so the caller must remove it
        // afterwards or it appears in other tests' lists and sums.
        Order order = new Order();
        // A fresh id from the backend state makes the order number, which is derived from it,
        // unique per call.
        order.id = AppRunner.backend().state().newId();
        order.orderNo = "WD-TEST-" + order.id;
        order.memberId = "10002";
        order.businessId = "1002";
        // TO_SHIP puts the order under the order manager's second tab and makes 发货 available on
        // its detail.
        order.status = Order.TO_SHIP;
        order.totalMoney = 45.5;
        // Goods 45.5 plus freight 8 give the 53.50 that the list and the detail show.
        order.freight = 8;
        order.address = new JSONObject();
        order.address.put("name", "李四");
        order.address.put("mobile", "13900000002");
        order.address.put("address", "东城区示例路2号");
        Order.Line line = new Order.Line();
        line.productId = "5003";
        line.propertyId = "50031";
        line.quantity = 1;
        line.price = 45.5;
        order.lines.add(line);
        // Adding it to the state's orders list is what makes the order visible to the screens.
        AppRunner.backend().state().orders.add(order);
        return order;
    }

    @Test
    public void paidOrderIsShippedWithCompanyAndWaybill() {
        // Created before the try so the finally can always remove it.
        Order order = paidOrder();
        try {
            // store → 订单管理 → 待发货: the shop's orders from every buyer, only those to ship
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            StoreRunner.click(store, R.id.rl_order_manager);
            OrderManagerActivity manager = StoreRunner.follow(store, OrderManagerActivity.class);
            ViewPager pager = manager.findViewById(R.id.viewpager);
            ((TabLayout) manager.findViewById(R.id.tablayout)).getTabAt(1).select();
            // Gives the tab switch and the list's load time to complete before any row is read.
            AppRunner.settle(500);
            // getItem(1) is the fragment behind the 待发货 tab, and its view holds the rows.
            View toShip = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
            View row = rowIn(toShip, "订单号：" + order.orderNo);
            assertTrue(AppRunner.texts(row).contains("已付款"));
            // 53.50 is 45.5 for the goods plus 8 for freight.
            assertTrue(AppRunner.texts(row).contains("53.50"));
            // The backend's order WD202401020001 is absent from this tab, which shows that the tab
            // lists only orders still to ship.
            assertEquals(null, StoreRunner.rowWith(toShip, "订单号：WD202401020001"));

            // 未结算记录: the same order's goods and freight, and the orders' sum with their freight
            StoreRunner.click(store, R.id.supply_no_calculate);
            NoSettlementActivity unsettled = StoreRunner.follow(store, NoSettlementActivity.class);
            // The unsettled list shows the same 53.5 total with a single decimal, unlike the order
            // list's 53.50.
            assertTrue(AppRunner.texts(rowIn(unsettled.findViewById(R.id.recycler), "订单号：" + order.orderNo)).contains("53.5"));
            // 172.50 is the 119.00 from the first test plus this order's 53.50.
            assertEquals("¥172.50", StoreRunner.text(unsettled, R.id.no_settlement_money));

            // The detail is opened from the order manager's row, so it is followed from the
            // manager and not from the unsettled screen.
            row.findViewById(R.id.orderdetail).performClick();
            VirtualOrderDetailActivity detail = StoreRunner.follow(manager, VirtualOrderDetailActivity.class);
            assertTrue(StoreRunner.shows(detail, "订单状态:已付款"));
            // The total is again goods plus freight, 45.5 + 8.
            assertEquals("合计：¥53.50", StoreRunner.text(detail, R.id.orderprice));
            assertEquals("李四", StoreRunner.text(detail, R.id.tv_name));
            // 联系客服 calls the shop's customer service (the call permission given when MainActivity asked)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            // Scrolls the button into view before clicking it.
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_contact_customer_service));
            StoreRunner.click(detail, R.id.tv_contact_customer_service);
            // No call is placed; the shadow only records the intent that the click started.
            Intent call = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:075500000001", call.getDataString());

            // On this store-side detail, confirmreceipt is the 发货 button that starts the shipping
            // screen.
            StoreRunner.click(detail, R.id.confirmreceipt);
            // started returns the intent, so the shipping screen can be opened with it and its
            // result later handed back to the detail under the same intent.
            Intent shipping = StoreRunner.started(detail, SendGoodsActivity.class);
            SendGoodsActivity ship = AppRunner.open(SendGoodsActivity.class, shipping);
            // Submitting with nothing filled in fails first on the missing company.
            StoreRunner.click(ship, R.id.btn_sure);
            assertTrue(StoreRunner.toast("请填写物流公司名称"));

            StoreRunner.click(ship, R.id.ll_select_logistics);
            // The company list is a popup window; the latest one the application shadow recorded
            // is the one just opened.
            PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            StoreRunner.find(companies.getContentView(), "顺丰速运").performClick();
            assertEquals("顺丰速运", StoreRunner.text(ship, R.id.tv_logitetics_name));
            StoreRunner.click(ship, R.id.btn_sure);
            // With a company chosen, the next missing field is the waybill number.
            assertTrue(StoreRunner.toast("请输入物流单号"));

            ((EditText) ship.findViewById(R.id.et_logiteics_number)).setText("SF1234567890");
            StoreRunner.click(ship, R.id.btn_sure);
            assertTrue(StoreRunner.toast("发货成功"));
            assertTrue(ship.isFinishing());
            // Shipping went through the backend: the order object now reads SHIPPED, and a
            // shipments record holds the waybill number.
            assertEquals(Order.SHIPPED, order.status);
            assertEquals("SF1234567890", StoreRunner.data().find("shipments", "orderId", order.id).getString("logisticsNumber"));

            // back on the detail, which reloads the order
            shadowOf(detail).receiveResult(shipping, 200, null);
            // Result code 200 handed back to the detail makes it reload the order, which now shows
            // 已发货 and the shipment's company and number.
            assertTrue(StoreRunner.shows(detail, "订单状态:已发货"));
            assertEquals("快递公司:顺丰速运", StoreRunner.text(detail, R.id.express));
            assertEquals("快递单号:SF1234567890", StoreRunner.text(detail, R.id.express_number));
        } finally {
            // Removes the added order so that other tests' unsettled sums and lists are
            // unaffected.
            AppRunner.backend().state().orders.remove(order);
        }
    }

    /** 查看详情 of a paid order with an invoice asked for: the invoice's panel, and 开票 marks it made. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theInvoiceAskedForIsMade() {
        // The same to-ship order as in the shipping test, with invoiceStatus set to 1 here; once
        // the invoice is made, the test expects 2.
        Order order = paidOrder();
        order.invoiceStatus = 1;
        // An invoice record with invoiceStatus N whose title and mailbox the detail's invoice
        // panel is expected to show; the test later expects this value to turn to Y.
        JSONObject record = MeTab.add(MeTab.store().invoiceRecords, "auroraCode", "80000002", "orderNo", order.orderNo,
                "invoiceAmount", "53.50", "invoiceRecordType", 0, "invoiceType", 1, "invoiceStatus", "N",
                "invoiceContent", "商品明细", "invoiceTitle", "李四", "receiveEmail", "lisi@mail.example");
        try {
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            StoreRunner.click(store, R.id.rl_order_manager);
            OrderManagerActivity manager = StoreRunner.follow(store, OrderManagerActivity.class);
            ((TabLayout) manager.findViewById(R.id.tablayout)).getTabAt(1).select();
            AppRunner.settle(500);
            View row = rowIn(((FragmentPagerAdapter) ((ViewPager) manager.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView(),
                    "订单号：" + order.orderNo);
            row.findViewById(R.id.orderdetail).performClick();
            VirtualOrderDetailActivity detail = StoreRunner.follow(manager, VirtualOrderDetailActivity.class);
            // The panel must be shown before the toggle is tested, because the first click is
            // expected to hide it.
            AppRunner.waitFor(() -> detail.findViewById(R.id.sv_layout).isShown(), 8000);
            // below the goods, scrolled to: 发票信息 folds its panel and opens it again
            AppRunner.bringOnScreen(detail.findViewById(R.id.rl_openInvoice));
            // The first click folds the panel and the second click opens it again.
            StoreRunner.click(detail, R.id.rl_openInvoice);
            assertFalse(detail.findViewById(R.id.sv_layout).isShown());
            StoreRunner.click(detail, R.id.rl_openInvoice);
            // Scrolls to the panel's last field so that every field checked below is laid out.
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_invoiceDetail_remark));
            assertEquals("李四", StoreRunner.text(detail, R.id.tv_invoiceDetail_title));
            assertEquals("lisi@mail.example", StoreRunner.text(detail, R.id.tv_invoiceDetail_mailBox));
            assertTrue(AppRunner.texts(detail.findViewById(R.id.sv_layout)).containsAll(Arrays.asList("发票金额", "发票抬头", "邮箱")));

            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_openInvoice));
            // 开票 goes to the backend, and the button's text becomes 已开票 when the call returns, so
            // the test waits for that text.
            StoreRunner.click(detail, R.id.tv_openInvoice);
            AppRunner.waitFor(() -> "已开票".equals(StoreRunner.text(detail, R.id.tv_openInvoice)), 8000);
            // Making the invoice moved the order's invoiceStatus from 1 to 2 and the record's from
            // N to Y.
            assertEquals(2, order.invoiceStatus);
            assertEquals("Y", record.getString("invoiceStatus"));
            // Opening the detail again from the same row shows that the made state is read back
            // from the backend.
            row.findViewById(R.id.orderdetail).performClick();
            VirtualOrderDetailActivity again = StoreRunner.follow(manager, VirtualOrderDetailActivity.class);
            AppRunner.bringOnScreen(again.findViewById(R.id.tv_openInvoice));
            assertEquals("已开票", StoreRunner.text(again, R.id.tv_openInvoice));
            // Once the invoice is made, the button is disabled.
            assertEquals(false, again.findViewById(R.id.tv_openInvoice).isEnabled());
        } finally {
            // Removes the order again, as in the shipping test.
            AppRunner.backend().state().orders.remove(order);
        }
    }

    /** Waits for the row showing this text under a list's page. */
    private static View rowIn(View page, String text) {
        // A one-element array lets the lambda store the row it found, since a captured local
        // variable must be effectively final.
        View[] found = new View[1];
        // Rechecks the page until a row with the text exists or the 8000 limit runs out; the
        // assignment inside the condition keeps the latest lookup.
        AppRunner.waitFor(() -> (found[0] = StoreRunner.rowWith(page, text)) != null, 8000);
        // On timeout, the error lists every text on the page to show what was there instead.
        if (found[0] == null) {
            throw new AssertionError("no row '" + text + "': " + AppRunner.texts(page));
        }
        return found[0];
    }

    /** 发货's 扫一扫 (the bar code screen) on a label with a QR code beside the waybill's bar code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void scanningALabelReadsTheWaybillBarCode() throws Exception {
        // A 200 by 200 QR matrix and a 400 by 120 CODE_128 matrix of the waybill number are drawn
        // side by side on one label.
        BitMatrix qr = new MultiFormatWriter().encode("https://track.example/q/7788", BarcodeFormat.QR_CODE, 200, 200);
        BitMatrix bar = new MultiFormatWriter().encode("SF1234567890", BarcodeFormat.CODE_128, 400, 120);
        // On the 660 by 240 label, the QR code sits at x 20–219, y 20–219, the bar code at x
        // 240–639, y 60–179, and the rest stays white.
        BufferedImage label = new BufferedImage(660, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 660; x++) {
            for (int y = 0; y < 240; y++) {
                // Inside the QR square a pixel takes the QR bit, offset by 20 on each axis;
                // elsewhere it is black only inside the bar code's box where the bar bit is set,
                // so x 250, y 70 reads bar.get(10, 10).
                boolean black = x >= 20 && x < 220 && y >= 20 && y < 220 ? qr.get(x - 20, y - 20)
                        : x >= 240 && x < 640 && y >= 60 && y < 180 && bar.get(x - 240, y - 60);
                // Plain black on white RGB, with no grey levels.
                label.setRGB(x, y, black ? 0x000000 : 0xFFFFFF);
            }
        }
        // Written to the application's cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        ImageIO.write(label, "png", picture);
        // Names the picture for the scan through this system property, which is cleared in finally
        // so that no later test sees it.
        System.setProperty("mysystem.scan.image", picture.getPath());
        try {
            ScanBarCodeActivity scan = AppRunner.open(ScanBarCodeActivity.class, new Intent());
            // The scan screen finishes once it has a result; waitFor's boolean is asserted, so a
            // timeout fails here.
            assertTrue(AppRunner.waitFor(scan::isFinishing, 8000));
            // Both codes are on the label, and this expects the bar code's text under scan_result,
            // not the QR code's.
            assertEquals("SF1234567890", shadowOf(scan).getResultIntent().getStringExtra("scan_result"));
        } finally {
            System.clearProperty("mysystem.scan.image");
        }
    }
}
