/*
 * Takes a shopper from a paid coupon order into the coupon list and through its screens. It covers
 * showing the code, the order page, the shops that take the coupon and one shop's map link,
 * refunding an unused coupon and reviewing a used one. Each test makes its own order with
 * Shopper.couponOrder at a given status. myCoupons then signs the member in and opens the list at
 * the matching tab. The list repeats its rows over five tabs, so row picks the one on show. Both
 * helpers are public and are reused by the merchant test.
 */
package com.quatetix.mysystem.coupon.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.coupon.buy.CouponShopDetail;
import com.quatetix.mysystem.coupon.buy.CouponShopListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.CartStore;
import backend.Member;
import backend.Order;

/**
 * Use, refund and review my coupons. My coupons open after a coupon order is
 * paid (PayActivity, type 2: CustomerCouponListMain at 未使用); the Me tab has no entry for them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomerCouponListMainTest {

    @BeforeClass
    public static void backend() {
        // Called only so the shared backend state exists before any test; the value returned is
        // not kept.
        Shopper.state();
    }

    /**
     * Signs the member in, opens the list at tab page, and waits 1500 ms for it to load. layout
     * then sizes the views so rows exist and isShown answers. The tests use page 1 for an order
     * still to ship and page 2 for a received one.
     */
    public static CustomerCouponListMain myCoupons(Member m, int page) {
        Shopper.signIn(m);
        CustomerCouponListMain coupons = AppRunner.open(CustomerCouponListMain.class, new Intent().putExtra("page", page));
        AppRunner.settle(1500);
        Shopper.layout(coupons);
        return coupons;
    }

    /** The visible tab's coupon row of this order (the list rows repeat over the five tabs). */
    public static View row(CustomerCouponListMain coupons) {
        // Several lists share this id, one per tab. Only a shown list with at least one child
        // counts, and its first child is returned.
        for (View list : Shopper.all(coupons.getWindow().getDecorView(), R.id.recyclerview_coupon)) {
            if (list.isShown() && ((RecyclerView) list).getChildCount() > 0) {
                return ((RecyclerView) list).getChildAt(0);
            }
        }
        // The message lists every text on the screen, so a failure shows which tab and rows were
        // there.
        throw new AssertionError("no coupon shown: " + AppRunner.texts(coupons.getWindow().getDecorView()));
    }

    @Test
    public void showTheCodeAndFindTheShops() throws Exception {
        Member m = Shopper.member(0);
        Order order = Shopper.couponOrder(m, Order.TO_SHIP);
        CustomerCouponListMain coupons = myCoupons(m, 1);

        // 立即使用: the code, ten characters, with its QR picture
        Shopper.click(row(coupons), R.id.bt_do);
        UserCouponActivity use = Shopper.follow(coupons, UserCouponActivity.class);
        View code = use.getWindow().getDecorView();
        AppRunner.savePng(code, new File("target/cart/coupon-code.png"));
        // The code shown is "券码 " plus the first ten characters of the coupon's uuid, so a uuid
        // starting A1B2C3D4E5F6 shows "券码 A1B2C3D4E5".
        assertEquals("券码 " + order.coupon.getString("uuid").substring(0, 10), Shopper.text(code, R.id.tv_code));
        // A BitmapDrawable shows that a QR picture was actually made and set.
        assertTrue(((ImageView) code.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);

        // the order's page, its shop and the shops that take it
        row(coupons).performClick();
        CouponOrderDetailActivity detail = Shopper.follow(coupons, CouponOrderDetailActivity.class);
        AppRunner.settle(1000);
        View page = detail.getWindow().getDecorView();
        AppRunner.savePng(page, new File("target/cart/coupon-order.png"));
        assertEquals(order.orderNo, Shopper.text(page, R.id.tv_order_num));
        assertEquals("广东省深圳市福田区园岭街道示例路2号", Shopper.text(page, R.id.tv_address));
        Shopper.click(page, R.id.ll_see_all);
        CouponShopListActivity shops = Shopper.follow(detail, CouponShopListActivity.class);
        AppRunner.settle(1000);
        Shopper.layout(shops);
        RecyclerView list = shops.findViewById(R.id.recyclerview_coupon_shop);
        // The shop is found by its name, not by its position in the list.
        Shopper.row(list, "演示供应端").performClick();
        CouponShopDetail shop = Shopper.follow(shops, CouponShopDetail.class);
        AppRunner.settle(1000);
        assertEquals("演示供应端", Shopper.text(shop.getWindow().getDecorView(), R.id.tv_shop_name));
        AppRunner.savePng(shop.getWindow().getDecorView(), new File("target/cart/coupon-shop.png"));

        // 查看位置信息 opens the shop's place on Baidu's map page; 查看全部 closes the page
        AppRunner.bringOnScreen(StoreRunner.find(shop.getWindow().getDecorView(), "查看位置信息"));
        AppRunner.tap(shop.findViewById(R.id.ll_location));
        // The toast asks the user to install the map app. The link is then opened as a web map
        // page carrying the shop's coordinates and name.
        assertEquals("建议安装百度地图", Shopper.toast());
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().startsWith("http://api.map.baidu.com/marker?location=22.55,114.09&title=演示供应端"));
        AppRunner.bringOnScreen(StoreRunner.find(shop.getWindow().getDecorView(), "查看全部"));
        AppRunner.tap(shop.findViewById(R.id.ll_see_all));
        assertTrue(shop.isFinishing());
    }

    /** The shops of a coupon the shop has since withdrawn: the screen says so once. */
    @Test
    public void theShopsOfAWithdrawnCouponSaySoOnce() {
        Member m = Shopper.member(0);
        Order order = Shopper.couponOrder(m, Order.TO_SHIP);
        synchronized (Shopper.state()) {
            // A couponId of "0" leaves the order pointing at no coupon of the shop. The write is
            // made under the state's lock.
            order.coupon.put("couponId", "0");
        }
        CustomerCouponListMain coupons = myCoupons(m, 1);
        row(coupons).performClick();
        CouponOrderDetailActivity detail = Shopper.follow(coupons, CouponOrderDetailActivity.class);
        AppRunner.settle(1000);
        // The toast count before the tap lets the test prove the message shows once and not again
        // after the screen settles.
        int toasts = ShadowToast.shownToastCount();
        Shopper.click(detail.getWindow().getDecorView(), R.id.ll_see_all);
        Shopper.follow(detail, CouponShopListActivity.class);
        assertTrue(Shopper.toastIs("优惠券不存在"));
        AppRunner.settle(1000);
        // After another 1000 ms of settling, exactly one toast has been added.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void refundAnUnusedCoupon() {
        Member m = Shopper.member(0);
        Order order = Shopper.couponOrder(m, Order.TO_SHIP);
        CustomerCouponListMain coupons = myCoupons(m, 1);
        Shopper.click(row(coupons), R.id.bt_do);
        UserCouponActivity use = Shopper.follow(coupons, UserCouponActivity.class);
        Shopper.click(use.getWindow().getDecorView(), R.id.tv_apply_return_money);
        CouponApplyReturnActivity refund = Shopper.follow(use, CouponApplyReturnActivity.class);
        AppRunner.settle(1000);
        View form = refund.getWindow().getDecorView();

        Shopper.click(form, R.id.tv_add);
        // A coupon refund refuses any change of quantity.
        assertEquals("暂不支持选择数量", Shopper.toast());
        Shopper.click(form, R.id.bt_do_submit);
        assertEquals("请选择原因", Shopper.toast());
        ((CheckBox) form.findViewById(R.id.cb_2)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_7)).setChecked(true);
        // Reasons 2 and 7 are ticked, and they are stored as "2,7" on the return request.
        Shopper.click(form, R.id.bt_do_submit);
        assertTrue(Shopper.toastIs("申请成功"));
        assertTrue(refund.isFinishing());
        // A successful refund request moves the order to after-sales.
        assertEquals(Order.AFTER_SALES, order.status);
        JSONObject ret;
        synchronized (Shopper.state()) {
            // The return request is looked up by the returnId the backend set on the order's first
            // line.
            ret = CartStore.of(Shopper.state()).returnRequest(order.lines.get(0).returnId);
        }
        assertEquals("2,7", ret.getString("couponReason"));

    }

    @Test
    public void reviewAUsedCoupon() {
        Member m = Shopper.member(0);
        Order order = Shopper.couponOrder(m, Order.RECEIVED);
        CustomerCouponListMain coupons = myCoupons(m, 2);
        // For a received order the button reads 立即评价 rather than 立即使用.
        assertEquals("立即评价", Shopper.text(row(coupons), R.id.bt_do));
        Shopper.click(row(coupons), R.id.bt_do);
        CouponCommentActivity comment = Shopper.follow(coupons, CouponCommentActivity.class);
        View page = comment.getWindow().getDecorView();

        // no text: the backend refuses it
        Shopper.click(page, R.id.suggest_submit_tv);
        assertTrue(Shopper.toastIs("请输入你的心得"));
        ((EditText) page.findViewById(R.id.et_suggestion_content)).setText("服务很好，环境干净");
        Shopper.click(page, R.id.suggest_submit_tv);
        assertTrue(Shopper.toastIs("评价成功"));
        assertTrue(comment.isFinishing());
        // A successful review marks the order's line as commented.
        assertTrue(order.lines.get(0).commented);
    }
}
