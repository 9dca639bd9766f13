// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The health checkout (center/health/activity/HealthOrderComfimActivity) of the zones that lead to
 * it, one {@link Kind} each: with isShowMoney the confirm page's lines by shop and totals
 * (OrderConfimEntity, with rewardStatus for the quantum order's first call), without it the order
 * to pay (PurchseOrderBean: orderNo, payMoney the goods and freight, free what is left to pay
 * when a balance of the member pays the goods, productNames, orderStep). Registered by
 * {@link HealthRoutes#register}.
 */
final class HealthCheckout {
    /** Freight of the zones that charge it, and the goods' total from which it is free. */
    static final double FREIGHT = OrderRoutes.FREIGHT;
    static final double FREE_FROM = OrderRoutes.FREE_FREIGHT_FROM;
    /** The self pick-up "address" of the regional own-products order (addressId 666). */
    static final String PICK_UP = "666";

    /**
     * A kind of order: the product types it takes (null: the reward's own), the property field of
     * its price, its order type (the order records' HealthOrderType), the balance that pays its
     * goods (null: the member pays all), its freight and the goods' total from which none is due.
     */
    static final class Kind {
        final int[] types;
        final String price;
        final String orderType;
        final String paidBy;
        final double freight;
        final double freeFrom;

        Kind(int[] types, String price, String orderType, String paidBy, double freight, double freeFrom) {
            this.types = types;
            this.price = price;
            this.orderType = orderType;
            this.paidBy = paidBy;
            this.freight = freight;
            this.freeFrom = freeFrom;
        }
    }

    /** addQuantumOrder: the agent's goods and the health presale (8), at the order price, no freight; paid by the agent's order money or otherwise. */
    static final Kind QUANTUM = new Kind(new int[]{HealthRoutes.QUANTUM, 8}, "orderGoodsPrice", "21", null, 0, 0);
    /** addCashCouponOrder: the voucher zone (9), paid with the member's vouchers; the freight the page shows (25). */
    static final Kind CASH_COUPON = new Kind(new int[]{9}, "price", "28", "voucher", 25, Double.MAX_VALUE);
    /** addWelfareOrder: the agent-exclusive area (10) at its welfare price, free freight from 299 (welfare_area_free_title). */
    static final Kind WELFARE = new Kind(new int[]{10}, "welfarePrice", "26", null, FREIGHT, 299);
    /** addSellWellOrder: the hot-sell zone (11), paid from the hot-sell subsidy balance. */
    static final Kind SELL_WELL = new Kind(new int[]{11}, "price", "29", "erect", FREIGHT, FREE_FROM);
    /** addHealthCenterSubsidyOrder: the exchange zone (hot-sell goods), paid from the healthy-sale account. */
    static final Kind HEALTH_CENTER = new Kind(new int[]{11}, "price", "40", "dealer", FREIGHT, FREE_FROM);
    /** addEnergyTreasureOrder: an energy-treasure reward, free but for the freight. */
    static final Kind ENERGY = new Kind(null, null, "34", null, FREIGHT, Double.MAX_VALUE);
    /** addimplantationOrder: the health-centre ordering zone (12), at the order price. */
    static final Kind IMPLANTATION = new Kind(new int[]{12}, "orderGoodsPrice", "31", null, FREIGHT, FREE_FROM);
    /** addAutarkyImplantationOrder: the regional own products (13), at the order price; no freight when picked up. */
    static final Kind AUTARKY = new Kind(new int[]{13}, "orderGoodsPrice", "32", null, FREIGHT, FREE_FROM);
    /** addQuantumSubsidyOrder (ReceiveGrantsActivity): the member's free units of goods ("grants"), free but for the freight. */
    static final Kind SUBSIDY = new Kind(null, null, "22", null, FREIGHT, Double.MAX_VALUE);
    /** addFinishedProductOrderSubsidy: the semi-finished exchange zone (19), paid from the centre's semi-finished account. */
    static final Kind SEMI_SUBSIDY = new Kind(new int[]{19}, "price", "38", "half", FREIGHT, FREE_FROM);
    /** addHealthyPreferredDistributorGiftBagOrder: the dealer gift bags (21), at the order price. */
    static final Kind DEALER = new Kind(new int[]{21}, "orderGoodsPrice", "39", null, FREIGHT, FREE_FROM);

    private HealthCheckout() {
    }

    /** One line of the order: the product, its spec (the first when none is named), how many. */
    private static final class Line {
        JSONObject product;
        JSONObject property;
        int quantity;
        double price;
    }

    /** The lines of productJson, or the error to show. */
    private static Object lines(State state, Kind kind, String productJson) {
        JSONArray wanted;
        try {
            wanted = JSON.parseArray(productJson);
        } catch (RuntimeException e) {
            wanted = null;
        }
        if (wanted == null || wanted.isEmpty()) {
            return "订单信息为空";
        }
        List<Line> lines = new ArrayList<>();
        for (Object o : wanted) {
            JSONObject w = (JSONObject) o;
            Line line = new Line();
            line.product = state.product(w.getString("productId"));
            String propertyId = w.getString("propertyId");
            JSONArray properties = line.product == null ? new JSONArray() : HealthState.array(line.product, "properties");
            line.property = line.product == null ? null : propertyId == null || propertyId.isEmpty()
                    ? (properties.isEmpty() ? null : properties.getJSONObject(0)) : state.property(line.product, propertyId);
            line.quantity = w.getIntValue("quantity");
            if (line.property == null) {
                return "商品不存在";
            }
            if (kind.types != null && !takes(kind, line.product.getIntValue("produceType"))) {
                return line.product.getString("title") + "不属于本专区";
            }
            if (line.quantity < 1) {
                return "购买数量不能小于1";
            }
            if (line.quantity > line.property.getIntValue("stock")) {
                return line.product.getString("title") + "库存不足";
            }
            line.price = kind.price == null ? 0 : line.property.getDoubleValue(kind.price);
            lines.add(line);
        }
        return lines;
    }

    private static boolean takes(Kind kind, int type) {
        for (int t : kind.types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private static double goods(List<Line> lines) {
        double sum = 0;
        for (Line line : lines) {
            sum += line.price * line.quantity;
        }
        return Money.round(sum);
    }

    private static double freight(Kind kind, double goods, String addressId) {
        return PICK_UP.equals(addressId) || goods >= kind.freeFrom ? 0 : kind.freight;
    }

    /** The member number of the shop's owner ("" for the platform's own shop). */
    private static String ownerNo(State state, String businessId) {
        JSONObject shop = state.shop(businessId);
        Member owner = shop == null ? null : state.member(shop.getString("memberId"));
        return owner == null ? "" : owner.no;
    }

    /** The owner's approved supply port with a pick-up address, or null. */
    private static JSONObject pickUpPort(State state, String memberNo) {
        JSONObject port = memberNo.isEmpty() ? null : StoreData.of(state).find("ports", "auroraCode", memberNo);
        return port != null && "SUCCESS".equals(port.getString("approval2Status"))
                && port.getString("pickUpAddress") != null && !port.getString("pickUpAddress").isEmpty() ? port : null;
    }

    /** productJson (or productId, propertyId, quantity), memberId, cityId, isShowMoney and the kind's own parameters. */
    static Reply order(State state, HealthState health, Request r, Kind kind) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        String productJson = r.param("productJson");
        if (productJson.trim().isEmpty() && !r.param("productId").isEmpty()) {
            productJson = new JSONArray().fluentAdd(Envelopes.obj("productId", r.param("productId"),
                    "propertyId", r.param("propertyId"), "quantity", r.intParam("quantity", 0))).toJSONString();
        }
        Object found = lines(state, kind, productJson);
        if (found instanceof String) {
            return Envelopes.fail((String) found);
        }
        @SuppressWarnings("unchecked")
        List<Line> lines = (List<Line>) found;
        JSONObject reward = null;
        if (kind == ENERGY) {
            reward = reward(health, m, r, lines);
            if (reward == null) {
                return Envelopes.fail("该奖励不可领取");
            }
        }
        List<JSONObject> grants = kind == SUBSIDY ? grants(health, m, lines) : null;
        if (kind == SUBSIDY && grants == null) {
            return Envelopes.fail("补助数量不足");
        }
        String addressId = r.param("addressId").trim();
        double goods = goods(lines);
        double freight = freight(kind, goods, addressId);
        String ownerNo = ownerNo(state, lines.get(0).product.getString("businessId"));
        if (!r.param("isShowMoney").isEmpty()) {
            Map<String, JSONArray> shops = new LinkedHashMap<>();
            for (Line line : lines) {
                String shopId = line.product.getString("businessId");
                JSONObject shop = state.shop(shopId);
                JSONObject e = Envelopes.obj("id", line.product.getString("id"), "title", line.product.getString("title"),
                        "thumbnail", line.product.getString("thumbnail"), "productClassId", line.product.getString("productClassId"),
                        "propertyId", line.property.getString("id"), "propertyName", line.property.getString("name"),
                        "propertyChildName", "", "quantity", line.quantity, "spikePrice", line.price,
                        "orderGoodsPrice", line.property.getDoubleValue("orderGoodsPrice"),
                        "marketPrice", line.product.getDoubleValue("marketPrice"), "produceType", line.product.getIntValue("produceType"),
                        "businessId", shopId, "businessName", shop == null ? "" : shop.getString("name"), "isUse", 1);
                shops.computeIfAbsent(shopId, k -> new JSONArray()).add(e);
            }
            boolean pickUp = kind == AUTARKY && pickUpPort(state, ownerNo) != null;
            return Envelopes.ok(Envelopes.obj("products", new JSONArray(new ArrayList<>(shops.values())), "free", freight,
                    "totmoney", goods, "toFetch", pickUp ? 1 : 0, "businessMemberNo", ownerNo, "rewardStatus", 0));
        }
        JSONObject address = address(state, health, m, kind, addressId, ownerNo);
        if (address == null) {
            return Envelopes.fail("收货地址不能为空");
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "HZ" + HealthRoutes.date(state.now(), "yyyyMMddHHmmss") + order.id;
        order.memberId = m.id;
        order.businessId = lines.get(0).product.getString("businessId");
        order.orderType = kind.orderType;
        order.totalMoney = goods;
        order.freight = freight;
        order.createTime = state.now();
        order.remark = r.param("describe");
        order.addressId = address.getString("id");
        order.address = address;
        StringBuilder names = new StringBuilder();
        for (Line line : lines) {
            Order.Line l = new Order.Line();
            l.id = state.newId();
            l.productId = line.product.getString("id");
            l.propertyId = line.property.getString("id");
            l.quantity = line.quantity;
            l.price = line.price;
            order.lines.add(l);
            names.append(names.length() == 0 ? "" : ",").append(line.product.getString("title"));
        }
        boolean paidGoods = kind.paidBy != null && spend(state, health, m, kind.paidBy, goods, order.orderNo, names.toString());
        // free: the freight, and the goods too when their balance could not pay them
        double toPay = Money.round(freight + (kind.paidBy == null || paidGoods ? 0 : goods));
        if (paidGoods && toPay == 0) {
            order.status = Order.TO_SHIP;
            order.payType = kind.paidBy;
            order.payTime = state.now();
        }
        for (Line line : lines) {
            line.property.put("stock", line.property.getIntValue("stock") - line.quantity);
            for (CartItem item : state.cart(m.id, kind.types == null ? -1 : HealthRoutes.cartOf(line.product))) {
                if (item.propertyId.equals(line.property.getString("id"))) {
                    state.cartItems.remove(item);
                }
            }
        }
        state.orders.add(order);
        synchronized (health) {
            health.orderTypes.put(order.orderNo, kind.orderType);
            if (paidGoods) {
                health.orderExtras.put(order.orderNo, Envelopes.obj("balancePaid", goods, "paidBy", kind.paidBy));
            }
            for (int i = 0; grants != null && i < lines.size(); i++) {
                grants.get(i).put("residualQuantity", grants.get(i).getIntValue("residualQuantity") - lines.get(i).quantity);
            }
            if (reward != null) {
                reward.put("status", 3);
                reward.put("orderNo", order.orderNo);
                JSONObject able = energyClaimer(health, m.no).getJSONObject("ableReceiveNum");
                able.put(r.param("receiveDate").trim(), able.getIntValue(r.param("receiveDate").trim()) - 1);
            }
        }
        return Envelopes.ok("下单成功", Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(goods + freight),
                "productNames", names.toString(), "orderStep", "1", "free", toPay));
    }

    /**
     * Where the order goes, as its confirm page shows it: the member's address picked (addressId)
     * for the voucher and exchange zones, the pick-up port (666), the centre's address for the
     * centre's zones, else the agent's own (queryQuantumInfo); null when there is none.
     */
    private static JSONObject address(State state, HealthState health, Member m, Kind kind, String addressId, String ownerNo) {
        if (kind == CASH_COUPON || kind == HEALTH_CENTER) {
            JSONObject mine = CartStore.of(state).address(addressId);
            return mine == null || !m.id.equals(mine.getString("memberId")) ? null : (JSONObject) mine.clone();
        }
        JSONObject port = PICK_UP.equals(addressId) ? pickUpPort(state, ownerNo) : null;
        if (port != null) {
            return Envelopes.obj("name", port.getString("resClusterName"), "mobile", port.getString("actualManagerMobile"),
                    "address", port.getString("pickUpAddress"));
        }
        JSONObject holder;
        if (kind == IMPLANTATION || kind == SEMI_SUBSIDY || kind == DEALER) {
            Implantation data = Implantation.of(state);
            JSONObject w = data.warehouse(m.no);
            holder = w == null ? null : Envelopes.obj("realName", w.getString("realName"), "memberMobile", w.getString("memberMobile"),
                    "provinceName", data.regionName(state, w.getString("provinceId")), "cityName", data.regionName(state, w.getString("cityId")),
                    "areaName", data.regionName(state, w.getString("areaId")), "streetAddress", w.getString("streetAddress"));
        } else {
            holder = health.agent(m.no);
        }
        if (holder == null || holder.getString("streetAddress") == null || holder.getString("streetAddress").isEmpty()) {
            return null;
        }
        return Envelopes.obj("name", holder.getString("realName"), "mobile", holder.getString("memberMobile"),
                "provinceName", holder.getString("provinceName"), "cityName", holder.getString("cityName"),
                "regionName", holder.getString("areaName"), "address", holder.getString("streetAddress"));
    }

    /** The member's grants ("grants" of the seed, by member number) for each line, when enough units are left; else null. */
    private static List<JSONObject> grants(HealthState health, Member m, List<Line> lines) {
        List<JSONObject> found = new ArrayList<>();
        for (Line line : lines) {
            JSONObject grant = null;
            for (Object o : HealthState.array(health.data.getJSONObject("grants"), m.no)) {
                if (line.product.getString("id").equals(((JSONObject) o).getString("productId"))) {
                    grant = (JSONObject) o;
                }
            }
            if (grant == null || grant.getIntValue("residualQuantity") < line.quantity) {
                return null;
            }
            found.add(grant);
        }
        return found;
    }

    private static JSONObject energyClaimer(HealthState health, String memberNo) {
        JSONObject energy = health.data.getJSONObject("energy");
        JSONObject claimers = energy == null ? null : energy.getJSONObject("claimers");
        JSONObject claimer = claimers == null ? null : claimers.getJSONObject(memberNo);
        return claimer == null ? new JSONObject() : claimer;
    }

    /**
     * receiveDate (yyyy-MM), parentAuroraCode: the member's claimable reward of that month from
     * that agent for the one product ordered, when the member may still claim that month; or null.
     */
    private static JSONObject reward(HealthState health, Member m, Request r, List<Line> lines) {
        String month = r.param("receiveDate").trim();
        JSONObject claimer = energyClaimer(health, m.no);
        JSONObject able = claimer.getJSONObject("ableReceiveNum");
        if (lines.size() != 1 || lines.get(0).quantity != 1 || !"Y".equals(claimer.getString("isReceive"))
                || able == null || able.getIntValue(month) < 1) {
            return null;
        }
        for (Object o : HealthState.array(health.data.getJSONObject("energy"), "records")) {
            JSONObject record = (JSONObject) o;
            if (m.no.equals(record.getString("memberNo")) && month.equals(record.getString("month"))
                    && r.param("parentAuroraCode").trim().equals(record.getString("auroraCode"))
                    && lines.get(0).product.getString("id").equals(record.getString("productId")) && record.getIntValue("status") == 2) {
                return record;
            }
        }
        return null;
    }

    /**
     * Takes the goods' money from the member's balance (erect: the hot-sell subsidy balance,
     * dealer: the healthy-sale account, voucher: the vouchers, half: the centre's semi-finished
     * account) and logs it; false (nothing taken) when the balance is short.
     */
    private static boolean spend(State state, HealthState health, Member m, String balance, double amount, String orderNo, String names) {
        BigDecimal money = new BigDecimal(Money.text(amount));
        String now = HealthRoutes.date(state.now(), "yyyy-MM-dd HH:mm:ss");
        synchronized (health) {
            JSONObject subsidy = health.data.getJSONObject("subsidy");
            switch (balance) {
                case "erect": {
                    JSONObject mine = subsidy == null ? null : subsidy.getJSONObject("erect").getJSONObject(m.no);
                    if (mine == null || HealthRoutes.money(mine, "balanceAccount").compareTo(money) < 0) {
                        return false;
                    }
                    mine.put("balanceAccount", HealthRoutes.money(mine, "balanceAccount").subtract(money));
                    subsidy.getJSONArray("balanceItems").add(Envelopes.obj("auroraCode", m.no, "orderNo", orderNo,
                            "createTime", now, "orderMoney", money));
                    return true;
                }
                case "dealer": {
                    BigDecimal have = new BigDecimal(m.flag("dealerMoney", "0"));
                    if (subsidy == null || have.compareTo(money) < 0) {
                        return false;
                    }
                    m.flags.put("dealerMoney", have.subtract(money).setScale(2).toPlainString());
                    subsidy.getJSONArray("accountItems").add(Envelopes.obj("auroraCode", m.no, "editType", "LESS",
                            "orderNo", orderNo, "createTime", now, "sourceCode", m.no, "productInfo", names,
                            "money", money, "orderMoney", money));
                    return true;
                }
                case "voucher": {
                    JSONObject mine = MeStore.of(state).vouchers.getJSONObject(m.no);
                    if (mine == null || HealthRoutes.money(mine, "availablePoint").compareTo(money) < 0) {
                        return false;
                    }
                    mine.put("availablePoint", HealthRoutes.money(mine, "availablePoint").subtract(money));
                    mine.getJSONArray("expense").add(Envelopes.obj("type", 1, "createTime", now, "shopPoint", money));
                    return true;
                }
                default: {
                    Implantation data = Implantation.of(state);
                    BigDecimal have = new BigDecimal(Money.text(data.halfAccounts.getDoubleValue(m.no)));
                    if (have.compareTo(money) < 0) {
                        return false;
                    }
                    data.halfAccounts.put(m.no, have.subtract(money).doubleValue());
                    return true;
                }
            }
        }
    }

    /**
     * orderNo, encrypt (Base64 of {"memberId","password"}): pays the member's unpaid quantum order
     * with the agent's order money (accountMoney) after the payment password (BaseBean).
     */
    static Reply payHealthy(State state, HealthState health, Request r) {
        JSONObject pay = Ciphertext.decode(r.param("encrypt"));
        Member m = pay == null ? null : state.member(pay.getString("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (m.payPwd == null || m.payPwd.isEmpty()) {
            return Envelopes.fail("请先设置支付密码");
        }
        if (!m.payPwd.equals(pay.getString("password"))) {
            return Envelopes.fail("支付密码错误");
        }
        Order order = HealthRoutes.order(state, "", r.param("orderNo").trim());
        if (order == null || !m.id.equals(order.memberId) || !QUANTUM.orderType.equals(health.orderTypes.get(order.orderNo))) {
            return Envelopes.fail("订单不存在");
        }
        if (order.status != Order.TO_PAY) {
            return Envelopes.fail("订单已支付");
        }
        JSONObject agent = health.agent(m.no);
        BigDecimal due = new BigDecimal(Money.text(order.payMoney()));
        synchronized (health) {
            if (agent == null || HealthRoutes.money(agent, "accountMoney").compareTo(due) < 0) {
                return Envelopes.fail("健康优选订货款余额不足");
            }
            agent.put("accountMoney", HealthRoutes.money(agent, "accountMoney").subtract(due));
        }
        order.status = Order.TO_SHIP;
        order.payType = "health";
        order.payTime = state.now();
        return Envelopes.ok("支付成功", null);
    }

    /** auroraCode, sign (IM sign): the member's supply port and its pick-up address (ClusterPortInfoBean.data.resClusterPortDTO). */
    static Reply clusterPort(State state, Request r) {
        Reply error = CommonFront.imSignError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject port = StoreData.of(state).find("ports", "auroraCode", m.no);
        if (port == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "暂无供应端信息");
        }
        return Envelopes.commonOk(Envelopes.obj("resClusterPortDTO", StoreData.pick(port, "id", "auroraCode", "resClusterName",
                "actualManagerMobile", "pickUpAddress", "provinceName", "cityName", "areaName", "approval1Status", "approval2Status")));
    }
}
