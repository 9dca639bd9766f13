// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Coupon orders: buying a shop's or a merchant's coupon (coupon/buy/CouponBuyDetail,
 * pay/CouponCloseActivity), then my coupons by state (coupon/customer/fragment/MyCouponListFragment),
 * a coupon order's page with the shops that take it (CouponOrderDetailActivity,
 * coupon/buy/CouponShopListActivity, CouponShopDetail). A coupon order is an {@link Order} of type
 * "37" with its {@link Order#coupon}; it is paid, cancelled, deleted, refunded ({@link AfterSaleRoutes})
 * and reviewed like the other orders, and used when the coupon's shop verifies its code.
 */
public final class CouponOrderRoutes {
    /** A coupon order whose coupon ran out unused (may still be refunded). */
    public static final int EXPIRED = 12;
    /** The refund list's state (MyCouponListFragment's 退款中 tab). */
    static final int REFUNDING = 100;

    private CouponOrderRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/orderCoupon/add", r -> add(state, r));
        router.add("/front/orderCoupon/list/*", r -> list(state, r));
        router.add("/front/orderCoupon/returnList/*", r -> refunds(state, r));
        router.add("/front/orderCoupon/view/*", r -> view(state, r));
        router.add("/front/coupon/getDetail/*", r -> detail(state, r));
        router.add("/front/coupon/shopPage/*", r -> shops(state, r));
        router.add("/front/shop/getDetail/*", r -> shop(state, r));
    }

    /** cityId, couponId, quantity (one at a time), memberId, shopId: a coupon order to pay (OrderInfoBean). */
    static Reply add(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        JSONObject coupon = coupon(state, r.param("couponId"));
        if (coupon == null) {
            return Envelopes.fail("优惠券不存在");
        }
        if (r.intParam("quantity", 0) != 1) {
            return Envelopes.fail("优惠券暂时支持购买一张");
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = OrderRoutes.newOrderNo(state);
        order.memberId = m.id;
        order.businessId = coupon.getString("shopId");
        order.orderType = "37";
        order.totalMoney = Double.parseDouble(coupon.getString("price"));
        order.createTime = state.now();
        order.coupon = (JSONObject) coupon.clone();
        order.coupon.put("couponId", coupon.getString("id"));
        order.coupon.put("uuid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        Order.Line line = new Order.Line();
        line.id = state.newId();
        line.productId = coupon.getString("id");
        line.propertyId = "0";
        line.quantity = 1;
        line.price = order.totalMoney;
        order.lines.add(line);
        state.orders.add(order);
        return Envelopes.ok("下单成功", Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(order.payMoney()),
                "productNames", coupon.getString("name")));
    }

    /** A coupon on sale: a shop's (CartStore) or a merchant's (StoreData "merchantCoupons"). */
    static JSONObject coupon(State state, String id) {
        JSONObject coupon = CartStore.of(state).coupon(id);
        return coupon != null ? coupon : StoreData.of(state).find("merchantCoupons", "id", id);
    }

    /**
     * The shop a coupon is used at: a shop with its coupon-shop details (address, mobile, remark,
     * latitude, longitude, pictures), or a merchant's coupon shop; null when neither.
     */
    static JSONObject couponShop(State state, String shopId) {
        JSONObject shop = state.shop(shopId);
        if (shop == null) {
            JSONObject merchant = StoreData.of(state).find("merchantShops", "id", shopId);
            return merchant == null ? null : StoreData.pick(merchant, "id", "name", "thumbnail", "address", "remark");
        }
        JSONObject o = StoreData.pick(shop, "id", "name", "thumbnail");
        JSONObject more = CartStore.of(state).couponShop(shopId);
        if (more != null) {
            o.putAll(StoreData.pick(more, "address", "mobile", "remark", "latitude", "longitude", "pictures"));
        }
        return o;
    }

    private static String text(JSONObject o, String key) {
        return o == null || o.getString(key) == null ? "" : o.getString(key);
    }

    /** /getDetail/{couponId}: the coupon to buy (CouponDetailBean). */
    static Reply detail(State state, Request r) {
        JSONObject coupon = coupon(state, r.pathValue(0));
        if (coupon == null) {
            return Envelopes.fail("优惠券不存在");
        }
        return Envelopes.ok(Envelopes.obj("thumbnail", coupon.getString("thumbnail"), "name", coupon.getString("name"),
                "price", coupon.getString("price"), "endTime", coupon.getString("endTime"), "remark", text(coupon, "remark")));
    }

    /** A member's coupon order by its id, order number or coupon code (its uuid's first ten characters); null when none. */
    static Order bought(State state, String key) {
        for (Order order : state.orders) {
            if (order.coupon != null && !order.deleted
                    && (key.equals(order.id) || key.equals(order.orderNo) || key.equals(order.coupon.getString("uuid").substring(0, 10)))) {
                return order;
            }
        }
        return null;
    }

    static List<Order> couponOrders(State state, String memberId) {
        List<Order> list = new ArrayList<>();
        for (Order order : OrderRoutes.orders(state, memberId, 0)) {
            if (order.coupon != null) {
                list.add(order);
            }
        }
        return list;
    }

    /** MyCouponListBean. */
    static JSONObject row(Order order) {
        JSONObject c = order.coupon;
        return Envelopes.obj("id", order.id, "no", order.orderNo, "orderMoney", Money.text(order.payMoney()),
                "orderStatus", order.status, "uuid", c.getString("uuid"),
                "orderItemCouponVo", Envelopes.obj("id", order.lines.get(0).id, "couponId", c.getString("couponId"),
                        "couponName", c.getString("name"), "subtitle", c.getString("subtitle"), "thumbnail", c.getString("thumbnail"),
                        "price", c.getString("price"), "endTime", c.getString("endTime")));
    }

    /** /list/{page}/{size}/{memberId}/{state}: 0 all, 2 unused, 4 used, 12 expired. */
    static Reply list(State state, Request r) {
        if (state.member(r.pathValue(2)) == null) {
            return Envelopes.fail("会员不存在");
        }
        int status = OrderRoutes.parse(r.pathValue(3));
        List<JSONObject> rows = new ArrayList<>();
        for (Order order : couponOrders(state, r.pathValue(2))) {
            if (status == 0 || order.status == status) {
                rows.add(row(order));
            }
        }
        return Envelopes.ok(Paging.slice(rows, OrderRoutes.parse(r.pathValue(0)), OrderRoutes.parse(r.pathValue(1))));
    }

    /** /returnList/{page}/{size}/{memberId}: the coupons being refunded (MyReturnCouponListBean). */
    static Reply refunds(State state, Request r) {
        if (state.member(r.pathValue(2)) == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Order order : couponOrders(state, r.pathValue(2))) {
            if (order.status == Order.AFTER_SALES) {
                rows.add(Envelopes.obj("orderNo", order.orderNo, "couponName", order.coupon.getString("name"),
                        "thumbnail", order.coupon.getString("thumbnail"), "price", order.coupon.getString("price"),
                        "quantity", "1", "createTime", OrderRoutes.time(order.createTime), "status", order.status));
            }
        }
        return Envelopes.ok(Paging.slice(rows, OrderRoutes.parse(r.pathValue(0)), OrderRoutes.parse(r.pathValue(1))));
    }

    /**
     * /view/{orderId or coupon code}: CouponOrderDetailBean, with the coupon's shop (or the
     * merchant data's coupon order).
     */
    static Reply view(State state, Request r) {
        Order order = bought(state, r.pathValue(0));
        if (order == null) {
            // a coupon order of the merchant side's data (StoreData), looked up by code or id
            return StoreCouponRoutes.order(StoreData.of(state), r);
        }
        JSONObject c = order.coupon;
        JSONObject shop = couponShop(state, c.getString("shopId"));
        JSONObject item = Envelopes.obj("id", order.lines.get(0).id, "couponId", c.getString("couponId"),
                "couponName", c.getString("name"), "price", c.getString("price"), "marketPrice", c.getString("marketPrice"),
                "endTime", c.getString("endTime"), "quantity", "1", "services", c.getString("services"),
                "shopName", text(shop, "name"), "shopThumbnail", text(shop, "thumbnail"), "shopAddress", text(shop, "address"),
                "shopMobile", text(shop, "mobile"), "shopRemark", text(shop, "remark"),
                "latitude", text(shop, "latitude"), "longitude", text(shop, "longitude"));
        return Envelopes.ok(Envelopes.obj("id", order.id, "no", order.orderNo, "orderMoney", Money.text(order.totalMoney),
                "payMoney", Money.text(order.payMoney()), "payTime", OrderRoutes.time(order.payTime),
                "orderStatus", order.status, "uuid", c.getString("uuid"), "orderItemCouponVo", item));
    }

    /**
     * /confirm/{orderId}/{itemId}/{shopId} of a coupon a member bought: verified at the coupon's
     * shop once paid and while unused; the order is then used (4, 已使用).
     */
    static Reply use(State state, Order order, Request r) {
        if (!order.lines.get(0).id.equals(r.pathValue(1))) {
            return Envelopes.fail("订单不存在");
        }
        if (!order.coupon.getString("shopId").equals(r.pathValue(2))) {
            return Envelopes.fail("该优惠券不能在本门店使用");
        }
        if (order.status == Order.RECEIVED) {
            return Envelopes.fail("该优惠券已使用");
        }
        if (order.status != Order.TO_SHIP) {
            return Envelopes.fail("该优惠券不可使用");
        }
        order.status = Order.RECEIVED;
        order.coupon.put("useTime", OrderRoutes.time(state.now()));
        return Envelopes.ok("核销成功", null);
    }

    /** /shopPage/{page}/{size}, couponId: the shops that take the coupon (CouponShopListBean). */
    static Reply shops(State state, Request r) {
        JSONObject coupon = coupon(state, r.param("couponId"));
        if (coupon == null) {
            return Envelopes.fail("优惠券不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONObject shop = couponShop(state, coupon.getString("shopId"));
        if (shop != null) {
            rows.add(Envelopes.obj("id", shop.getString("id"), "name", shop.getString("name"), "thumbnail", shop.getString("thumbnail"),
                    "address", text(shop, "address")));
        }
        return Envelopes.ok(Paging.slice(rows, OrderRoutes.parse(r.pathValue(0)), OrderRoutes.parse(r.pathValue(1))));
    }

    /** /getDetail/{shopId}: a coupon shop (CouponShopDetailBean). */
    static Reply shop(State state, Request r) {
        JSONObject shop = couponShop(state, r.pathValue(0));
        if (shop == null) {
            return Envelopes.fail("门店不存在");
        }
        JSONArray pictures = new JSONArray();
        if (shop.getJSONArray("pictures") != null) {
            for (Object p : shop.getJSONArray("pictures")) {
                pictures.add(Envelopes.obj("picturePath", p));
            }
        }
        return Envelopes.ok(Envelopes.obj("name", shop.getString("name"), "thumbnail", shop.getString("thumbnail"),
                "address", text(shop, "address"), "remark", text(shop, "remark"),
                "latitude", text(shop, "latitude"), "longitude", text(shop, "longitude"),
                "listShopPictureVo", pictures));
    }
}
