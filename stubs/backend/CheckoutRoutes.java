// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The delivery choices of the confirm-order page (pay/CloseActivity): the shop's couriers with
 * their price for the lines (pay/SelectExpressageActivity, from a shop's freight row) and the
 * shop's pick-up stores (pay/SelectShopActivity, from "自提" when the shop has several); and the
 * page's orders of the product page's gift packages (produceType 14) and lucky draws (22).
 * Goods of the order-form classes 925, 926 and 927 make an order form (isOrderForm 1,
 * orderFormPCId the class, see {@link #orderForm}): it may go to a brand operator's store, found
 * with queryCreditInfoList.do (pay/StoreAddressActivity): the members whose credit is approved
 * (creditStatus SUCCESS), with their shop address (StoreData "creditShops").
 * <p>
 * Seed "logisticsTemplates": id, businessId, logisticsName, firstPrice (the first piece),
 * nextPrice (each further piece). Seed "pickupStores": id, businessId, storeName, phone,
 * provinceId, provinceName, cityName, countyName, address. A shop with pick-up stores offers
 * pick-up on the confirm page (toFetch 1, see {@link #pickup}); a courier chosen there is the
 * shop's freight of the order ({@link #chosenFreight}). Seed "checkoutProducts" (a gift package
 * and a lucky draw, and goods of the order-form class 925; fields as seed "products") join the
 * state's products.
 */
public final class CheckoutRoutes {
    private static final Map<State, CheckoutRoutes> DATA = new WeakHashMap<>();

    final List<JSONObject> logisticsTemplates = new ArrayList<>();
    final List<JSONObject> pickupStores = new ArrayList<>();

    private CheckoutRoutes() {
    }

    public static void register(Router router, State state) {
        of(state);
        router.add("/front/logisticsTemplate/logisticsList", r -> logisticsList(state, r));
        router.add("/front/storeAddress/getStoreAddress", r -> storeAddresses(state, r));
        router.add("/front/order/addGiftPackageOrder", r -> giftPackageOrder(state, r));
        router.add("/front/order/addLuckyDrawOrder", r -> luckyDrawOrder(state, r));
        router.add("/commonFront/credit/queryCreditInfoList.do", r -> brandOperators(state, r));
    }

    static CheckoutRoutes of(State state) {
        synchronized (DATA) {
            CheckoutRoutes data = DATA.get(state);
            if (data == null) {
                data = new CheckoutRoutes();
                data.seed(state);
                DATA.put(state, data);
            }
            return data;
        }
    }

    private void seed(State state) {
        try (InputStream in = CheckoutRoutes.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            JSONObject root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            for (Object o : root.getJSONArray("logisticsTemplates") == null ? new JSONArray() : root.getJSONArray("logisticsTemplates")) {
                logisticsTemplates.add((JSONObject) o);
            }
            for (Object o : root.getJSONArray("pickupStores") == null ? new JSONArray() : root.getJSONArray("pickupStores")) {
                pickupStores.add((JSONObject) o);
            }
            for (Object o : root.getJSONArray("checkoutProducts") == null ? new JSONArray() : root.getJSONArray("checkoutProducts")) {
                if (state.product(((JSONObject) o).getString("id")) == null) {
                    state.products.add((JSONObject) o);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e.getMessage(), e);
        }
    }

    /** A courier's price for this many pieces. */
    static double price(JSONObject template, int pieces) {
        return Money.round(template.getDoubleValue("firstPrice") + template.getDoubleValue("nextPrice") * Math.max(0, pieces - 1));
    }

    /**
     * businessId, productIds and quantitys (comma separated, one quantity a product), provinceId:
     * the shop's couriers priced for these pieces (ExpressageBean.ObjBean: id, logisticsName, price).
     */
    static Reply logisticsList(State state, Request r) {
        String[] ids = r.param("productIds").split(",");
        String[] quantities = r.param("quantitys").split(",");
        if (r.param("productIds").isEmpty() || ids.length != quantities.length) {
            return Envelopes.fail("商品信息有误");
        }
        int pieces = 0;
        for (int i = 0; i < ids.length; i++) {
            JSONObject product = state.product(ids[i].trim());
            int quantity;
            try {
                quantity = Integer.parseInt(quantities[i].trim());
            } catch (NumberFormatException e) {
                quantity = 0;
            }
            if (product == null || quantity < 1 || !r.param("businessId").equals(product.getString("businessId"))) {
                return Envelopes.fail("商品信息有误");
            }
            pieces += quantity;
        }
        JSONArray list = new JSONArray();
        for (JSONObject t : of(state).logisticsTemplates) {
            if (r.param("businessId").equals(t.getString("businessId"))) {
                list.add(Envelopes.obj("id", t.getString("id"), "logisticsName", t.getString("logisticsName"), "price", price(t, pieces)));
            }
        }
        return list.isEmpty() ? Envelopes.fail("该店铺暂无可选快递") : Envelopes.ok(list);
    }

    /** businessId, provinceId, current (from 1), size: the shop's pick-up stores in the province (SelectShopBean.ObjBean). */
    static Reply storeAddresses(State state, Request r) {
        if (state.shop(r.param("businessId")) == null) {
            return Envelopes.fail("店铺不存在");
        }
        List<JSONObject> stores = new ArrayList<>();
        for (JSONObject s : stores(state, r.param("businessId"))) {
            if (r.param("provinceId").isEmpty() || r.param("provinceId").equals(s.getString("provinceId"))) {
                stores.add(s);
            }
        }
        return Envelopes.ok(Paging.slice(stores, r.intParam("current", 1), r.intParam("size", 20)));
    }

    static List<JSONObject> stores(State state, String businessId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : of(state).pickupStores) {
            if (businessId.equals(s.getString("businessId"))) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * The confirm page's pick-up fields for an order from these shops: toFetch 1 when it is from
     * one shop with pick-up stores, manyStoreAddress when it has more than one (the buyer picks
     * one), else customerAddress, the one store's address.
     */
    static void pickup(State state, java.util.Set<String> shopIds, JSONObject closeInfo) {
        List<JSONObject> stores = shopIds.size() == 1 ? stores(state, shopIds.iterator().next()) : new ArrayList<>();
        closeInfo.put("toFetch", stores.isEmpty() ? 0 : 1);
        closeInfo.put("manyStoreAddress", stores.size() > 1);
        closeInfo.put("customerAddress", stores.size() == 1 ? address(stores.get(0)) : "");
    }

    static String address(JSONObject store) {
        return store.getString("provinceName") + store.getString("cityName") + store.getString("countyName") + store.getString("address");
    }

    /** The pick-up store named by storeAddressId for this shop, or null. */
    static JSONObject store(State state, String businessId, String storeAddressId) {
        for (JSONObject s : stores(state, businessId)) {
            if (s.getString("id").equals(storeAddressId)) {
                return s;
            }
        }
        return null;
    }

    /**
     * The shop's freight by the courier chosen on the confirm page: logistics is
     * "businessId-templateId,..." (one a shop); null when none was chosen for this shop.
     */
    static Double chosenFreight(State state, String logistics, String businessId, int pieces) {
        for (String pair : logistics.split(",")) {
            int dash = pair.indexOf('-');
            if (dash > 0 && pair.substring(0, dash).trim().equals(businessId)) {
                for (JSONObject t : of(state).logisticsTemplates) {
                    if (t.getString("id").equals(pair.substring(dash + 1).trim()) && businessId.equals(t.getString("businessId"))) {
                        return price(t, pieces);
                    }
                }
            }
        }
        return null;
    }

    // ---- the product page's gift packages (14) and lucky draws (22) ----

    /**
     * productId, propertyId, quantity, businessId, addressId, describe, memberId, cityId: a gift
     * package ordered from its product page; it ships free (PurchseOrderBean).
     */
    static Reply giftPackageOrder(State state, Request r) {
        return kindOrder(state, r, 14, r.param("productId"), r.param("propertyId"), r.intParam("quantity", 0));
    }

    /**
     * productJson ([{productId, propertyId, quantity}], one draw of one piece), memberId,
     * addressId, describe, cityId: a lucky draw; freight 10 yuan to the provinces 27, 30 and 32, as
     * the confirm page shows, else none (PurchseOrderBean).
     */
    static Reply luckyDrawOrder(State state, Request r) {
        JSONArray wanted;
        try {
            wanted = JSON.parseArray(r.param("productJson"));
        } catch (RuntimeException e) {
            wanted = null;
        }
        if (wanted == null || wanted.size() != 1) {
            return Envelopes.fail("订单信息有误");
        }
        JSONObject w = wanted.getJSONObject(0);
        return kindOrder(state, r, 22, w.getString("productId"), w.getString("propertyId"), w.getIntValue("quantity"));
    }

    static Reply kindOrder(State state, Request r, int kind, String productId, String propertyId, int quantity) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        List<OrderRoutes.Pick> picks = new ArrayList<>();
        String error = OrderRoutes.direct(state, productId, propertyId, quantity, picks);
        if (error != null) {
            return Envelopes.fail(error);
        }
        OrderRoutes.Pick pick = picks.get(0);
        if (pick.product.getIntValue("produceType") != kind) {
            return Envelopes.fail(kind == 14 ? "该商品不是礼包商品" : "该商品不是抽奖商品");
        }
        if (kind == 22 && quantity != 1) {
            return Envelopes.fail("每次只能抽取一件");
        }
        JSONObject address = CartStore.of(state).address(r.param("addressId"));
        if (address == null || !m.id.equals(address.getString("memberId"))) {
            return Envelopes.fail("请先设置收货地址");
        }
        int province = address.getIntValue("provinceId");
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = OrderRoutes.newOrderNo(state);
        order.memberId = m.id;
        order.businessId = pick.product.getString("businessId");
        order.orderType = String.valueOf(kind);
        order.totalMoney = Money.round(pick.price() * quantity);
        order.freight = kind == 22 && (province == 27 || province == 30 || province == 32) ? 10 : 0;
        order.addressId = address.getString("id");
        order.address = (JSONObject) address.clone();
        order.remark = r.param("describe");
        order.createTime = state.now();
        Order.Line line = new Order.Line();
        line.id = state.newId();
        line.productId = pick.product.getString("id");
        line.propertyId = pick.property.getString("id");
        line.quantity = quantity;
        line.price = pick.price();
        order.lines.add(line);
        pick.property.put("stock", pick.property.getIntValue("stock") - quantity);
        state.orders.add(order);
        return Envelopes.ok("下单成功", Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(order.payMoney()),
                "productNames", pick.product.getString("title"), "orderStep", "", "free", order.freight));
    }

    // ---- order forms and the brand operators' stores ----

    static final List<String> ORDER_FORM_CLASSES = java.util.Arrays.asList("925", "926", "927");

    /** isOrderForm 1 and orderFormPCId the class when every line is of the same order-form class, else 0 and 0. */
    static void orderForm(List<OrderRoutes.Pick> picks, JSONObject closeInfo) {
        String classId = picks.get(0).product.getString("productClassId");
        for (OrderRoutes.Pick pick : picks) {
            if (!ORDER_FORM_CLASSES.contains(classId) || !classId.equals(pick.product.getString("productClassId"))) {
                classId = null;
                break;
            }
        }
        closeInfo.put("orderFormPCId", classId == null ? 0 : Integer.parseInt(classId));
        closeInfo.put("isOrderForm", classId == null ? 0 : 1);
    }

    /** The brand operator (a member whose credit is approved) with this number, or null. */
    static Member brandOperator(State state, String no) {
        Member m = no == null || no.trim().isEmpty() ? null : state.memberByNo(no.trim());
        return m != null && "SUCCESS".equals(m.creditStatus) ? m : null;
    }

    /**
     * codeOrName (part of the operator's number or name), provinceId, cityId, areaId (its shop's
     * region, each when given), pageNo (from 0), pageSize, sign: the brand operators
     * (StoreAddressBean.DataBean.CreditInfoDTOListBean).
     */
    static Reply brandOperators(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String key = r.param("codeOrName").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Member m : state.members()) {
            if (!"SUCCESS".equals(m.creditStatus)) {
                continue;
            }
            JSONObject shop = StoreData.of(state).find("creditShops", "auroraCode", m.no);
            JSONObject o = Envelopes.obj("auroraCode", m.no, "realName", m.realName, "memberMobile", m.mobile);
            JSONObject address = StoreCreditRoutes.address(state, m);
            for (String f : new String[]{"provinceName", "cityName", "areaName", "streetAddress"}) {
                o.put(f, address.getString(f));
            }
            if (shop != null && shop.getString("realName") != null) {
                o.put("realName", shop.getString("realName"));
                o.put("memberMobile", shop.getString("memberMibile"));
            }
            if (!key.isEmpty() && !m.no.contains(key) && !String.valueOf(o.get("realName")).contains(key)) {
                continue;
            }
            boolean inRegion = true;
            for (String f : new String[]{"provinceId", "cityId", "areaId"}) {
                inRegion &= r.param(f).isEmpty() || (shop != null && r.param(f).equals(shop.getString(f)));
            }
            if (inRegion) {
                found.add(o);
            }
        }
        return Envelopes.commonOk(Envelopes.obj("creditInfoDTOList",
                Paging.slice(found, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 20))));
    }
}
