/*
 * Buys a coupon through the app's screens under Robolectric and checks what the purchase leaves
 * behind. A member with a balance of 100 signs in, and the coupon detail opens with a coupon id
 * and a shop id. Buy leads to the checkout and then the pay screen, where the member pays from the
 * balance and lands on the customer's coupon list. The Member and Order objects from Shopper are
 * read after the taps, so their fields show the backend's changes.
 */
package com.quatetix.mysystem.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.coupon.buy.CouponBuyDetail;
import com.quatetix.mysystem.coupon.customer.CustomerCouponListMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import backend.Member;
import backend.Order;

/**
 * Buy a coupon. Nothing from the app's start reaches this screen (its only caller,
 * coupon/buy/CouponBuyDetail, is opened from the merchant screens and an unused coupon list, which
 * nothing starts), so the test opens CouponBuyDetail with the intent the merchant's coupon list
 * builds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponCloseActivityTest {

    @BeforeClass
    public static void backend() {
        // Prepares Shopper's backend state once, before the test opens any screen.
        Shopper.state();
    }

    @Test
    public void buyACouponAndPayWithTheBalance() throws Exception {
        Member m = Shopper.member(100);
        Shopper.signIn(m);
        CouponBuyDetail detail = AppRunner.open(CouponBuyDetail.class, new Intent()
                .putExtra("couponId", "2101").putExtra("shopId", "2001"));
        View coupon = detail.getWindow().getDecorView();
        assertEquals("50元代金券", Shopper.text(coupon, R.id.tv_coupon_name));
        // The coupon costs ¥45.00, and the checkout shows the same amount as 45.0.
        assertEquals("¥45.00", Shopper.text(coupon, R.id.tv_coupon_price));
        Shopper.click(coupon, R.id.tv_coupon_buy);
        CouponCloseActivity buy = Shopper.follow(detail, CouponCloseActivity.class);
        View page = buy.getWindow().getDecorView();
        AppRunner.savePng(page, new File("target/cart/coupon-buy.png"));
        assertEquals("45.0", Shopper.text(page, R.id.tv_total_price));
        // Tapping plus on a coupon only raises a toast: a purchase holds a single coupon, so the
        // count must stay at 1.
        Shopper.click(page, R.id.add_tv);
        assertEquals("优惠券暂时支持购买一张", Shopper.toast());
        assertEquals("1", Shopper.text(page, R.id.count_tv));

        Shopper.click(page, R.id.bt_submit);
        Shopper.started(buy);
        PayActivity pay = Shopper.follow(buy, PayActivity.class);
        assertEquals("¥45.00", Shopper.text(pay.getWindow().getDecorView(), R.id.pay_money_tv));
        List<Order> orders = Shopper.ordersOf(m);
        // Submitting creates exactly one order for the member, stored with type "37" and still
        // waiting to be paid.
        assertEquals(1, orders.size());
        Order order = orders.get(0);
        assertEquals("37", order.orderType);
        assertEquals(Order.TO_PAY, order.status);

        Shopper.click(pay.getWindow().getDecorView(), R.id.pay_nomal_re);
        Shopper.dialogSaying("余额：¥100");
        Shopper.enterPayPassword(Shopper.PAY_PASSWORD);
        Shopper.started(pay);
        assertEquals(Order.TO_SHIP, order.status);
        // The balance drops by the coupon price: 100 − 45.00 = 55.
        assertEquals(55.0, m.amount, 0.001);
        // paid: my coupons open at 未使用, which holds the new coupon
        CustomerCouponListMain coupons = Shopper.follow(pay, CustomerCouponListMain.class);
        // Lets 1500 ms pass so the coupon list can fill before it is laid out and its texts are
        // read.
        AppRunner.settle(1500);
        Shopper.layout(coupons);
        AppRunner.savePng(coupons.getWindow().getDecorView(), new File("target/cart/coupons-unused.png"));
        List<String> texts = AppRunner.texts(coupons.getWindow().getDecorView());
        // The 未使用 tab lists the bought coupon by name, with its 立即使用 button.
        assertTrue(texts.contains("50元代金券"));
        assertTrue(texts.contains("立即使用"));
    }
}
