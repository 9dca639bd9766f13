/*
 * Walks through the pre-sale zone under Robolectric, with a newly added member in each test. One
 * test sets a reminder on a pre-sale that has not started. It then books a running one through the
 * spec choice, the booking-steps popup, the checkout and the pay screen. The other test picks a
 * different address at checkout. Screens are reached with Shop helpers, popups are read from the
 * latest PopupWindow Robolectric recorded, and results are checked both on screen and in the
 * backend state: product reminders, orders, spec stock and addresses. Addresses are put straight
 * into CartStore under the state's lock rather than entered through the UI.
 */
package com.quatetix.mysystem.payadvance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.InfoPayAdvanceActivity;
import com.quatetix.mysystem.pay.AdvancePayCloseActivity;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.CartStore;
import backend.Member;
import backend.Order;

/**
 * Browse the pre-sale zone, set a reminder, book a running pre-sale: its spec and count,
 * the checkout, the order for its deposit and the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewPayAdvanceActivityTest {

    @BeforeClass
    public static void backend() {
        // Starts the backend once for every test in the class.
        AppRunner.backend();
    }

    /** The "提醒我" / "立即预定" button of the row showing the title. */
    private static View rowButton(NewPayAdvanceActivity zone, String title) {
        // Finds the view showing the title, then climbs through its parents until one contains
        // tv_do, the row's button; the title must sit inside a row that holds tv_do.
        View row = Shop.find(Shop.root(zone), title);
        while (row.findViewById(R.id.tv_do) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_do);
    }

    private static View latestPopup() {
        // Returns the content of the most recent PopupWindow in the application, so it must be
        // read after the wanted popup opens and before another one does.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 立即预定 on the booking page (the spec chosen), then 我知道了 on the booking steps: the checkout. */
    private static AdvancePayCloseActivity checkout(InfoPayAdvanceActivity booking) {
        // Taps 立即预定 with the spec already chosen on the booking page, then confirms the
        // booking-steps popup to open a new checkout; the first test uses this after finishing its
        // checkout.
        booking.findViewById(R.id.info_gm_tv).performClick();
        AppRunner.settle(500);
        latestPopup().findViewById(R.id.bt_know).performClick();
        return Shop.open(booking, AdvancePayCloseActivity.class);
    }

    @Test
    public void remindMeForAComingPreSaleAndBookARunningOne() {
        // "1350000" plus a number from 1000 to 9998 makes an 11-digit phone number, so each run
        // usually gets a member with no orders or reminders.
        Member member = Shop.state().addMember("1350000" + (1000 + (int) (Math.random() * 8999)), "remind2024");
        MainActivity main = Shop.homeOf(member);
        NewPayAdvanceActivity zone = Shop.tap(main, R.id.ll_advance_sale_prefecture, NewPayAdvanceActivity.class);
        List<String> texts = Shop.texts(zone);
        // The zone must show both pre-sales together with the deposit line 付20.00抵40.00 and the
        // tail line 尾款¥159.00.
        assertTrue(texts.containsAll(java.util.Arrays.asList("修护精华液 30ml（预售）", "付20.00抵40.00", "尾款¥159.00", "护手霜礼盒（预售）")));

        View remind = rowButton(zone, "修护精华液 30ml（预售）");
        assertEquals("提醒我", ((android.widget.TextView) remind).getText().toString());
        remind.performClick();
        Shop.settle();
        assertEquals("设置提醒成功，预售开始前将通知您", ShadowToast.getTextOfLatestToast());
        // After the tap, the member's id must be in the reminders array of product 5102, the
        // product shown as 修护精华液.
        JSONArray reminders = Shop.state().product("5102").getJSONArray("reminders");
        assertTrue(reminders.contains(member.id));

        // opened again, the row says the reminder is set
        zone = Shop.tap(main, R.id.ll_advance_sale_prefecture, NewPayAdvanceActivity.class);
        remind = rowButton(zone, "修护精华液 30ml（预售）");
        assertEquals("已设提醒", ((android.widget.TextView) remind).getText().toString());
        assertFalse(remind.isEnabled());

        View book = rowButton(zone, "护手霜礼盒（预售）");
        assertEquals("立即预定", ((android.widget.TextView) book).getText().toString());
        book.performClick();
        AppRunner.settle(300);
        InfoPayAdvanceActivity booking = Shop.open(zone, InfoPayAdvanceActivity.class);
        // The running pre-sale 护手霜礼盒 opens its booking page with product id 5103 in the intent.
        assertEquals("5103", booking.getIntent().getStringExtra("productID"));
        assertTrue(Shop.texts(booking).contains("护手霜礼盒（预售）"));

        // 立即预定 asks for the spec first: 3支装, two of them
        JSONObject spec = Shop.state().property(Shop.state().product("5103"), "51031");
        // The stock of spec 51031 (3支装) is read before booking, so the order can be shown to take
        // exactly 2 from it.
        int stock = spec.getIntValue("stock");
        Shop.tap(booking, R.id.info_gm_tv);
        View specs = latestPopup();
        Shop.tapText(specs, "3支装");
        // One tap on add raises the count to 2, the quantity the checkout and the order must
        // carry.
        specs.findViewById(R.id.add).performClick();
        assertEquals("2", text(specs, R.id.count));
        specs.findViewById(R.id.upload).performClick();
        AppRunner.settle(500);
        // After the spec is confirmed, the booking-steps popup shows a tail payment of ¥49.0,
        // which the checkout doubles for two units.
        assertEquals("支付尾款 ¥49.0", text(latestPopup(), R.id.tv_weikuan));
        latestPopup().findViewById(R.id.bt_know).performClick();
        AdvancePayCloseActivity checkout = Shop.open(booking, AdvancePayCloseActivity.class);
        View root = Shop.root(checkout);
        // The figures fit together for two units: goods 138.00, deposit 20.00 (10.00 each), tail
        // 98.00 (2 × 49.00) and final price 118.00 = 20.00 + 98.00, which is 20.00 below the goods
        // total; shipping is 0.00.
        assertEquals("¥138.00", text(root, R.id.close_totalpro_tv));
        assertEquals("¥0.00", text(root, R.id.close_translate_tv));
        assertEquals("¥20.00", text(root, R.id.tv_dingjin));
        assertEquals("¥98.00", text(root, R.id.tv_weikuan));
        assertEquals("¥118.00", text(root, R.id.tv_daoshoujia));
        assertTrue(Shop.texts(checkout).containsAll(java.util.Arrays.asList("预付定金：¥10.00", "数量：2")));

        // the terms not agreed, then no address: no order
        Shop.tap(checkout, R.id.close_pay_tv);
        // Paying with the terms box unticked only raises a toast. Once the box is ticked, paying
        // with no address toasts 请先设置收货地址, and neither try creates an order.
        assertEquals("您还未同意定金不退等相关规定", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.cb_isagree).performClick();
        Shop.tap(checkout, R.id.close_pay_tv);
        assertEquals("请先设置收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Shop.state().orders(member.id).isEmpty());

        // with an address the booking goes through: an order for the deposit, to pay
        JSONObject address = JSONObject.parseObject("{\"name\":\"赵六\",\"mobile\":\"13500000000\",\"provinceId\":\"110000\","
                + "\"provinceName\":\"北京市\",\"cityId\":\"110100\",\"cityName\":\"北京市\",\"regionId\":\"110105\","
                + "\"regionName\":\"朝阳区\",\"townName\":\"\",\"address\":\"预售路1号\",\"isDefault\":\"1\"}");
        // Holds the state's lock while the id is drawn and the address is stored, so that other
        // code locking the same object sees both as one step; isDefault "1" makes it the address
        // the checkout shows.
        synchronized (Shop.state()) {
            address.put("id", Shop.state().newId());
            address.put("memberId", member.id);
            CartStore.of(Shop.state()).addresses.add(address);
        }
        // The open checkout was built before any address existed, so it is finished and a new one
        // is opened through checkout(booking), which must show the added address.
        checkout.finish();
        checkout = checkout(booking);
        assertTrue(Shop.texts(checkout).contains("收货地址：北京市北京市朝阳区预售路1号"));
        // the product picture, loaded for the first checkout, shows again (not the app logo)
        android.widget.ImageView picture = checkout.findViewById(R.id.close_pro_iv);
        // The product picture must not have been created from the logo resource, checked through
        // the drawable's resource id.
        assertNotEquals(R.mipmap.logo, shadowOf(picture.getDrawable()).getCreatedFromResId());
        checkout.findViewById(R.id.cb_isagree).performClick();
        Shop.tap(checkout, R.id.close_pay_tv);
        PayActivity pay = Shop.open(checkout, PayActivity.class);
        assertEquals("¥20.00", text(Shop.root(pay), R.id.pay_money_tv));
        List<Order> orders = Shop.state().orders(member.id);
        assertEquals(1, orders.size());
        Order order = orders.get(0);
        // The booking makes one order of type "4", still to pay. Its pay amount is the 20.00
        // deposit and its total is 138.00, and it carries the new address, spec 51031 and a
        // quantity of 2.
        assertEquals("4", order.orderType);
        assertEquals(Order.TO_PAY, order.status);
        assertEquals(20.0, order.payMoney(), 0.001);
        assertEquals(138.0, order.totalMoney, 0.001);
        assertEquals(address.getString("id"), order.addressId);
        assertEquals("51031", order.lines.get(0).propertyId);
        assertEquals(2, order.lines.get(0).quantity);
        // The booked quantity is taken from the spec's stock, read again from the same spec object
        // as before.
        assertEquals(stock - 2, spec.getIntValue("stock"));
    }

    /** At the checkout 收货地址 → another address: it shows, and the booking goes to it. */
    @Test
    public void bookToAnotherAddressPickedAtCheckout() {
        Member member = Shop.state().addMember("1350000" + (1000 + (int) (Math.random() * 8999)), "other2024");
        JSONObject home = JSONObject.parseObject("{\"name\":\"赵六\",\"mobile\":\"13500000000\",\"provinceId\":\"110000\","
                + "\"provinceName\":\"北京市\",\"cityId\":\"110100\",\"cityName\":\"北京市\",\"regionId\":\"110105\","
                + "\"regionName\":\"朝阳区\",\"townName\":\"\",\"address\":\"预售路1号\",\"isDefault\":\"1\"}");
        JSONObject other = JSONObject.parseObject("{\"name\":\"孙八\",\"mobile\":\"13500000001\",\"provinceId\":\"310000\","
                + "\"provinceName\":\"上海市\",\"cityId\":\"310100\",\"cityName\":\"上海市\",\"regionId\":\"310104\","
                + "\"regionName\":\"徐汇区\",\"townName\":\"\",\"address\":\"漕溪路9号\",\"isDefault\":\"0\"}");
        // Both addresses are added under the lock; home is the default (isDefault "1") and other
        // is not, so the checkout first shows home.
        synchronized (Shop.state()) {
            for (JSONObject address : java.util.Arrays.asList(home, other)) {
                address.put("id", Shop.state().newId());
                address.put("memberId", member.id);
                CartStore.of(Shop.state()).addresses.add(address);
            }
        }
        NewPayAdvanceActivity zone = Shop.tap(Shop.homeOf(member), R.id.ll_advance_sale_prefecture, NewPayAdvanceActivity.class);
        rowButton(zone, "护手霜礼盒（预售）").performClick();
        AppRunner.settle(300);
        InfoPayAdvanceActivity booking = Shop.open(zone, InfoPayAdvanceActivity.class);
        Shop.tap(booking, R.id.info_gm_tv);
        Shop.tapText(latestPopup(), "3支装");
        // Confirms 3支装 with the default count, without tapping add.
        latestPopup().findViewById(R.id.upload).performClick();
        AppRunner.settle(500);
        latestPopup().findViewById(R.id.bt_know).performClick();
        AdvancePayCloseActivity checkout = Shop.open(booking, AdvancePayCloseActivity.class);
        assertTrue(Shop.texts(checkout).contains("收货地址：北京市北京市朝阳区预售路1号"));

        // 收货地址 opens AddressActivity; laying it out lets the row showing 孙八 be found, and tapping
        // that row sets the picker's result.
        Shop.tap(checkout, R.id.close_address_lin);
        com.quatetix.mysystem.address.AddressActivity picker = Shop.open(checkout, com.quatetix.mysystem.address.AddressActivity.class);
        com.quatetix.mysystem.cartarea.Shopper.layout(picker);
        com.quatetix.mysystem.cartarea.Shopper.row(picker.findViewById(R.id.address_cyclerview), "孙八").performClick();
        // The picker's result intent is handed to the checkout by hand with RESULT_OK, as on a
        // return from the picker; the checkout must then show the Shanghai address.
        shadowOf(checkout).receiveResult(picker.getIntent(), android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Shop.settle();
        assertTrue(Shop.texts(checkout).contains("收货地址：上海市上海市徐汇区漕溪路9号"));

        checkout.findViewById(R.id.cb_isagree).performClick();
        Shop.tap(checkout, R.id.close_pay_tv);
        Shop.open(checkout, PayActivity.class);
        // The order must go to the picked address rather than the default one.
        assertEquals(other.getString("id"), Shop.state().orders(member.id).get(0).addressId);
    }
}
