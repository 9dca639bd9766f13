// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Product credit (brand operator, center/credit/*): the operator's shop address ("creditShops",
 * one per member number; CenterRoutes' queryCreditInfo.do reports it through {@link #address}),
 * the gifts waiting for it ("creditGifts": auroraCode, received Y/N and the prize: prizeId,
 * productId, productName, price, postage, picIrl, message, isStatus "0" open / "1" claimed,
 * prizeVoList: more prizes of the same form), its shop orders ("creditOrders": accountNo, id, no,
 * orderType 17 product / 16 gift / 30 health, orderStatus, orderMoney, logisticsMoney, createTime,
 * payTime, quGoods, orderItemVos; class 926 goods make gift orders, 健康订货 health orders; paid
 * on the pay page or from the balance alike) and its subsidies ("creditSubsidies": accountNo, orderId,
 * subsidyDate, subsidyNumber, apply, deliver, logisticsNumber). Ordering on credit
 * (OrderGoodsActivity): the goods offered ("creditGoods": id (a product), propertyId, title,
 * property, price, thumbnail, classId 927 credit / 926 subsidy), paid from the member's account
 * balance (the credit balance the credit page shows); freight 10 below 99 yuan.
 */
public final class StoreCreditRoutes {
    private StoreCreditRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/commonFront/credit/updateCreditInfo.do", r -> updateAddress(state, data, r));
        router.add("/commonFront/credit/queryIsReceive.do", r -> isReceive(state, data, r));
        router.add("/front/credit/awardList", r -> awards(state, data, r));
        router.add("/front/credit/gainAward", r -> gainAward(state, data, r));
        router.add("/front/order/creditOrderList", r -> creditOrders(state, data, r));
        router.add("/front/order/creditOrderDetail", r -> creditOrder(state, data, r));
        router.add("/front/order/claimGoods", r -> claimGoods(data, r));
        router.add("/front/subsidy/manageList", r -> subsidies(state, data, r));
        router.add("/front/order/addShopSubsidyOrder", r -> claimSubsidy(state, data, r));
        router.add("/front/order/checkPayOrderGoodsSubsidy", r -> paySubsidyClaim(state, data, r));
        router.add("/front/order/checkPayOrderGoodsBalance", r -> payFromSubsidyBalance(state, data, r));
        router.add("/front/product/orderGoodsList", r -> goods(state, data, r));
        router.add("/front/product/checkStock", r -> checkStock(state, r));
        router.add("/front/order/addOrderGoods", r -> orderGoods(state, data, r));
        router.add("/front/order/checkPayPwdNew", r -> checkPayPassword(state, r));
        router.add("/front/order/checkPayOrderGoods", r -> payOrderGoods(state, r));
    }

    /** classId, current, size, memberId: the goods a brand operator may order (OrderGoodsBean.obj). */
    static Reply goods(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (JSONObject g : data.all("creditGoods", "classId", r.param("classId"))) {
            JSONObject o = StoreData.pick(g, "id", "propertyId", "title", "property", "price", "thumbnail");
            o.put("count", 0);
            rows.add(o);
        }
        return Envelopes.ok(Envelopes.obj("subsidyBalance", m.substitutionBalance,
                "orderGoodsProductVos", Paging.slice(rows, r.intParam("current", 1), r.intParam("size", 10))));
    }

    /** propertyId, num: whether that many of the spec are in stock. */
    static Reply checkStock(State state, Request r) {
        for (JSONObject p : state.products) {
            JSONObject property = state.property(p, r.param("propertyId"));
            if (property != null) {
                return r.intParam("num", 0) <= property.getIntValue("stock") ? Envelopes.ok("库存充足", null)
                        : Envelopes.fail("库存不足");
            }
        }
        return Envelopes.fail("规格不存在");
    }

    /** The lines of productJson (productId, propertyId, quantity) priced from the credit goods, or null. */
    static JSONArray lines(StoreData data, String productJson) {
        JSONArray sent;
        try {
            sent = JSONArray.parseArray(productJson);
        } catch (RuntimeException e) {
            return null;
        }
        if (sent == null || sent.isEmpty()) {
            return null;
        }
        JSONArray lines = new JSONArray();
        for (Object o : sent) {
            JSONObject line = (JSONObject) o;
            JSONObject g = data.find("creditGoods", "propertyId", line.getString("propertyId"));
            if (g == null || line.getIntValue("quantity") < 1 || !g.getString("id").equals(line.getString("productId"))) {
                return null;
            }
            lines.add(Envelopes.obj("productId", g.getString("id"), "propertyId", g.getString("propertyId"),
                    "productName", g.getString("title"), "price", g.getDoubleValue("price"), "quantity", line.getIntValue("quantity"),
                    "thumbnail", g.getString("thumbnail")));
        }
        return lines;
    }

    /**
     * productJson, memberId, cityId, isShowMoney: with isShowMoney the sum only (totmoney, free
     * the freight, isNotMoney when the goods exceed the credit balance); else the order to pay
     * (orderNo, payMoney: what the credit balance falls short of when it does, free the freight,
     * productNames, orderStep).
     */
    static Reply orderGoods(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONArray lines = lines(data, r.param("productJson"));
        if (lines == null) {
            return Envelopes.fail("请选择产品");
        }
        double total = 0;
        StringBuilder names = new StringBuilder();
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            total += line.getDoubleValue("price") * line.getIntValue("quantity");
            names.append(names.length() == 0 ? "" : ",").append(line.getString("productName"));
            line.put("realeName", m.realName);
        }
        double freight = total >= 99 ? 0 : 10;
        boolean shortOf = total > m.amount;
        if ("true".equals(r.param("isShowMoney"))) {
            return Envelopes.ok(Envelopes.obj("totmoney", Money.round(total), "free", freight, "isNotMoney", shortOf));
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "DH" + order.id;
        order.memberId = m.id;
        order.businessId = "";
        order.totalMoney = Money.round(total);
        order.freight = freight;
        order.createTime = state.now();
        state.orders.add(order);
        JSONObject goods = data.find("creditGoods", "propertyId", ((JSONObject) lines.get(0)).getString("propertyId"));
        listShopOrder(state, m, order, "926".equals(goods.getString("classId")) ? 16 : 17, lines);
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "payMoney", shortOf ? Money.round(order.payMoney() - m.amount) : order.payMoney(), "free", freight,
                "productNames", names.toString(), "orderStep", 1));
    }

    /**
     * How an order goods order paid on the pay page is paid, by the orderGoodsPayType
     * OrderGoodsActivity sends it with: 6 (8) the goods from the credit (subsidy) balance, the page
     * taking the freight; 10 what the credit balance holds, the page taking the difference.
     * {credit, subsidy, what the page takes}; {0, 0, payMoney} for other orders; null when the
     * balance falls short of the goods.
     */
    static double[] balanceParts(Member m, List<Order> orders, Request r) {
        Order order = orders.get(0);
        String type = orders.size() == 1 && order.orderNo.startsWith("DH") ? r.param("orderGoodsPayType") : "";
        double credit = type.equals("6") ? order.totalMoney : type.equals("10") ? Math.max(0, Math.min(m.amount, order.totalMoney)) : 0;
        double subsidy = type.equals("8") ? order.totalMoney : 0;
        if (credit > m.amount + 1e-9 || subsidy > m.substitutionBalance + 1e-9) {
            return null;
        }
        return new double[] {credit, subsidy, Money.round(OrderRoutes.payMoney(orders) - credit - subsidy)};
    }

    /** Takes the parts balanceParts gave from the credit and the subsidy balance. */
    static void takeParts(Member m, double[] parts) {
        m.amount = Money.round(m.amount - parts[0]);
        m.substitutionBalance = Money.round(m.substitutionBalance - parts[1]);
    }

    /** memberId, password (RePay of the payment password): whether it is the member's. */
    static Reply checkPayPassword(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        JSONObject key = Ciphertext.decode(r.param("password"));
        if (m == null || key == null) {
            return Envelopes.fail("会员不存在");
        }
        if (m.payPwd == null || m.payPwd.isEmpty()) {
            return Envelopes.fail("请先设置支付密码");
        }
        return m.payPwd.equals(key.getString("password")) ? Envelopes.ok("验证成功", null) : Envelopes.fail("支付密码错误");
    }

    /** orderNo, encrypt (RePay(memberId, payment password)): pays a goods order from the account balance. */
    static Reply payOrderGoods(State state, Request r) {
        JSONObject key = Ciphertext.decode(r.param("encrypt"));
        Member m = key == null ? null : state.member(key.getString("memberId"));
        if (m == null || m.payPwd == null || !m.payPwd.equals(key.getString("password"))) {
            return Envelopes.fail("支付密码错误");
        }
        Order order = null;
        for (Order o : state.orders) {
            if (r.param("orderNo").equals(o.orderNo) && m.id.equals(o.memberId)) {
                order = o;
            }
        }
        if (order == null || order.status != 1) {
            return Envelopes.fail("订单不存在或已支付");
        }
        if (order.payMoney() > m.amount) {
            return Envelopes.fail("授信余额不足");
        }
        m.amount = Money.round(m.amount - order.payMoney());
        OrderRoutes.paid(state, order, "balance");
        return Envelopes.ok("支付成功", null);
    }

    /**
     * Lists an order among the brand operator's shop orders (creditOrders) under orderType, unpaid:
     * its goods (orderMoney), freight (logisticsMoney) and lines (orderItemVos).
     */
    static void listShopOrder(State state, Member m, Order order, int orderType, JSONArray items) {
        StoreData.of(state).list("creditOrders").add(Envelopes.obj("accountNo", m.no, "id", order.id, "no", order.orderNo,
                "orderType", orderType, "orderStatus", 1, "orderMoney", order.totalMoney, "logisticsMoney", order.freight,
                "createTime", HealthRoutes.date(order.createTime, "yyyy-MM-dd HH:mm:ss"), "payTime", "", "quGoods", false,
                "orderItemVos", items));
    }

    /** The shop order of a paid order (if it is one) reads paid: 待发货 at the order's payTime. */
    static void shopOrderPaid(State state, Order order) {
        JSONObject shopOrder = StoreData.of(state).find("creditOrders", "id", order.id);
        if (shopOrder != null) {
            shopOrder.put("orderStatus", 2);
            shopOrder.put("payTime", HealthRoutes.date(order.payTime, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    static final String[] PRIZE = {"isStatus", "message", "price", "prizeId", "productId", "picIrl", "productName", "postage"};

    /** The prize (the gift or one of its prizeVoList) with this product id, or null. */
    static JSONObject prize(JSONObject gift, String productId) {
        if (productId.equals(gift.getString("productId"))) {
            return gift;
        }
        JSONArray more = gift.getJSONArray("prizeVoList");
        for (Object o : more == null ? new JSONArray() : more) {
            if (productId.equals(((JSONObject) o).getString("productId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** accountNo: the gift waiting for the brand operator (GainAwardBean.obj). */
    static Reply awards(State state, StoreData data, Request r) {
        JSONObject gift = data.find("creditGifts", "auroraCode", r.param("accountNo"));
        if (state.memberByNo(r.param("accountNo")) == null || gift == null) {
            return Envelopes.fail("暂无可领取的赠品");
        }
        JSONObject o = StoreData.pick(gift, PRIZE);
        JSONArray more = new JSONArray();
        for (Object p : gift.getJSONArray("prizeVoList") == null ? new JSONArray() : gift.getJSONArray("prizeVoList")) {
            more.add(StoreData.pick((JSONObject) p, PRIZE));
        }
        o.put("prizeVoList", more);
        return Envelopes.ok(o);
    }

    /**
     * accountNo, produtId (the prize's product), moeney (its postage): claims the prize; the postage
     * is paid through an order (obj: orderNo, payMoney, productNames, orderStep).
     */
    static Reply gainAward(State state, StoreData data, Request r) {
        Member m = state.memberByNo(r.param("accountNo"));
        JSONObject gift = data.find("creditGifts", "auroraCode", r.param("accountNo"));
        JSONObject prize = gift == null ? null : prize(gift, r.param("produtId"));
        if (m == null || prize == null) {
            return Envelopes.fail("赠品不存在");
        }
        if ("1".equals(prize.getString("isStatus"))) {
            return Envelopes.fail("该赠品已领取");
        }
        double postage;
        try {
            postage = Double.parseDouble(r.param("moeney").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("邮费有误");
        }
        if (Math.abs(postage - prize.getDoubleValue("postage")) > 0.001) {
            return Envelopes.fail("邮费有误");
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "ZP" + order.id;
        order.memberId = m.id;
        order.businessId = "";
        order.freight = Money.round(postage);
        order.createTime = state.now();
        state.orders.add(order);
        prize.put("isStatus", "1");
        gift.put("received", "Y");
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "payMoney", order.payMoney(),
                "productNames", prize.getString("productName"), "orderStep", 1));
    }

    /** accountNo, orderType, page (from 1), rows: the brand operator's shop orders of one type. */
    static Reply creditOrders(State state, StoreData data, Request r) {
        if (state.memberByNo(r.param("accountNo")) == null) {
            return Envelopes.fail("会员不存在");
        }
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (JSONObject o : data.all("creditOrders", "accountNo", r.param("accountNo"))) {
            if (r.param("orderType").equals(o.getString("orderType"))) {
                rows.add(o);
            }
        }
        return Envelopes.ok(Paging.slice(rows, r.intParam("page", 1), r.intParam("rows", 10)));
    }

    /** id: one shop order with the operator's address (ShopOrderDetailBean.obj). */
    static Reply creditOrder(State state, StoreData data, Request r) {
        JSONObject order = data.find("creditOrders", "id", r.param("id"));
        Member m = order == null ? null : state.memberByNo(order.getString("accountNo"));
        if (m == null) {
            return Envelopes.fail("订单不存在");
        }
        JSONObject address = address(state, m);
        address.put("auroraCode", m.no);
        address.put("memberMobile", address.getString("memberMibile")); // ShopOrderDetailBean's name for the phone
        return Envelopes.ok(Envelopes.obj("order", order, "accountAddress", address, "no", order.getString("no"),
                "realeName", m.realName, "phone", m.mobile));
    }

    /** orderId, accountNo: takes the goods of a paid product or gift order (quGoods). */
    static Reply claimGoods(StoreData data, Request r) {
        JSONObject order = data.find("creditOrders", "id", r.param("orderId"));
        if (order == null || !r.param("accountNo").equals(order.getString("accountNo"))) {
            return Envelopes.fail("订单不存在");
        }
        int status = order.getIntValue("orderStatus");
        int type = order.getIntValue("orderType");
        if ((status != 2 && status != 3) || (type != 16 && type != 17)) {
            return Envelopes.fail("该订单不能取货");
        }
        if (order.getBooleanValue("quGoods")) {
            return Envelopes.fail("该订单已取货");
        }
        order.put("quGoods", true);
        return Envelopes.ok("取货成功", null);
    }

    /** accountNo, page (from 1), rows: the brand operator's subsidies by month (ServerSubsidyBean.obj). */
    static Reply subsidies(State state, StoreData data, Request r) {
        if (state.memberByNo(r.param("accountNo")) == null) {
            return Envelopes.fail("会员不存在");
        }
        return Envelopes.ok(Paging.slice(data.all("creditSubsidies", "accountNo", r.param("accountNo")),
                r.intParam("page", 1), r.intParam("rows", 10)));
    }

    /**
     * quantitys, productIds (in step, comma-separated), accountNo, subsidyNumber, subSidyDate:
     * claims the month's subsidy in credit goods (class 927), one unit a 单. The goods are free;
     * the fee is their freight (10 below 99 yuan). The month is marked applied with the order
     * (orderNo, payMoney, free, productNames, orderStep).
     */
    static Reply claimSubsidy(State state, StoreData data, Request r) {
        Member m = state.memberByNo(r.param("accountNo"));
        JSONObject month = null;
        for (JSONObject s : data.all("creditSubsidies", "accountNo", r.param("accountNo"))) {
            month = r.param("subSidyDate").equals(s.getString("subsidyDate")) ? s : month;
        }
        if (m == null || month == null) {
            return Envelopes.fail("补助不存在");
        }
        if (month.getBooleanValue("apply")) {
            return Envelopes.fail("该月补助已申请");
        }
        String[] ids = r.param("productIds").split(",");
        String[] quantities = r.param("quantitys").split(",");
        Order order = new Order();
        JSONArray lines = new JSONArray();
        StringBuilder names = new StringBuilder();
        int count = 0;
        double value = 0;
        for (int i = 0; i < ids.length && ids.length == quantities.length; i++) {
            JSONObject g = data.find("creditGoods", "id", ids[i].trim());
            int quantity = quantities[i].trim().matches("[0-9]{1,4}") ? Integer.parseInt(quantities[i].trim()) : 0;
            if (g == null || !"927".equals(g.getString("classId")) || quantity < 1) {
                return Envelopes.fail("请选择产品");
            }
            Order.Line line = new Order.Line();
            line.id = state.newId();
            line.productId = g.getString("id");
            line.propertyId = g.getString("propertyId");
            line.quantity = quantity;
            line.price = g.getDoubleValue("price");
            order.lines.add(line);
            lines.add(Envelopes.obj("productId", line.productId, "propertyId", line.propertyId, "productName", g.getString("title"),
                    "price", line.price, "quantity", quantity, "realeName", m.realName, "thumbnail", g.getString("thumbnail")));
            names.append(names.length() == 0 ? "" : ",").append(g.getString("title"));
            count += quantity;
            value += line.price * quantity;
        }
        if (count != month.getIntValue("subsidyNumber") || !r.param("subsidyNumber").equals(String.valueOf(count))) {
            return Envelopes.fail("请领取" + month.getIntValue("subsidyNumber") + "单补助");
        }
        order.id = state.newId();
        order.orderNo = "BZ" + order.id;
        order.memberId = m.id;
        order.businessId = "";
        order.freight = value >= 99 ? 0 : 10;
        order.createTime = state.now();
        state.orders.add(order);
        listShopOrder(state, m, order, 17, lines);
        month.put("apply", true);
        month.put("orderId", order.id);
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "payMoney", order.payMoney(), "free", order.freight,
                "productNames", names.toString(), "orderStep", 1));
    }

    /** orderNo, encrypt (RePay(memberId, payment password)): confirms a subsidy claim that has no fee to pay. */
    static Reply paySubsidyClaim(State state, StoreData data, Request r) {
        Reply[] error = new Reply[1];
        Member m = OrderRoutes.payer(state, r, error);
        List<Order> orders = m == null ? null : OrderRoutes.payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        Order order = orders.get(0);
        if (data.find("creditSubsidies", "orderId", order.id) == null) {
            return Envelopes.fail("订单不存在");
        }
        if (order.payMoney() > 0) {
            return Envelopes.fail("请先支付运费");
        }
        OrderRoutes.paid(state, order, "subsidy");
        return Envelopes.ok("支付成功", null);
    }

    /** orderNo, encrypt (RePay(memberId, payment password)): pays a 补助订货 order (class 926 goods) from the subsidy balance. */
    static Reply payFromSubsidyBalance(State state, StoreData data, Request r) {
        Reply[] error = new Reply[1];
        Member m = OrderRoutes.payer(state, r, error);
        List<Order> orders = m == null ? null : OrderRoutes.payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        Order order = orders.get(0);
        JSONObject shopOrder = data.find("creditOrders", "id", order.id);
        if (shopOrder == null) {
            return Envelopes.fail("订单不存在");
        }
        for (Object o : shopOrder.getJSONArray("orderItemVos")) {
            JSONObject g = data.find("creditGoods", "propertyId", ((JSONObject) o).getString("propertyId"));
            if (g == null || !"926".equals(g.getString("classId"))) {
                return Envelopes.fail("该订单不能使用补助余额支付");
            }
        }
        if (m.substitutionBalance + 1e-9 < order.payMoney()) {
            return Envelopes.fail("补助余额不足");
        }
        m.substitutionBalance = Money.round(m.substitutionBalance - order.payMoney());
        OrderRoutes.paid(state, order, "subsidy");
        return Envelopes.ok("支付成功", null);
    }

    /** The member's brand-operator address as queryCreditInfo.do sends it (empty names when none). */
    public static JSONObject address(State state, Member m) {
        JSONObject shop = StoreData.of(state).find("creditShops", "auroraCode", m.no);
        JSONObject o = Envelopes.obj("provinceName", "", "cityName", "", "areaName", "", "streetAddress", "");
        if (shop != null) {
            o.putAll(StoreData.pick(shop, "provinceName", "cityName", "areaName", "streetAddress", "realName", "memberMibile"));
        }
        return o;
    }

    /** The name of the region with this id anywhere in the region tree, or null. */
    static String regionName(JSONArray level, String id) {
        if (level == null || id == null) {
            return null;
        }
        for (Object o : level) {
            JSONObject region = (JSONObject) o;
            if (id.equals(region.getString("id"))) {
                return region.getString("name");
            }
            for (String below : new String[]{"city", "county", "hometown"}) {
                String name = regionName(region.getJSONArray(below), id);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * auroraCode, realName, memberMobile, provinceId, cityId, areaId, streetAddress, sign: sets the
     * brand operator's shop address (each part required, the region ids known).
     */
    static Reply updateAddress(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        if (!"SUCCESS".equals(m.creditStatus)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您还不是品牌运营商");
        }
        String province = regionName(state.regions, r.param("provinceId"));
        String city = regionName(state.regions, r.param("cityId"));
        String area = regionName(state.regions, r.param("areaId"));
        if (province == null || city == null || area == null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请选择正确的省市区");
        }
        if (r.param("realName").trim().isEmpty() || r.param("memberMobile").trim().isEmpty() || r.param("streetAddress").trim().isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "地址信息不完整");
        }
        JSONObject shop = data.find("creditShops", "auroraCode", m.no);
        if (shop == null) {
            shop = Envelopes.obj("auroraCode", m.no);
            data.list("creditShops").add(shop);
        }
        shop.put("realName", r.param("realName").trim());
        shop.put("memberMibile", r.param("memberMobile").trim());
        shop.put("provinceId", r.param("provinceId"));
        shop.put("cityId", r.param("cityId"));
        shop.put("areaId", r.param("areaId"));
        shop.put("provinceName", province);
        shop.put("cityName", city);
        shop.put("areaName", area);
        shop.put("streetAddress", r.param("streetAddress").trim());
        return Envelopes.commonOk(null);
    }

    /** auroraCode, sign: isReceive Y when a gift waits for the brand operator. */
    static Reply isReceive(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject gift = data.find("creditGifts", "auroraCode", m.no);
        return Envelopes.commonOk(Envelopes.obj("isReceive", gift != null && "N".equals(gift.getString("received")) ? "Y" : "N"));
    }
}
