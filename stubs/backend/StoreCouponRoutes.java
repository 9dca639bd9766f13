// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Merchant coupons (coupon/merchant/*): a member's coupon shops ("merchantShops": id, memberId,
 * name, address, thumbnail, remark, numberChildShop), their coupons ("merchantCoupons": id,
 * shopId, name, price, endTime, sales, thumbnail, and as coupons on sale subtitle, marketPrice,
 * remark, services: customers buy them through /front/orderCoupon/add) and the coupons customers bought
 * ("couponOrders": id, no, uuid (its first ten characters: the code the customer shows), couponId,
 * memberId, orderMoney, payMoney, payTime, orderStatus 1 unused / 2 used / 3 refunded, usedTime, usedShopId,
 * refundTime). A merchant verifies a customer's coupon at one of its shops by scanning its code.
 * A coupon's sales and its shop's statistics count the coupons members bought too ({@link CouponOrderRoutes}).
 */
final class StoreCouponRoutes {
    private StoreCouponRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/front/shop/page/*", r -> shops(state, data, r));
        router.add("/front/shop/getShopCoupon", r -> shopInfo(state, data, r));
        router.add("/front/coupon/getMyCouponByShopId/*", r -> coupons(state, data, r));
        router.add("/front/orderCoupon/confirm/*", r -> confirm(state, data, r));
        router.add("/front/coupon/saleStatistic/*", r -> statistic(state, data, r));
        router.add("/front/coupon/saleStatisticList/*", r -> statisticList(state, data, r));
    }

    /** The merchant shop when the member (by login account or number) owns it, or null. */
    static JSONObject ownShop(State state, StoreData data, String shopId, String account) {
        Member m = state.memberByLogin(account);
        JSONObject shop = data.find("merchantShops", "id", shopId);
        return m == null || shop == null || !m.id.equals(shop.getString("memberId")) ? null : shop;
    }

    static int pageNo(Request r, int i) {
        try {
            return Integer.parseInt(r.pathValue(i));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** /page/{startSize}/{getCount}, member (the login account), longitude, latitude: the member's shops. */
    static Reply shops(State state, StoreData data, Request r) {
        Member m = state.memberByLogin(r.param("member"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject shop : data.all("merchantShops", "memberId", m.id)) {
            rows.add(StoreData.pick(shop, "id", "name", "address", "thumbnail"));
        }
        return Envelopes.ok(Paging.slice(rows, pageNo(r, 0), pageNo(r, 1)));
    }

    static List<JSONObject> shopCoupons(StoreData data, String shopId) {
        return data.all("merchantCoupons", "shopId", shopId);
    }

    /** The coupon orders members paid for this coupon (CouponOrderRoutes). */
    static List<Order> bought(State state, String couponId) {
        List<Order> list = new ArrayList<>();
        for (Order order : state.orders) {
            if (order.coupon != null && order.payTime > 0 && couponId.equals(order.coupon.getString("couponId"))) {
                list.add(order);
            }
        }
        return list;
    }

    /** id (the shop), member: the shop with its count of coupons on sale. */
    static Reply shopInfo(State state, StoreData data, Request r) {
        JSONObject shop = ownShop(state, data, r.param("id"), r.param("member"));
        if (shop == null) {
            return Envelopes.fail("门店不存在");
        }
        JSONObject o = StoreData.pick(shop, "name", "remark", "thumbnail", "numberChildShop");
        o.put("numberCurrentCoupon", String.valueOf(shopCoupons(data, shop.getString("id")).size()));
        return Envelopes.ok(o);
    }

    /** /{startSize}/{getCount}, shopId, member: the shop's coupons. */
    static Reply coupons(State state, StoreData data, Request r) {
        JSONObject shop = ownShop(state, data, r.param("shopId"), r.param("member"));
        if (shop == null) {
            return Envelopes.fail("门店不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : shopCoupons(data, shop.getString("id"))) {
            JSONObject row = StoreData.pick(c, "id", "name", "price", "endTime", "thumbnail");
            row.put("sales", String.valueOf(c.getIntValue("sales") + bought(state, c.getString("id")).size()));
            rows.add(row);
        }
        return Envelopes.ok(Paging.slice(rows, pageNo(r, 0), pageNo(r, 1)));
    }

    /** /view/{code or id}: the bought coupon (CouponOrderDetailBean) with its coupon and shop. */
    static Reply order(StoreData data, Request r) {
        JSONObject order = data.find("couponOrders", "id", r.pathValue(0));
        for (Object o : data.list("couponOrders")) {
            if (((JSONObject) o).getString("uuid").substring(0, 10).equals(r.pathValue(0))) {
                order = (JSONObject) o;
            }
        }
        JSONObject coupon = order == null ? null : data.find("merchantCoupons", "id", order.getString("couponId"));
        if (coupon == null) {
            return Envelopes.fail("订单不存在");
        }
        JSONObject shop = data.find("merchantShops", "id", coupon.getString("shopId"));
        JSONObject item = Envelopes.obj("id", order.getString("id") + "1", "couponId", coupon.getString("id"),
                "couponName", coupon.getString("name"), "price", coupon.getString("price"), "endTime", coupon.getString("endTime"),
                "quantity", "1", "shopName", shop.getString("name"), "shopAddress", shop.getString("address"),
                "shopThumbnail", shop.getString("thumbnail"), "shopRemark", shop.getString("remark"));
        JSONObject o = StoreData.pick(order, "id", "no", "uuid", "orderMoney", "payMoney", "payTime", "orderStatus");
        o.put("orderItemCouponVo", item);
        return Envelopes.ok(o);
    }

    /**
     * /confirm/{orderId}/{itemId}/{shopId}: verifies an unused coupon of one of the shop's coupons
     * (orderStatus 2, usedTime now); a coupon a member bought is verified by {@link CouponOrderRoutes#use}.
     */
    static Reply confirm(State state, StoreData data, Request r) {
        Order bought = CouponOrderRoutes.bought(state, r.pathValue(0));
        if (bought != null) {
            return CouponOrderRoutes.use(state, bought, r);
        }
        JSONObject order = data.find("couponOrders", "id", r.pathValue(0));
        JSONObject coupon = order == null ? null : data.find("merchantCoupons", "id", order.getString("couponId"));
        if (coupon == null || !(order.getString("id") + "1").equals(r.pathValue(1))) {
            return Envelopes.fail("订单不存在");
        }
        if (!coupon.getString("shopId").equals(r.pathValue(2))) {
            return Envelopes.fail("该优惠券不能在本门店使用");
        }
        switch (order.getIntValue("orderStatus")) {
            case 2:
                return Envelopes.fail("该优惠券已使用");
            case 3:
                return Envelopes.fail("该优惠券已退款");
            default:
                break;
        }
        order.put("orderStatus", 2);
        order.put("usedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(state.now())));
        order.put("usedShopId", r.pathValue(2));
        return Envelopes.ok("核销成功", null);
    }

    /**
     * The shop's coupons used (type 1) or refunded (type 2) in the month (yyyyMM), of the merchant
     * data and bought by members (no member's refund is completed here).
     */
    static List<JSONObject> records(State state, StoreData data, String shopId, String yearMonth, String type) {
        List<JSONObject> rows = new ArrayList<>();
        String month = yearMonth.length() == 6 ? yearMonth.substring(0, 4) + "-" + yearMonth.substring(4) : yearMonth;
        for (JSONObject c : shopCoupons(data, shopId)) {
            for (JSONObject o : data.all("couponOrders", "couponId", c.getString("id"))) {
                String time = "1".equals(type) && o.getIntValue("orderStatus") == 2 ? o.getString("usedTime")
                        : "2".equals(type) && o.getIntValue("orderStatus") == 3 ? o.getString("refundTime") : null;
                if (time != null && time.startsWith(month)) {
                    rows.add(Envelopes.obj("couponName", c.getString("name"), "quantity", "1", "payMoney", o.getString("payMoney"),
                            "payTime", time));
                }
            }
            for (Order o : bought(state, c.getString("id"))) {
                if ("1".equals(type) && o.status == Order.RECEIVED && o.coupon.getString("useTime").startsWith(month)) {
                    rows.add(Envelopes.obj("couponName", c.getString("name"), "quantity", "1", "payMoney", Money.text(o.payMoney()),
                            "payTime", o.coupon.getString("useTime")));
                }
            }
        }
        return rows;
    }

    /** /{shopId}/{yyyyMM}/{type}: the month's count and sum (a one-element list of totNum, totMoney). */
    static Reply statistic(State state, StoreData data, Request r) {
        if (data.find("merchantShops", "id", r.pathValue(0)) == null) {
            return Envelopes.fail("门店不存在");
        }
        double sum = 0;
        List<JSONObject> rows = records(state, data, r.pathValue(0), r.pathValue(1), r.pathValue(2));
        for (JSONObject row : rows) {
            sum += Double.parseDouble(row.getString("payMoney"));
        }
        JSONArray list = new JSONArray();
        list.add(Envelopes.obj("totNum", rows.size(), "totMoney", Money.round(sum), "shopId", r.pathValue(0)));
        return Envelopes.ok(list);
    }

    /** /{shopId}/{yyyyMM}/{type}/{startSize}/{getCount}: the month's records. */
    static Reply statisticList(State state, StoreData data, Request r) {
        if (data.find("merchantShops", "id", r.pathValue(0)) == null) {
            return Envelopes.fail("门店不存在");
        }
        return Envelopes.ok(Paging.slice(records(state, data, r.pathValue(0), r.pathValue(1), r.pathValue(2)), pageNo(r, 3), pageNo(r, 4)));
    }
}
