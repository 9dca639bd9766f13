/*
 * Takes goods through checkout in CloseActivity and on to PayActivity, and checks both what the
 * confirm page shows and the orders, cart lines and balances that Shopper reads back from the
 * shared state. Each test seeds a member and its cart through Shopper, signs in, and reaches the
 * confirm page through checkout (the cart tab's 结算), buyNow, or orderFormCheckout (a product
 * page). Sub-pages for address, service shop, courier, pick-up store and operator are opened, a
 * row is tapped, and their result is passed back with receiveResult so CloseActivity updates.
 * Tests that edit the shared state directly do it inside a block synchronized on Shopper.state().
 */
package com.quatetix.mysystem.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.address.AddressActivity;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.center.activity.OrderManagerActivity;
import com.quatetix.mysystem.center.activity.SendGoodsActivity;
import com.quatetix.mysystem.center.activity.VirtualOrderDetailActivity;
import com.quatetix.mysystem.tab.CartFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import backend.CartStore;
import backend.Member;
import backend.Order;

/** Check out a regular order from the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CloseActivityTest {

    /**
     * Shopper.state() is reached once before this class's tests, and the tests lock on that same
     * object when they edit it.
     */
    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    /**
     * cartModel is static, so a value set by one test would carry into the next; it is set to
     * false before each test.
     */
    @Before
    public void normalMode() {
        CartFragment.cartModel = false;
    }

    /** From the cart tab's 结算 to the confirm page, then 提交订单 to the payment page. */
    static CloseActivity checkout(MainActivity main) {
        // Tab index 1 is the cart; 结算 opens CloseActivity, which counts as ready once close_pay_tv
        // exists (waited for up to 15000 ms) and its data has had 500 ms to settle.
        CartFragment cart = Shopper.tab(main, 1, CartFragment.class);
        Shopper.click(cart.getView(), R.id.cart_shutdown_tv);
        CloseActivity close = Shopper.follow(main, CloseActivity.class);
        AppRunner.waitFor(() -> close.findViewById(R.id.close_pay_tv) != null, 15000);
        AppRunner.settle(500);
        return close;
    }

    @Test
    public void checkOutTheTickedLinesFromTheCart() throws Exception {
        Member m = Shopper.member(0);
        // 5002 is ticked and 5003 is not, so only 5002 may reach the confirm page and the order.
        Shopper.cart(m, "5002", "50021", 1, true);
        Shopper.cart(m, "5003", "50031", 1, false);
        MainActivity main = Shopper.signIn(m);
        CloseActivity close = checkout(main);
        View root = close.getWindow().getDecorView();
        // The class runs with native graphics on a 360×640 dp xhdpi screen, so savePng writes real
        // images under target/cart and the pixels below can be compared.
        AppRunner.savePng(root, new File("target/cart/close.png"));
        List<String> texts = AppRunner.texts(root);
        assertTrue(texts.contains("北京市北京市西城区测试路8号"));
        assertTrue(texts.contains("坚果礼包 1kg"));
        assertTrue(!texts.contains("补水面膜 10片"));
        // Worked total: goods of ¥79.00 for one 5002 plus freight of ¥8.00 gives 合计 ¥87.00.
        assertEquals("¥79.00", Shopper.text(root, R.id.close_totalpro_tv));
        assertEquals("¥8.00", Shopper.text(root, R.id.close_translate_tv));
        assertEquals("合计：¥87.00", Shopper.text(root, R.id.close_totalprise_tv));
        // 开具发票's tick starts unticked; its tap opens the invoice form, a second tap closes it
        assertTrue(texts.contains("开具发票"));
        android.widget.ImageView tick = (android.widget.ImageView) StoreRunner.shown(close, R.id.iv_close_invoice);
        assertEquals(R.mipmap.checkboc_02, shadowOf(tick.getDrawable()).getCreatedFromResId());
        Shopper.click(root, R.id.iv_close_invoice);
        assertEquals(R.mipmap.checkboc_01, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertTrue(AppRunner.texts(StoreRunner.shown(close, R.id.ll_close_invoice)).containsAll(java.util.Arrays.asList("电子发票", "纸质发票")));
        // 电子发票 starts chosen, 纸质发票 not, before any tap; the ticked tick takes the chosen picture's strong colour
        android.widget.ImageView electronic = (android.widget.ImageView) StoreRunner.shown(close, R.id.iv_close_electronic);
        assertEquals(R.mipmap.invoice_select, shadowOf(electronic.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.invoice_unselect, shadowOf(((android.widget.ImageView) StoreRunner.shown(close, R.id.iv_close_paper)).getDrawable()).getCreatedFromResId());
        // Pixel (24, 24) is sampled in both bitmaps, and the ticked invoice tick must show the
        // same colour there as the chosen 电子发票 picture.
        assertEquals(((android.graphics.drawable.BitmapDrawable) electronic.getDrawable()).getBitmap().getPixel(24, 24),
                ((android.graphics.drawable.BitmapDrawable) tick.getDrawable()).getBitmap().getPixel(24, 24));
        AppRunner.savePng(root, new File("target/cart/close-invoice.png"));
        Shopper.click(root, R.id.iv_close_invoice);
        assertEquals(View.GONE, root.findViewById(R.id.ll_close_invoice).getVisibility());
        // 退换货规则 > reads the rules
        Shopper.click(root, R.id.rl_return_rules);
        com.quatetix.mysystem.home.ReturnRulesActivity rules = Shopper.follow(close, com.quatetix.mysystem.home.ReturnRulesActivity.class);
        android.webkit.WebView page = rules.findViewById(R.id.webview);
        // The rules page fills its WebView through loadDataWithBaseURL, which may arrive late, so
        // it is waited for up to 5000 ms before its text is read.
        assertTrue(AppRunner.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("七天内"));

        // Submitting creates the order before any payment: the pay page shows ¥87.00 and the order
        // below is TO_PAY.
        Shopper.click(root, R.id.close_pay_tv);
        Shopper.started(close);
        PayActivity pay = Shopper.follow(close, PayActivity.class);
        assertEquals("¥87.00", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));
        AppRunner.savePng(pay.getWindow().getDecorView(), new File("target/cart/pay.png"));

        // There is exactly one order, waiting for payment at ¥87, and the cart keeps only the
        // unticked 5003 line.
        List<Order> orders = Shopper.ordersOf(m);
        assertEquals(1, orders.size());
        assertEquals(Order.TO_PAY, orders.get(0).status);
        assertEquals(87.0, orders.get(0).payMoney(), 0.001);
        assertEquals(1, Shopper.cartOf(m).size());
        assertEquals("5003", Shopper.cartOf(m).get(0).productId);
    }

    /** Goods of two shops: an order for each shop (which its store's 订单管理 lists), paid at once. */
    @Test
    public void aCartOfTwoShopsIsAnOrderForEachShopPaidOnce() {
        // member(500) starts with a balance of 500, as the balance dialog's "余额：¥500" later shows.
        Member m = Shopper.member(500);
        Shopper.cart(m, "5001", "50011", 1, true);
        Shopper.cart(m, "5107", "51071", 1, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        Shopper.click(close.getWindow().getDecorView(), R.id.close_pay_tv);
        Shopper.started(close);
        PayActivity pay = Shopper.follow(close, PayActivity.class);
        // Worked total: ¥106 for 5001 (shop 1001) and ¥33 for 5107 (shop 1003) are paid together
        // as ¥139.
        assertEquals("¥139.00", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));
        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_nomal_re);
        Shopper.dialogSaying("余额：¥500");
        Shopper.enterPayPassword(Shopper.PAY_PASSWORD);
        // Paying from the balance with the pay password ends the pay screen, and up to 15000 ms is
        // allowed for that.
        AppRunner.waitFor(pay::isFinishing, 15000);

        List<Order> orders = Shopper.ordersOf(m);
        // There are two orders, one per shop, and the single payment moves both to TO_SHIP; the
        // balance falls to 500 − 139 = 361.
        assertEquals(2, orders.size());
        assertEquals("1001", orders.get(0).businessId);
        assertEquals(106.0, orders.get(0).payMoney(), 0.001);
        assertEquals("1003", orders.get(1).businessId);
        assertEquals(33.0, orders.get(1).payMoney(), 0.001);
        assertEquals(Order.TO_SHIP, orders.get(0).status);
        assertEquals(Order.TO_SHIP, orders.get(1).status);
        assertEquals(361.0, m.amount, 0.001);

        // the second shop's owner (80000002, shop 1003): his store's 订单管理 lists his part under 待发货, and he ships it
        VirtualStoreActivity store = StoreRunner.openStore("80000002", "pass2024");
        StoreRunner.click(store, R.id.rl_order_manager);
        OrderManagerActivity manager = StoreRunner.follow(store, OrderManagerActivity.class);
        ((TabLayout) manager.findViewById(R.id.tablayout)).getTabAt(1).select();
        View toShip = ((FragmentPagerAdapter) ((ViewPager) manager.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView();
        // A lambda can only read locals, so a one-element array carries out the row it finds; the
        // row with the second order's number is waited for up to 8000 ms.
        View[] row = new View[1];
        assertTrue(AppRunner.waitFor(() -> (row[0] = StoreRunner.rowWith(toShip, "订单号：" + orders.get(1).orderNo)) != null, 8000));
        row[0].findViewById(R.id.orderdetail).performClick();
        VirtualOrderDetailActivity detail = StoreRunner.follow(manager, VirtualOrderDetailActivity.class);
        // The detail's confirmreceipt button leads to SendGoodsActivity, where a courier is picked
        // from the latest popup and a waybill number is typed before the final tap.
        StoreRunner.click(detail, R.id.confirmreceipt);
        SendGoodsActivity ship = StoreRunner.follow(detail, SendGoodsActivity.class);
        StoreRunner.click(ship, R.id.ll_select_logistics);
        StoreRunner.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "顺丰速运").performClick();
        ((EditText) ship.findViewById(R.id.et_logiteics_number)).setText("SF1003000001");
        StoreRunner.click(ship, R.id.btn_sure);
        assertTrue(StoreRunner.toast("发货成功"));
        // The owner's shipping moves the buyer's order for shop 1003 to SHIPPED in the shared
        // state.
        assertEquals(Order.SHIPPED, orders.get(1).status);
    }

    @Test
    public void pickAnotherAddressAtCheckout() {
        Member m = Shopper.member(0);
        JSONObject shanghai = new JSONObject(true);
        // The new address copies the member's default address and then overrides its id, name,
        // region and street, with isDefault "0" so the default stays as it was.
        synchronized (Shopper.state()) {
            shanghai.putAll(CartStore.of(Shopper.state()).defaultAddress(m.id));
            shanghai.put("id", Shopper.state().newId());
            shanghai.put("name", "孙八");
            shanghai.put("provinceId", "310000");
            shanghai.put("provinceName", "上海市");
            shanghai.put("cityId", "310100");
            shanghai.put("cityName", "上海市");
            shanghai.put("regionId", "310104");
            shanghai.put("regionName", "徐汇区");
            shanghai.put("address", "漕溪路9号");
            shanghai.put("isDefault", "0");
            CartStore.of(Shopper.state()).addresses.add(shanghai);
        }
        Shopper.cart(m, "5001", "50011", 1, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        View root = close.getWindow().getDecorView();
        // One 5001 totals ¥106.00, and the address change leaves that total unchanged.
        assertEquals("合计：¥106.00", Shopper.text(root, R.id.close_totalprise_tv));

        Shopper.click(root, R.id.btn_select_address);
        AddressActivity picker = Shopper.follow(close, AddressActivity.class);
        AppRunner.settle(1000);
        Shopper.layout(picker);
        RecyclerView rows = picker.findViewById(R.id.address_cyclerview);
        Shopper.row(rows, "孙八").performClick();
        assertTrue(picker.isFinishing());
        // The picker finishes with a result, and receiveResult with the picker's own intent hands
        // it to the confirm page, which then shows the chosen name and address.
        shadowOf(close).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppRunner.settle(1000);

        assertEquals("孙八", Shopper.text(root, R.id.tv_personal_name));
        assertEquals("上海市上海市徐汇区漕溪路9号", Shopper.text(root, R.id.tv_personal_address));
        assertEquals("合计：¥106.00", Shopper.text(root, R.id.close_totalprise_tv));
        Shopper.click(root, R.id.close_pay_tv);
        Shopper.started(close);
        // The submitted order carries the new address's id.
        assertEquals(shanghai.getString("id"), Shopper.ordersOf(m).get(0).addressId);
    }

    @Test
    public void noAddressNoOrder() {
        Member m = Shopper.member(0);
        synchronized (Shopper.state()) {
            // All of the member's addresses are removed under the lock, so the confirm page has
            // none to show.
            CartStore.of(Shopper.state()).addresses.removeAll(CartStore.of(Shopper.state()).addresses(m.id));
        }
        Shopper.cart(m, "5002", "50021", 2, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        View root = close.getWindow().getDecorView();
        assertEquals("暂未设置", Shopper.text(root, R.id.tv_personal_address));
        // Two pieces of 5002 give 2 × 79 = ¥158.00.
        assertEquals("合计：¥158.00", Shopper.text(root, R.id.close_totalprise_tv));
        Shopper.click(root, R.id.close_pay_tv);
        // Submitting is refused with a toast, no order is made, and the single cart line remains.
        assertTrue(Shopper.toastIs("请先设置收货地址"));
        assertTrue(Shopper.ordersOf(m).isEmpty());
        assertEquals(1, Shopper.cartOf(m).size());
    }

    /** The service shop's 检索 with nothing typed asks for a number or region. */
    @Test
    public void serviceShopSearchAsksForANumberOrRegion() {
        Member m = Shopper.member(0);
        Shopper.cart(m, "5002", "50021", 1, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        // Nothing is typed in the search field, so 检索 answers with a toast.
        Shopper.click(close.getWindow().getDecorView(), R.id.tv_search);
        assertTrue(Shopper.toastIs("请输入编号或地区"));
    }

    /**
     * A service shop picked from the shops a 检索 found: it shows and is the delivery address. The
     * stand-in does not answer the search (/front/dotRecord/like), so its answer is handed to the
     * picker as the screen does with one.
     */
    @Test
    public void pickAServiceShop() {
        Member m = Shopper.member(0);
        Shopper.cart(m, "5002", "50021", 1, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        View root = close.getWindow().getDecorView();
        // A reply holding one shop is built with Gson in the shape ServiceAddressBean reads, and
        // is passed as "bean" with request code 6666.
        com.quatetix.mysystem.bean.ServiceAddressBean found = new com.google.gson.Gson().fromJson("{\"success\":true,\"obj\":[{\"accountNo\":\"80000009\","
                + "\"storeNo\":\"S009\",\"name\":\"周九\",\"phone\":\"13700000099\",\"address\":\"北京市东城区王府井9号\"}]}", com.quatetix.mysystem.bean.ServiceAddressBean.class);
        close.startActivityForResult(new android.content.Intent(close, ServiceAddressActivity.class).putExtra("bean", found), 6666);
        ServiceAddressActivity picker = Shopper.follow(close, ServiceAddressActivity.class);
        Shopper.layout(picker);
        Shopper.row(picker.findViewById(R.id.recyclerview), "北京市东城区王府井9号").performClick();
        // The picked shop comes back as a result, and the page then marks the service shop as
        // chosen and uses its address and contact name.
        shadowOf(close).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppRunner.settle(1000);

        assertEquals("已选择服务店地址", Shopper.text(root, R.id.select_service_shop));
        assertEquals("北京市东城区王府井9号", Shopper.text(root, R.id.service_address));
        assertEquals("周九", Shopper.text(root, R.id.tv_personal_name));
    }

    /** A shop's freight row → 选择快递: the shop's couriers priced for the pieces; the one ticked is the order's freight. */
    @Test
    public void chooseACourierForAShop() {
        Member m = Shopper.member(0);
        Shopper.cart(m, "5002", "50021", 2, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        View root = close.getWindow().getDecorView();
        Shopper.layout(close);
        // Before a courier is chosen, the total for two 5002 is 2 × 79 = ¥158.00.
        assertEquals("合计：¥158.00", Shopper.text(root, R.id.close_totalprise_tv));

        Shopper.click(root, R.id.rl_close_freight);
        SelectExpressageActivity couriers = Shopper.follow(close, SelectExpressageActivity.class);
        AppRunner.settle(1000);
        Shopper.layout(couriers);
        RecyclerView rows = couriers.findViewById(R.id.rv_expressage_content);
        // Couriers are priced for the two pieces, and 顺丰速运 lists ¥14.0.
        assertTrue(AppRunner.texts(Shopper.row(rows, "顺丰速运")).contains("¥  14.0"));
        Shopper.row(rows, "中通快递").findViewById(R.id.rb_itemExpressage_selected).performClick();
        AppRunner.settle(300);
        // Ticking 中通快递 and going back finishes the courier page; its result code and intent are
        // handed to the confirm page as they are.
        Shopper.click(couriers.getWindow().getDecorView(), R.id.action_iv_back);
        assertTrue(couriers.isFinishing());
        shadowOf(close).receiveResult(couriers.getIntent(), shadowOf(couriers).getResultCode(), shadowOf(couriers).getResultIntent());
        AppRunner.settle(500);

        // Worked total: 158 + 7 = ¥165.0, and the order stores a freight of 7 and pay money of
        // 165.
        assertEquals("¥  7.0", Shopper.text(root, R.id.close_translate_tv));
        assertEquals("合计：¥165.0", Shopper.text(root, R.id.close_totalprise_tv));
        Shopper.click(root, R.id.close_pay_tv);
        Shopper.started(close);
        assertEquals(7.0, Shopper.ordersOf(m).get(0).freight, 0.001);
        assertEquals(165.0, Shopper.ordersOf(m).get(0).payMoney(), 0.001);
    }

    /** A shop with several pick-up stores: 自提 → 选择门店 (by province) → the order is picked up there, no freight. */
    @Test
    public void pickUpAtAStoreOfTheShop() {
        Member m = Shopper.member(0);
        Shopper.cart(m, "5003", "50031", 1, true);
        CloseActivity close = checkout(Shopper.signIn(m));
        View root = close.getWindow().getDecorView();
        // cb_noutoasiakas switches the order to pick-up, and btn_select_shop then opens the store
        // list.
        Shopper.click(root, R.id.cb_noutoasiakas);
        Shopper.click(root, R.id.btn_select_shop);
        SelectShopActivity shops = Shopper.follow(close, SelectShopActivity.class);
        AppRunner.settle(1000);
        // The region row is scrolled into view before it is tapped; confirming the picker with 确定
        // and zero indexes leaves two stores listed.
        AppRunner.bringOnScreen(StoreRunner.find(shops.getWindow().getDecorView(), "选择地区"));
        Shopper.click(shops.getWindow().getDecorView(), R.id.ll_title);
        Shopper.pick("确定", 0, 0, 0);
        AppRunner.settle(1000);
        Shopper.layout(shops);
        RecyclerView rows = shops.findViewById(R.id.rv_shop);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Ticking a store's radio button finishes the page with its result.
        Shopper.row(rows, "演示供应端朝阳店").findViewById(R.id.rb_selected).performClick();
        assertTrue(shops.isFinishing());
        shadowOf(close).receiveResult(shops.getIntent(), Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        AppRunner.settle(500);
        assertEquals("地址：北京市北京市朝阳区建国路2号", Shopper.text(root, R.id.tv_close_shopAddress));

        Shopper.click(root, R.id.close_pay_tv);
        Shopper.started(close);
        Order order = Shopper.ordersOf(m).get(0);
        // A pick-up order stores the store's address id "7202" and an empty delivery addressId.
        assertEquals("7202", order.storeAddressId);
        assertEquals("", order.addressId);
    }

    /** Buy now on a product page of a gift package or a lucky draw, its only spec, then 提交订单. */
    static PayActivity buyNow(MainActivity main, String title, String spec) {
        // Opens the product page from the shop tab by its title, taps buy-now, taps the spec in
        // the popup, and confirms with upload.
        com.quatetix.mysystem.center.InfoActivity info = com.quatetix.mysystem.tab.Shop.tapText(main, title, com.quatetix.mysystem.center.InfoActivity.class);
        com.quatetix.mysystem.tab.Shop.tap(info, R.id.btn_buy_now);
        View panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        com.quatetix.mysystem.tab.Shop.tapText(panel, spec);
        panel.findViewById(R.id.upload).performClick();
        CloseActivity close = Shopper.follow(info, CloseActivity.class);
        AppRunner.waitFor(() -> close.findViewById(R.id.close_pay_tv) != null, 15000);
        AppRunner.settle(500);
        // These kinds are checked to carry ¥0.00 freight before submitting.
        assertEquals("¥0.00", Shopper.text(close.getWindow().getDecorView(), R.id.close_translate_tv));
        Shopper.click(close.getWindow().getDecorView(), R.id.close_pay_tv);
        Shopper.started(close);
        return Shopper.follow(close, PayActivity.class);
    }

    /** Product kinds 14 (gift package) and 22 (lucky draw): their own orders, free of freight, paid online only. */
    @Test
    public void giftPackageAndLuckyDrawFromTheirProductPages() {
        Member m = Shopper.member(500);
        MainActivity main = Shopper.signIn(m);
        Shopper.layout(main);
        // The gift package costs ¥199.00, and its pay page hides pay_nomal_re, the balance option
        // used in the two-shop test.
        PayActivity pay = buyNow(main, "新会员礼包", "礼包A");
        assertEquals("¥199.00", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));
        assertEquals(View.GONE, pay.findViewById(R.id.pay_nomal_re).getVisibility());
        // The second purchase starts again from the same main screen, and each purchase makes its
        // own order.
        pay = buyNow(main, "幸运抽奖盒", "惊喜盒");
        assertEquals("¥9.90", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));

        List<Order> orders = Shopper.ordersOf(m);
        assertEquals(2, orders.size());
        // orderType records the kinds "14" and "22", and the draw order is left waiting for
        // payment.
        assertEquals("14", orders.get(0).orderType);
        assertEquals(199.0, orders.get(0).payMoney(), 0.001);
        assertEquals("22", orders.get(1).orderType);
        assertEquals(9.9, orders.get(1).payMoney(), 0.001);
        assertEquals(Order.TO_PAY, orders.get(1).status);
    }

    /** Buy now 轻奢羊绒围巾 (order-form class 925) in 驼色, then 品牌运营商配送: the order form's confirm page. */
    static CloseActivity orderFormCheckout(MainActivity main) {
        Shopper.layout(main);
        com.quatetix.mysystem.center.InfoActivity info = com.quatetix.mysystem.tab.Shop.tapText(main, "轻奢羊绒围巾", com.quatetix.mysystem.center.InfoActivity.class);
        // info_gm_tv starts the purchase here; after the spec is chosen, cb_store picks 品牌运营商配送.
        com.quatetix.mysystem.tab.Shop.tap(info, R.id.info_gm_tv);
        View panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        com.quatetix.mysystem.tab.Shop.tapText(panel, "驼色");
        panel.findViewById(R.id.upload).performClick();
        CloseActivity close = Shopper.follow(info, CloseActivity.class);
        AppRunner.waitFor(() -> close.findViewById(R.id.close_pay_tv) != null, 15000);
        AppRunner.settle(500);
        Shopper.click(close.getWindow().getDecorView(), R.id.cb_store);
        return close;
    }

    /**
     * An order form paid 其他(微信/支付宝等): 商品金额 and the total stay. The choice is handed over as
     * the pay-method popup (GoodsPayTypePopwindow) does; its layouts here have no rows to tap.
     */
    @Test
    public void orderFormPaidOtherwise() {
        CloseActivity close = orderFormCheckout(Shopper.signIn(Shopper.member(0)));
        View root = close.getWindow().getDecorView();
        // selectGoodsPayType is called directly with index 0 and its label; the goods-amount row
        // stays visible and the total stays ¥399.00.
        close.selectGoodsPayType(0, "其他(微信/支付宝等)");
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_shanpinjine).getVisibility());
        assertEquals("合计：¥399.00", Shopper.text(root, R.id.close_totalprise_tv));
    }

    /** An order form paid from the 订货账户余额: the money is recalculated and 优惠后金额 shows it. */
    @Test
    public void orderFormPaidFromTheOrderAccount() {
        CloseActivity close = orderFormCheckout(Shopper.signIn(Shopper.member(0)));
        View root = close.getWindow().getDecorView();
        // Index 6 with 订货账户余额 starts a recalculation, so tv_goods_money is waited for up to 5000
        // ms.
        close.selectGoodsPayType(6, "订货账户余额");
        assertTrue(AppRunner.waitFor(() -> "¥399.00".equals(Shopper.text(root, R.id.tv_goods_money)), 5000));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_youhuihoujine).getVisibility());
        assertEquals("合计：¥399.00", Shopper.text(root, R.id.close_totalprise_tv));
    }

    /** Goods of the order-form class 925 (轻奢): 品牌运营商配送 → 检索 the operator by its number → the order goes to its store. */
    @Test
    public void orderFormGoesToABrandOperatorsStore() {
        Member operator = Shopper.member(0);
        synchronized (Shopper.state()) {
            // The operator is given creditStatus SUCCESS and a creditShops entry whose auroraCode
            // is its number, so searching that number finds exactly one shop.
            operator.creditStatus = "SUCCESS";
            backend.StoreData.of(Shopper.state()).list("creditShops").add(backend.Envelopes.obj("auroraCode", operator.no,
                    "realName", "赵六", "memberMibile", "13700000066", "provinceName", "北京市", "cityName", "北京市",
                    "areaName", "东城区", "streetAddress", "王府井1号"));
        }
        Member m = Shopper.member(0);
        CloseActivity close = orderFormCheckout(Shopper.signIn(m));
        View root = close.getWindow().getDecorView();

        Shopper.click(root, R.id.btn_retrieve_store);
        StoreAddressActivity search = Shopper.follow(close, StoreAddressActivity.class);
        AppRunner.settle(1000);
        ((android.widget.EditText) search.findViewById(R.id.et_store)).setText(operator.no);
        Shopper.click(search.getWindow().getDecorView(), R.id.btn_retrieve);
        AppRunner.settle(1000);
        Shopper.layout(search);
        RecyclerView rows = search.findViewById(R.id.rv_refresh_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        Shopper.row(rows, "赵六").performClick();
        assertTrue(search.isFinishing());
        // The picked operator comes back as a result, and the page shows its number and its joined
        // address.
        shadowOf(close).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        AppRunner.settle(500);
        assertEquals(operator.no, Shopper.text(root, R.id.tv_serial_number));
        assertEquals("北京市北京市东城区王府井1号", Shopper.text(root, R.id.tv_serial_address));

        Shopper.click(root, R.id.close_pay_tv);
        Shopper.started(close);
        // The submitted order goes to the operator's account number.
        assertEquals(operator.no, Shopper.ordersOf(m).get(0).accountNo);
    }
}
