// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

/**
 * Coupon orders: buying a merchant's coupon (pay/CouponCloseActivity) and using, refunding and
 * reviewing the bought coupons (coupon/customer/...).
 */
public final class CouponOrderRoutes {
    private CouponOrderRoutes() {
    }

    public static void register(Router router, State state) {
    }
}
