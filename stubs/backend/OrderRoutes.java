// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout and my orders: the confirm-order page (pay/CloseActivity: toOrderNew, nowOrderNew,
 * freight), placing the order (addNew, addNowNew), paying it (pay/PayActivity: balance, wallet,
 * Alipay, WeChat) and the order list and detail with their actions (center/fragment/MyOrderFragment,
 * center/activity/OrderDetailActivity).
 * <p>
 * A checkout of several shops' goods makes one order for each shop, which that shop's 订单管理
 * lists and ships; the buyer pays them at once by the checkout's number (Order.payNo).
 * <p>
 * Freight: each shop's order ships free from {@link #FREE_FREIGHT_FROM} yuan of goods,
 * else costs {@link #FREIGHT} yuan. An order keeps the goods' prices it was placed at; placing it
 * takes the lines out of the cart and the pieces out of stock, cancelling it puts the stock back.
 */
public final class OrderRoutes {
    static final double FREE_FREIGHT_FROM = 99.0;
    static final double FREIGHT = 8.0;

    private OrderRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/order/toOrderNew", r -> toOrder(state, r));
        router.add("/front/order/nowOrderNew", r -> nowOrder(state, r));
        router.add("/front/order/recalculation", r -> recalculation(state, r));
        router.add("/front/logisticsTemplate/getOrderFreight", r -> orderFreight(state, r));
        router.add("/front/logisticsTemplate/getProductFreight", r -> productFreight(state, r));
        router.add("/front/order/addNew", r -> addFromCart(state, r));
        router.add("/front/order/addNowNew", r -> addNow(state, r));
        router.add("/front/order/addEquityVoucherPointsOrder", r -> voucherOrder(state, r));
        router.add("/walletApi/account/checkInactiveBalance", r -> checkInactiveBalance(state, r));
        router.add("/commonFront/repay/queryIsDealerInfo.do", r -> isDealer(state, r));

        router.add("/front/order/list/*", r -> list(state, r));
        router.add("/front/order/view/*", r -> view(state, r));
        router.add("/front/order/cancel", r -> cancel(state, r));
        router.add("/front/order/confirmNew", r -> confirm(state, r));
        router.add("/front/order/delete/*", r -> delete(state, r));
        router.add("/front/order/changeAddress", r -> changeAddress(state, r, r.param("memberId")));
        router.add("/front/order/changeAddressForPay", r -> changeAddress(state, r, null));
        router.add("/front/order/updateInvoiceStatus", r -> invoiceMade(state, r));

        router.add("/front/order/getMemberMoney/*", r -> memberMoney(state, r));
        router.add("/front/order/checkPayPwd", r -> payByBalance(state, r));
        router.add("/front/account/getUABBalanceNotWallet", r -> uabBalanceNotWallet(state, r));
        router.add("/front/order/checkPayUABNotWallet", r -> payByUab(state, r));
        router.add("/front/order/checkPayUAB", r -> payByUab(state, r));
        router.add("/front/account/getAotemaiBalance", r -> balance(state, r, "memberId", "aotemaiBalance"));
        router.add("/front/order/checkPayAotemai", r -> payByFlag(state, r, "aotemaiBalance", "aotemai"));
        router.add("/front/account/getAoRuoLaBalance", r -> balance(state, r, "memberId", "walletBalance"));
        router.add("/front/order/checkPayAoRuoLa", r -> payByFlag(state, r, "walletBalance", "wallet"));
        router.add("/front/alipay/appPay", r -> alipay(state, r));
        router.add("/front/wxpay/appPay", r -> wxpay(state, r));
    }

    // ---- the confirm-order page ----

    /** A line about to be ordered: product, spec, quantity and the cart line it comes from (or null). */
    static final class Pick {
        JSONObject product;
        JSONObject property;
        int quantity;
        CartItem cartItem;

        double price() {
            return OrderRoutes.price(product);
        }
    }

    /**
     * What a piece of the product costs, whatever its spec, as its page shows it: the special price
     * of a pre-sale (InfoPayAdvanceActivity) and of a special sale not over yet (InfoActivity, a
     * produceType other than 0), else the sale price.
     */
    static double price(JSONObject product) {
        String end = product.getString("specialSellEndTime");
        boolean special = product.containsKey("downpayment") || product.getIntValue("produceType") != 0
                && product.getString("specialSellStartTime") != null && end != null && time(System.currentTimeMillis()).compareTo(end) <= 0;
        return product.getDoubleValue(special && product.containsKey("specialSellPrice") ? "specialSellPrice" : "spikePrice");
    }

    /** cartIds (comma separated), memberId: the member's ticked cart lines to order. */
    static Reply toOrder(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        List<Pick> picks = new ArrayList<>();
        String error = fromCart(state, m, r.param("cartIds"), picks);
        return error != null ? Envelopes.fail(error) : Envelopes.ok(closeInfo(state, m, picks));
    }

    /**
     * productId, propertyId, quantity, memberId: "buy now" from the product page. With memberId
     * alone (the health checkout's address) only the member's default address.
     */
    static Reply nowOrder(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        if (r.param("productId").isEmpty()) {
            JSONObject address = CartStore.of(state).defaultAddress(m.id);
            return Envelopes.ok(Envelopes.obj("address", address == null ? null : AddressRoutes.addressVo(address)));
        }
        List<Pick> picks = new ArrayList<>();
        String error = direct(state, r.param("productId"), r.param("propertyId"), r.intParam("quantity", 0), picks);
        return error != null ? Envelopes.fail(error) : Envelopes.ok(closeInfo(state, m, picks));
    }

    /** The cart lines named by cartIds, checked for sale and stock; an error text or null. */
    static String fromCart(State state, Member m, String cartIds, List<Pick> picks) {
        List<String> ids = Arrays.asList(cartIds.split(","));
        for (CartItem item : state.cart(m.id, CartItem.NORMAL)) {
            if (!ids.contains(item.id)) {
                continue;
            }
            Pick pick = new Pick();
            pick.product = state.product(item.productId);
            pick.property = pick.product == null ? null : state.property(pick.product, item.propertyId);
            pick.quantity = item.quantity;
            pick.cartItem = item;
            String error = check(pick);
            if (error != null) {
                return error;
            }
            picks.add(pick);
        }
        return picks.isEmpty() ? "请选择购物车商品" : null;
    }

    static String direct(State state, String productId, String propertyId, int quantity, List<Pick> picks) {
        Pick pick = new Pick();
        pick.product = state.product(productId);
        pick.property = pick.product == null ? null : state.property(pick.product, propertyId);
        pick.quantity = quantity;
        String error = quantity < 1 ? "购买数量不能小于1" : check(pick);
        if (error == null) {
            picks.add(pick);
        }
        return error;
    }

    static String check(Pick pick) {
        if (pick.product == null || pick.property == null) {
            return "商品不存在";
        }
        if (pick.product.containsKey("isUse") && pick.product.getIntValue("isUse") == 0) {
            return pick.product.getString("title") + "已下架";
        }
        if (pick.quantity > pick.property.getIntValue("stock")) {
            return pick.product.getString("title") + "库存不足";
        }
        return null;
    }

    /** The picks by shop, in the order the shops first appear. */
    static Map<String, List<Pick>> byShop(List<Pick> picks) {
        Map<String, List<Pick>> shops = new LinkedHashMap<>();
        for (Pick pick : picks) {
            String shopId = pick.product.getString("businessId");
            if (!shops.containsKey(shopId)) {
                shops.put(shopId, new ArrayList<>());
            }
            shops.get(shopId).add(pick);
        }
        return shops;
    }

    static double goods(List<Pick> picks) {
        double sum = 0;
        for (Pick pick : picks) {
            sum += pick.price() * pick.quantity;
        }
        return Money.round(sum);
    }

    static double freight(List<Pick> shopPicks) {
        return goods(shopPicks) >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
    }

    /** Each shop's freight: the courier chosen on the confirm page (logistics), else {@link #freight(List)}. */
    static double chosenFreight(State state, String logistics, Map<String, List<Pick>> shops) {
        double sum = 0;
        for (Map.Entry<String, List<Pick>> e : shops.entrySet()) {
            int pieces = 0;
            for (Pick pick : e.getValue()) {
                pieces += pick.quantity;
            }
            Double chosen = CheckoutRoutes.chosenFreight(state, logistics, e.getKey(), pieces);
            sum += chosen != null ? chosen : freight(e.getValue());
        }
        return Money.round(sum);
    }

    static double freight(Map<String, List<Pick>> shops) {
        double sum = 0;
        for (List<Pick> shopPicks : shops.values()) {
            sum += freight(shopPicks);
        }
        return sum;
    }

    /** CloseBean.ObjBean: the address, the lines by shop with their freight, and the totals. */
    static JSONObject closeInfo(State state, Member m, List<Pick> picks) {
        Map<String, List<Pick>> shops = byShop(picks);
        JSONArray listProduct = new JSONArray();
        JSONArray productVos = new JSONArray();
        JSONObject businessProductMap = new JSONObject(true);
        for (Map.Entry<String, List<Pick>> e : shops.entrySet()) {
            JSONObject shop = state.shop(e.getKey());
            JSONArray vos = new JSONArray();
            JSONArray mapLines = new JSONArray();
            for (Pick pick : e.getValue()) {
                vos.add(productVo(pick));
                JSONObject productVo = Envelopes.obj("title", pick.product.getString("title"), "thumbnail", pick.product.getString("thumbnail"),
                        "propertyName", pick.property.getString("name"), "propertyChildName", "", "quantity", String.valueOf(pick.quantity),
                        "marketPrice", Money.text(pick.product.getDoubleValue("marketPrice")), "isAllowGiveBack", 1);
                if (isAdvance(pick)) {
                    // the pre-sale checkout's line (AdvancePayCloseAdapter): its price and deposit a piece
                    productVo.put("specialSellPrice", Money.text(pick.price()));
                    productVo.put("downpayment", Money.text(pick.product.getDoubleValue("downpayment")));
                }
                productVos.add(productVo);
                mapLines.add(Envelopes.obj("productId", pick.product.getString("id"), "propertyId", pick.property.getString("id"),
                        "quantity", pick.quantity, "money", Money.round(pick.price() * pick.quantity)));
            }
            double freight = freight(e.getValue());
            listProduct.add(Envelopes.obj("businessId", e.getKey(), "businessName", shop == null ? "" : shop.getString("name"),
                    "freeMoney", freight, "freightName", freight > 0 ? "快递" : "包邮", "listProductVo", vos,
                    "subtotal", Money.round(goods(e.getValue()) + freight)));
            businessProductMap.put(e.getKey(), mapLines);
        }
        JSONObject address = CartStore.of(state).defaultAddress(m.id);
        JSONObject o = new JSONObject(true);
        o.put("address", address == null ? null : AddressRoutes.addressVo(address));
        o.put("freeMoney", freight(shops));
        o.put("orderMoney", goods(picks));
        advanceTotals(picks, o);
        o.put("listProduct", listProduct);
        o.put("productVos", productVos);
        CheckoutRoutes.orderForm(picks, o);
        o.put("directionalBalance", 0);
        o.put("orderBalance", 0);
        o.put("needsBalance", 0);
        CheckoutRoutes.pickup(state, shops.keySet(), o);
        o.put("healthyOrder", false);
        o.put("isDiscount", 0);
        o.put("businessProductMap", businessProductMap);
        return o;
    }

    /** A pre-sale's line (produceType 1, with a deposit). */
    static boolean isAdvance(Pick pick) {
        return pick.product.getIntValue("produceType") == 1 && pick.product.containsKey("downpayment");
    }

    /**
     * The pre-sale checkout's totals (pay/AdvancePayCloseActivity), when the lines are pre-sales:
     * the deposit now (downpayment), the balance later (payment: the price less what the deposit
     * takes off, deductiblePrice) and what the goods cost in the end (handPrice: balance and
     * deposit), as the booking page reckons them, for all pieces.
     */
    static void advanceTotals(List<Pick> picks, JSONObject o) {
        double deposit = 0;
        double balance = 0;
        for (Pick pick : picks) {
            if (!isAdvance(pick)) {
                return;
            }
            deposit += pick.product.getDoubleValue("downpayment") * pick.quantity;
            balance += (pick.price() - pick.product.getDoubleValue("deductiblePrice")) * pick.quantity;
        }
        o.put("downpayment", Money.round(deposit));
        o.put("payment", Money.round(balance));
        o.put("handPrice", Money.round(balance + deposit));
    }

    static JSONObject productVo(Pick pick) {
        JSONObject o = new JSONObject(true);
        o.put("id", pick.product.getString("id"));
        o.put("title", pick.product.getString("title"));
        o.put("thumbnail", pick.product.getString("thumbnail"));
        o.put("productClassId", pick.product.getString("productClassId"));
        o.put("propertyId", pick.property.getString("id"));
        o.put("propertyName", pick.property.getString("name"));
        o.put("propertyChildName", "");
        o.put("quantity", pick.quantity);
        o.put("spikePrice", pick.price());
        o.put("showPrice", pick.price());
        o.put("marketPrice", Money.text(pick.product.getDoubleValue("marketPrice")));
        o.put("produceType", pick.product.getIntValue("produceType"));
        o.put("isSpecial", 0);
        o.put("activeId", 0);
        o.put("isActiveEnable", 0);
        return o;
    }

    /** memberId, payMethod, cartIds (or productId, propertyId, quantity): the totals again (UpdateFreeBean). */
    static Reply recalculation(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        List<Pick> picks = new ArrayList<>();
        String error = r.param("cartIds").isEmpty()
                ? direct(state, r.param("productId"), r.param("propertyId"), r.intParam("quantity", 0), picks)
                : fromCart(state, m, r.param("cartIds"), picks);
        if (error != null) {
            return Envelopes.fail(error);
        }
        return Envelopes.ok(Envelopes.obj("orderMoney", Money.text(goods(picks)), "free", Money.text(freight(byShop(picks)))));
    }

    /**
     * productId, quantity (the product page, which sends its spec group's id as propertyId): the
     * freight of that many pieces at the page's price, as "free".
     */
    static Reply productFreight(State state, Request r) {
        JSONObject product = state.product(r.param("productId"));
        if (product == null) {
            return Envelopes.fail("商品不存在");
        }
        double goods = product.getDoubleValue("spikePrice") * Math.max(1, r.intParam("quantity", 1));
        return Envelopes.ok(Envelopes.obj("free", Money.text(goods >= FREE_FREIGHT_FROM ? 0 : FREIGHT)));
    }

    /**
     * addressId, businessProductMap (the confirm page's map: shop id to its lines' money): each
     * shop's freight by its id, and the sum as "free".
     */
    static Reply orderFreight(State state, Request r) {
        if (CartStore.of(state).address(r.param("addressId")) == null) {
            return Envelopes.fail("请选择收货地址");
        }
        JSONObject map;
        try {
            map = JSONObject.parseObject(r.param("businessProductMap"));
        } catch (RuntimeException e) {
            map = null;
        }
        if (map == null) {
            return Envelopes.fail("商品信息有误");
        }
        JSONObject o = new JSONObject(true);
        double sum = 0;
        for (String shopId : map.keySet()) {
            double money = 0;
            for (Object line : map.getJSONArray(shopId)) {
                money += ((JSONObject) line).getDoubleValue("money");
            }
            double freight = money >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
            o.put(shopId, freight);
            sum += freight;
        }
        o.put("free", sum);
        return Envelopes.ok(o);
    }

    // ---- placing the order ----

    /** The confirm page's order from cart lines: cartIds, memberId, addressId, remark, invoiceStatus... */
    static Reply addFromCart(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        List<Pick> picks = new ArrayList<>();
        String error = fromCart(state, m, r.param("cartIds"), picks);
        return error != null ? Envelopes.fail(error) : place(state, m, picks, r);
    }

    /** The confirm page's order from "buy now": productId, propertyId, quantity, memberId, addressId... */
    static Reply addNow(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        List<Pick> picks = new ArrayList<>();
        String error = direct(state, r.param("productId"), r.param("propertyId"), r.intParam("quantity", 0), picks);
        return error != null ? Envelopes.fail(error) : place(state, m, picks, r);
    }

    /**
     * Makes the order (to pay), one for each shop of the lines, each with its freight and the
     * invoice asked for; takes the stock and the cart lines. OrderBean.ObjBean: the number the
     * buyer pays them all by, at once (the one order's own number, else a number of the checkout).
     */
    static Reply place(State state, Member m, List<Pick> picks, Request r) {
        String addressId = r.param("addressId");
        boolean pickUp = "666".equals(addressId);
        JSONObject address = CartStore.of(state).address(addressId);
        if (!pickUp && (address == null || !m.id.equals(address.getString("memberId")))) {
            return Envelopes.fail("请先设置收货地址");
        }
        Map<String, List<Pick>> shops = byShop(picks);
        JSONObject store = pickUp ? CheckoutRoutes.store(state, shops.keySet().iterator().next(), r.param("storeAddressId")) : null;
        if (pickUp && shops.size() == 1 && CheckoutRoutes.stores(state, shops.keySet().iterator().next()).size() > 1 && store == null) {
            return Envelopes.fail("请选择自提门店");
        }
        if (r.has("accountNo") && CheckoutRoutes.brandOperator(state, r.param("accountNo")) == null) {
            return Envelopes.fail("品牌运营商不存在");
        }
        JSONObject title = MeStore.first(MeStore.of(state).invoiceTitles, "id", r.param("invoiceTitleId"));
        if (r.intParam("invoiceStatus", 0) == 1 && (title == null || !m.no.equals(title.getString("auroraCode")))) {
            return Envelopes.fail("请选择发票抬头");
        }
        // a pre-sale order (orderType 4, AdvancePayCloseActivity) books running pre-sales for their deposit
        boolean advance = r.intParam("orderType", 0) == 4;
        for (Pick pick : advance ? picks : new ArrayList<Pick>()) {
            if (!isAdvance(pick) || !ShopRoutes.advanceRunning(state, pick.product)) {
                return Envelopes.fail("预付活动已结束");
            }
        }
        String payNo = shops.size() > 1 ? newOrderNo(state) : "";
        double payMoney = 0;
        Order order = null;
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, List<Pick>> e : shops.entrySet()) {
            double deposit = 0;
            for (Pick pick : advance ? e.getValue() : new ArrayList<Pick>()) {
                deposit += pick.product.getDoubleValue("downpayment") * pick.quantity;
            }
            order = new Order();
            order.id = state.newId();
            order.orderNo = newOrderNo(state);
            order.payNo = payNo;
            order.memberId = m.id;
            order.deposit = Money.round(deposit);
            order.accountNo = r.param("accountNo");
            order.businessId = e.getKey();
            order.status = Order.TO_PAY;
            order.totalMoney = goods(e.getValue());
            order.freight = pickUp ? 0 : chosenFreight(state, r.param("logistics"), java.util.Collections.singletonMap(e.getKey(), e.getValue()));
            order.storeAddressId = store == null ? "" : store.getString("id");
            order.addressId = pickUp ? "" : addressId;
            order.address = pickUp ? null : (JSONObject) address.clone();
            order.createTime = state.now();
            order.orderType = String.valueOf(r.intParam("orderType", 0));
            order.remark = r.param("remark");
            order.invoiceStatus = r.intParam("invoiceStatus", 0);
            for (Pick pick : e.getValue()) {
                Order.Line line = new Order.Line();
                line.id = state.newId();
                line.productId = pick.product.getString("id");
                line.propertyId = pick.property.getString("id");
                line.quantity = pick.quantity;
                line.price = pick.price();
                order.lines.add(line);
                pick.property.put("stock", pick.property.getIntValue("stock") - pick.quantity);
                if (pick.cartItem != null) {
                    state.cartItems.remove(pick.cartItem);
                }
                names.append(names.length() == 0 ? "" : ",").append(pick.product.getString("title"));
            }
            state.orders.add(order);
            if (order.invoiceStatus == 1) {
                invoiceRecord(state, m, order, title, r.intParam("invoiceRecordType", 0));
            }
            payMoney += order.payMoney();
        }
        return Envelopes.ok("下单成功", Envelopes.obj("orderNo", payNo.isEmpty() ? order.orderNo : payNo,
                "payMoney", Money.text(Money.round(payMoney)), "orderStep", "", "productNames", names.toString()));
    }

    /**
     * The invoice the buyer asked for with an order, kept as the buyer's invoice record of it (Me →
     * 我的发票 → 申请记录, and the shop's order detail): the title chosen, electronic (record type
     * 0) or paper (1), for what the order costs; not made yet (invoiceStatus "N").
     */
    static void invoiceRecord(State state, Member m, Order order, JSONObject title, int recordType) {
        JSONObject o = new JSONObject(true);
        o.put("id", state.newId());
        o.put("auroraCode", m.no);
        o.put("orderNo", order.orderNo);
        o.put("createTime", order.createTime);
        o.put("openTime", 0);
        o.put("invoiceAmount", Money.text(Money.round(order.totalMoney + order.freight)));
        o.put("invoiceRecordType", recordType);
        o.put("invoiceType", title.getIntValue("invoiceType"));
        o.put("invoiceStatus", "N");
        o.put("invoiceContent", "商品明细");
        o.put("invoiceTitle", title.getString("invoiceTitle"));
        for (String field : MeRoutes.COMPANY_INVOICE_FIELDS) {
            o.put(field, title.getString(field) == null ? "" : title.getString(field));
        }
        o.put("receiveEmail", title.getString("receiveEmail"));
        o.put("remark", "");
        MeStore.of(state).invoiceRecords.add(o);
    }

    /**
     * orderId, invoiceStatus (2), recordId (its invoice record): the shop made the invoice the
     * buyer asked for with a paid order; the record reads 已开票 from then on.
     */
    static Reply invoiceMade(State state, Request r) {
        Order order = order(state, r.param("orderId"));
        JSONObject record = MeStore.first(MeStore.of(state).invoiceRecords, "id", r.param("recordId"));
        if (order == null || record == null || !order.orderNo.equals(record.getString("orderNo"))) {
            return Envelopes.fail("发票申请不存在");
        }
        if (r.intParam("invoiceStatus", 0) != 2 || order.invoiceStatus != 1) {
            return Envelopes.fail("该订单不能开票");
        }
        if (order.status == Order.TO_PAY || order.status == Order.CANCELLED) {
            return Envelopes.fail("订单未支付，不能开票");
        }
        order.invoiceStatus = 2;
        record.put("invoiceStatus", "Y");
        record.put("openTime", state.now());
        return Envelopes.ok("开票成功", null);
    }

    // ---- the equity-voucher zone (health/activity/HealthOrderComfimActivity, product types 23, 24) ----

    /**
     * productJson ([{productId, propertyId, quantity}]), memberId, addressId, isShowMoney: with
     * isShowMoney the confirm page's lines by shop and totals (OrderConfimEntity); without, the
     * order: its points leave the member's inactive wallet points, its lines the voucher cart,
     * and its operation fee (the specs' price) and freight are to pay (PurchseOrderBean).
     */
    static Reply voucherOrder(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("请先登录");
        }
        com.alibaba.fastjson.JSONArray wanted;
        try {
            wanted = com.alibaba.fastjson.JSON.parseArray(r.param("productJson"));
        } catch (RuntimeException e) {
            wanted = null;
        }
        if (wanted == null || wanted.isEmpty()) {
            return Envelopes.fail("订单信息为空");
        }
        List<Pick> picks = new ArrayList<>();
        for (Object o : wanted) {
            JSONObject w = (JSONObject) o;
            String error = direct(state, w.getString("productId"), w.getString("propertyId"), w.getIntValue("quantity"), picks);
            if (error != null) {
                return Envelopes.fail(error);
            }
            int type = picks.get(picks.size() - 1).product.getIntValue("produceType");
            if (type != 23 && type != 24) {
                return Envelopes.fail("该商品不属于权益凭证积分专区");
            }
        }
        double points = 0;
        for (Pick pick : picks) {
            points += pick.product.getDoubleValue("equityVoucherPoints") * pick.quantity;
        }
        Map<String, List<Pick>> shops = byShop(picks);
        if ("true".equals(r.param("isShowMoney"))) {
            JSONArray groups = new JSONArray();
            for (List<Pick> shopPicks : shops.values()) {
                JSONArray group = new JSONArray();
                for (Pick pick : shopPicks) {
                    JSONObject e = productVo(pick);
                    JSONObject shop = state.shop(pick.product.getString("businessId"));
                    e.put("businessId", pick.product.getString("businessId"));
                    e.put("businessName", shop == null ? "" : shop.getString("name"));
                    e.put("equityVoucherPoints", pick.product.getDoubleValue("equityVoucherPoints"));
                    e.put("specialSellPrice", pick.product.getDoubleValue("marketPrice"));
                    e.put("marketPrice", pick.product.getDoubleValue("marketPrice"));
                    e.put("isUse", 1);
                    group.add(e);
                }
                groups.add(group);
            }
            return Envelopes.ok(Envelopes.obj("products", groups, "free", freight(shops), "totmoney", goods(picks), "toFetch", 0));
        }
        JSONObject address = CartStore.of(state).address(r.param("addressId"));
        if (address == null || !m.id.equals(address.getString("memberId"))) {
            return Envelopes.fail("收货地址不能为空");
        }
        double inactive = Double.parseDouble(m.flag("walletInactive", "0"));
        if (inactive + 1e-9 < points) {
            return Envelopes.fail("待激活权益凭证积分余额不足");
        }
        m.flags.put("walletInactive", Money.text(inactive - points));
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = newOrderNo(state);
        order.memberId = m.id;
        order.businessId = shops.keySet().iterator().next();
        order.orderType = picks.get(0).product.getString("produceType");
        order.totalMoney = goods(picks);
        order.freight = freight(shops);
        order.voucherPoints = points;
        order.addressId = address.getString("id");
        order.address = (JSONObject) address.clone();
        order.createTime = state.now();
        StringBuilder names = new StringBuilder();
        for (Pick pick : picks) {
            Order.Line line = new Order.Line();
            line.id = state.newId();
            line.productId = pick.product.getString("id");
            line.propertyId = pick.property.getString("id");
            line.quantity = pick.quantity;
            line.price = pick.price();
            order.lines.add(line);
            pick.property.put("stock", pick.property.getIntValue("stock") - pick.quantity);
            for (CartItem item : state.cart(m.id, CartItem.VOUCHER)) {
                if (item.productId.equals(line.productId) && item.propertyId.equals(line.propertyId)) {
                    state.cartItems.remove(item);
                }
            }
            names.append(names.length() == 0 ? "" : ",").append(pick.product.getString("title"));
        }
        state.orders.add(order);
        return Envelopes.ok("下单成功", Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(order.payMoney()),
                "productNames", names.toString(), "orderStep", "", "free", order.freight));
    }

    /**
     * Wallet service: memberNo, password (the payment password), source, sign: the member's
     * inactive equity-voucher points as data {"balance": ...}.
     */
    static Reply checkInactiveBalance(State state, Request r) {
        Reply error = CommonFront.walletSignError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        if (m.payPwd == null || m.payPwd.isEmpty() || !m.payPwd.equals(r.param("password"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "支付密码错误");
        }
        return Reply.json(Envelopes.common(Envelopes.OK, "成功",
                Envelopes.obj("balance", Double.parseDouble(m.flag("walletInactive", "0"))).toJSONString()));
    }

    static String newOrderNo(State state) {
        return "WD" + new SimpleDateFormat("yyyyMMdd").format(new Date(state.now())) + state.newId();
    }

    /** auroraCode, sign: data true when the member is a dealer (may pick the dealer payment methods). */
    static Reply isDealer(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        return Envelopes.commonOk("Y".equals(m.flag("dealerPower", "N")));
    }

    // ---- my orders ----

    static String time(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static Order order(State state, String id) {
        for (Order order : state.orders) {
            if (id != null && (id.equals(order.id) || id.equals(order.orderNo))) {
                return order;
            }
        }
        return null;
    }

    /** The order's lines as ProductInfo. */
    static JSONArray items(State state, Order order) {
        JSONArray items = new JSONArray();
        for (Order.Line line : order.lines) {
            JSONObject product = state.product(line.productId);
            JSONObject property = product == null ? null : state.property(product, line.propertyId);
            JSONObject o = new JSONObject(true);
            o.put("id", line.id);
            o.put("productId", line.productId);
            o.put("productName", order.coupon != null ? order.coupon.getString("name") : product == null ? "" : product.getString("title"));
            o.put("productPropertyId", line.propertyId);
            o.put("propertyName", property == null ? "" : property.getString("name"));
            o.put("thumbnail", order.coupon != null ? order.coupon.getString("thumbnail") : product == null ? "" : product.getString("thumbnail"));
            o.put("price", Money.text(line.price));
            o.put("quantity", line.quantity);
            o.put("returnId", line.returnId);
            o.put("returnQuantity", line.returnQuantity);
            o.put("returnUab", 0);
            o.put("isComment", line.commented ? 1 : 0);
            AfterSaleRoutes.progressOf(state, line, o);
            items.add(o);
        }
        return items;
    }

    /** OrderClass: one row of the order list. */
    static JSONObject row(State state, Order order) {
        JSONObject o = new JSONObject(true);
        o.put("id", order.id);
        o.put("no", order.orderNo);
        o.put("createTime", time(order.createTime));
        o.put("payTime", order.payTime > 0 ? time(order.payTime) : null);
        o.put("endTime", time(order.endTime));
        o.put("orderMoney", Money.text(order.totalMoney));
        o.put("logisticsMoney", Money.text(order.freight));
        o.put("logisticsNumber", order.logisticsNumber);
        o.put("orderStatus", order.status);
        o.put("orderType", order.orderType);
        o.put("payStatus", order.status == Order.TO_PAY ? "1" : "2");
        o.put("invoiceStatus", order.invoiceStatus);
        o.put("returnStatus", order.returnStatus);
        o.put("orderItemVos", items(state, order));
        return o;
    }

    /** The member's orders, newest first; status 0 for all (deleted ones are not listed). */
    public static List<Order> orders(State state, String memberId, int status) {
        List<Order> list = new ArrayList<>();
        for (Order order : state.orders(memberId)) {
            if (!order.deleted && (status == 0 || order.status == status)) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** The shop's orders from all buyers, newest first; status 0 for all. */
    static List<Order> shopOrders(State state, String shopId, int status) {
        List<Order> list = new ArrayList<>();
        synchronized (state) {
            for (Order order : state.orders) {
                if (shopId.equals(order.businessId) && (status == 0 || order.status == status)) {
                    list.add(0, order);
                }
            }
        }
        return list;
    }

    /**
     * /list/{page}/{size}/{memberId}/{status}: the member's orders; the search page adds orderNo
     * (a keyword). With businessId (the store's order list and search) the seller's view: that
     * shop's orders from every buyer, the shop being the member's.
     */
    static Reply list(State state, Request r) {
        if (state.member(r.pathValue(2)) == null) {
            return Envelopes.fail("会员不存在");
        }
        int status;
        try {
            status = Integer.parseInt(r.pathValue(3));
        } catch (NumberFormatException e) {
            return Envelopes.fail("订单状态有误");
        }
        String keyword = r.param("orderNo").trim();
        String shopId = r.param("businessId");
        JSONObject shop = shopId.isEmpty() ? null : state.shop(shopId);
        if (!shopId.isEmpty() && (shop == null || !r.pathValue(2).equals(shop.getString("memberId")))) {
            return Envelopes.fail("店铺不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Order order : shopId.isEmpty() ? orders(state, r.pathValue(2), status) : shopOrders(state, shopId, status)) {
            if (keyword.isEmpty() || matches(state, order, keyword)) {
                rows.add(row(state, order));
            }
        }
        return Envelopes.ok(Paging.slice(rows, parse(r.pathValue(0)), parse(r.pathValue(1))));
    }

    /** The search box's keyword: part of the order number or of a product's title. */
    static boolean matches(State state, Order order, String keyword) {
        if (order.orderNo.contains(keyword)) {
            return true;
        }
        for (Order.Line line : order.lines) {
            JSONObject product = state.product(line.productId);
            if (product != null && product.getString("title").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** /view/{orderId}, or orderNo where the id names none (the health order detail): OrderDetailBean. */
    static Reply view(State state, Request r) {
        Order order = order(state, r.pathValue(0));
        order = order != null ? order : order(state, r.param("orderNo"));
        if (order == null || order.deleted) {
            // a brand operator's shop order (StoreCreditRoutes), as the subsidy detail (center/credit/SubsidyActivity) reads it
            JSONObject credit = StoreData.of(state).find("creditOrders", "id", r.pathValue(0));
            return credit != null ? Envelopes.ok(credit) : Envelopes.fail("订单不存在");
        }
        Member m = state.member(order.memberId);
        JSONObject o = new JSONObject(true);
        o.put("id", order.id);
        o.put("no", order.orderNo);
        o.put("createTime", time(order.createTime));
        o.put("paymentBeginTime", time(order.payTime));
        o.put("paymentEndTime", time(order.payTime));
        o.put("endTime", time(order.endTime));
        o.put("orderMoney", Money.text(order.totalMoney));
        o.put("logisticsMoney", Money.text(order.freight));
        o.put("logisticsName", order.logisticsName);
        o.put("logisticsNumber", order.logisticsNumber);
        o.put("logisticsTime", time(order.logisticsTime));
        // what the health order detail (center/health HealthOrderDetailActivity) reads besides
        o.put("payMoney", Money.text(order.payMoney()));
        o.put("payTime", time(order.payTime));
        o.put("orderStatus", String.valueOf(order.status));
        o.put("orderType", order.orderType);
        o.put("payStatus", order.status == Order.TO_PAY ? "1" : "2");
        o.put("invoiceStatus", order.invoiceStatus);
        o.put("returnStatus", order.returnStatus);
        o.put("memberNo", m == null ? "" : m.no);
        o.put("memberName", m == null ? "" : m.nickName);
        o.put("memberPhone", m == null ? "" : m.mobile);
        JSONObject shop = state.shop(order.businessId);
        o.put("customerAccountNo", shop == null ? "" : ShopRoutes.shopNo(state, shop));
        o.put("customerPhone", shop == null ? "" : ShopRoutes.servicePhone(state, shop));
        o.put("advanceMoney", order.deposit);
        JSONObject address = order.address != null ? order.address : CartStore.of(state).address(order.addressId);
        // A pick-up order's address is the store it is fetched from.
        JSONObject store = address != null || order.storeAddressId == null || order.storeAddressId.isEmpty()
                ? null : CheckoutRoutes.store(state, order.businessId, order.storeAddressId);
        o.put("orderAddressVo", address != null ? Envelopes.obj("consignee", address.getString("name"),
                "contactMobile", address.getString("mobile"), "address", AddressRoutes.fullAddress(address))
                : store == null ? null : Envelopes.obj("consignee", store.getString("storeName"), "contactMobile",
                store.getString("phone"), "address", store.getString("provinceName") + store.getString("cityName")
                + store.getString("countyName") + store.getString("address")));
        o.put("orderItemVos", items(state, order));
        return Envelopes.ok(o);
    }

    /** orderId, memberId: an unpaid order is cancelled and its stock put back. */
    static Reply cancel(State state, Request r) {
        Order order = order(state, r.param("orderId"));
        if (order == null || !order.memberId.equals(r.param("memberId"))) {
            return Envelopes.fail("订单不存在");
        }
        if (order.status != Order.TO_PAY) {
            return Envelopes.fail("该订单不能取消");
        }
        order.status = Order.CANCELLED;
        if (order.coupon != null) {
            return Envelopes.ok("取消订单成功", null);
        }
        if (order.voucherPoints > 0) {
            Member m = state.member(order.memberId);
            m.flags.put("walletInactive", Money.text(Double.parseDouble(m.flag("walletInactive", "0")) + order.voucherPoints));
        }
        for (Order.Line line : order.lines) {
            JSONObject product = state.product(line.productId);
            JSONObject property = product == null ? null : state.property(product, line.propertyId);
            if (property != null) {
                property.put("stock", property.getIntValue("stock") + line.quantity);
            }
        }
        return Envelopes.ok("取消订单成功", null);
    }

    /**
     * orderId, memberId, payPwd (RePay of the payment password; the after-sales "确认完成" sends
     * none): a shipped order is received, an after-sales order whose return is done is closed.
     */
    static Reply confirm(State state, Request r) {
        Order order = order(state, r.param("orderId"));
        Member m = state.member(r.param("memberId"));
        if (order == null || m == null || !order.memberId.equals(m.id)) {
            return Envelopes.fail("订单不存在");
        }
        if (order.status == Order.AFTER_SALES && order.returnStatus == 2) {
            order.status = Order.CLOSED;
            return Envelopes.ok("操作成功", null);
        }
        if (order.status != Order.SHIPPED) {
            return Envelopes.fail("该订单不能确认收货");
        }
        if (r.has("payPwd")) {
            JSONObject key = Ciphertext.decode(r.param("payPwd"));
            if (key == null || m.payPwd == null || m.payPwd.isEmpty() || !m.payPwd.equals(key.getString("password"))) {
                return Envelopes.fail("支付密码错误");
            }
        }
        order.status = Order.RECEIVED;
        order.endTime = state.now();
        return Envelopes.ok("确认收货成功", null);
    }

    /** /delete/{orderId}/{memberId}: a received, closed or cancelled order leaves the list. */
    static Reply delete(State state, Request r) {
        Order order = order(state, r.pathValue(0));
        if (order == null || !order.memberId.equals(r.pathValue(1))) {
            return Envelopes.fail("订单不存在");
        }
        if (order.status != Order.RECEIVED && order.status != Order.CLOSED && order.status != Order.CANCELLED) {
            return Envelopes.fail("该订单不能删除");
        }
        order.deleted = true;
        return Envelopes.ok("删除成功", null);
    }

    /**
     * addressId, orderId (memberId from the unpaid order's page): an order not yet shipped goes
     * to another of the member's addresses.
     */
    static Reply changeAddress(State state, Request r, String memberId) {
        Order order = order(state, r.param("orderId"));
        if (order == null || (memberId != null && !order.memberId.equals(memberId))) {
            return Envelopes.fail("订单不存在");
        }
        if (order.status != Order.TO_PAY && order.status != Order.TO_SHIP) {
            return Envelopes.fail("订单已发货，不能修改地址");
        }
        JSONObject address = CartStore.of(state).address(r.param("addressId"));
        if (address == null || !order.memberId.equals(address.getString("memberId"))) {
            return Envelopes.fail("地址不存在");
        }
        order.addressId = address.getString("id");
        order.address = (JSONObject) address.clone();
        return Envelopes.ok("修改地址成功", null);
    }

    // ---- paying ----

    /** /getMemberMoney/{memberId}: the balance as text (YEBean). */
    static Reply memberMoney(State state, Request r) {
        Member m = state.member(r.pathValue(0));
        return m == null ? Envelopes.fail("会员不存在") : Envelopes.ok(Money.text(m.amount));
    }

    /**
     * The orders a payment names (orderNo: an order's number, or the payNo of a checkout of several
     * shops), if the encrypt's member placed them and they are still to pay; else the failure to
     * answer (in out[0]).
     */
    static List<Order> payable(State state, Request r, Member m, Reply[] out) {
        List<Order> orders = new ArrayList<>();
        Order order = order(state, r.param("orderNo"));
        synchronized (state) {
            for (Order o : state.orders) {
                if (o == order || order == null && !o.payNo.isEmpty() && o.payNo.equals(r.param("orderNo"))) {
                    orders.add(o);
                }
            }
        }
        for (Order o : orders) {
            if (!o.memberId.equals(m.id)) {
                out[0] = Envelopes.fail("订单不存在");
                return null;
            }
            if (o.status != Order.TO_PAY) {
                out[0] = Envelopes.fail("该订单已支付");
                return null;
            }
        }
        if (orders.isEmpty()) {
            out[0] = Envelopes.fail("订单不存在");
            return null;
        }
        return orders;
    }

    /** The number the orders are paid by: the one order's, else their checkout's. */
    static String payNo(List<Order> orders) {
        return orders.size() == 1 ? orders.get(0).orderNo : orders.get(0).payNo;
    }

    static double payMoney(List<Order> orders) {
        double sum = 0;
        for (Order order : orders) {
            sum += order.payMoney();
        }
        return Money.round(sum);
    }

    /** The member of an encrypt (RePay(memberId, password)) whose payment password matches; else null. */
    static Member payer(State state, Request r, Reply[] out) {
        JSONObject key = Ciphertext.decode(r.param("encrypt"));
        Member m = key == null ? null : state.member(key.getString("memberId"));
        if (m == null) {
            out[0] = Envelopes.fail("会员不存在");
            return null;
        }
        if (m.payPwd == null || m.payPwd.isEmpty()) {
            out[0] = Envelopes.fail("请先设置支付密码");
            return null;
        }
        if (!m.payPwd.equals(key.getString("password"))) {
            out[0] = Envelopes.fail("支付密码错误");
            return null;
        }
        return m;
    }

    static void paid(State state, Order order, String payType) {
        order.status = Order.TO_SHIP;
        order.payType = payType;
        order.payTime = state.now();
        StoreCreditRoutes.shopOrderPaid(state, order);
    }

    static void paid(State state, List<Order> orders, String payType) {
        for (Order order : orders) {
            paid(state, order, payType);
        }
    }

    /** encrypt, orderNo, orderGoodsPayType: pays the order from the member's balance (an order goods order: StoreCreditRoutes.balanceParts). */
    static Reply payByBalance(State state, Request r) {
        Reply[] error = new Reply[1];
        Member m = payer(state, r, error);
        List<Order> orders = m == null ? null : payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        double[] parts = StoreCreditRoutes.balanceParts(m, orders, r);
        if (parts == null || m.amount + 1e-9 < parts[2] + parts[0]) {
            return Envelopes.fail("余额不足");
        }
        m.amount = Money.round(m.amount - parts[2]);
        StoreCreditRoutes.takeParts(m, parts);
        paid(state, orders, "balance");
        return Envelopes.ok("支付成功", null);
    }

    /** id (member id): the equity-voucher points (UAB) balance kept without a wallet account. */
    static Reply uabBalanceNotWallet(State state, Request r) {
        Member m = state.member(r.param("id"));
        return m == null ? Envelopes.fail("会员不存在") : Envelopes.ok(Money.text(m.uabBalance));
    }

    /** encrypt, orderNo, orderGoodsPayType: pays the order from the equity-voucher points (UAB) balance. */
    static Reply payByUab(State state, Request r) {
        Reply[] error = new Reply[1];
        Member m = payer(state, r, error);
        List<Order> orders = m == null ? null : payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        double[] parts = StoreCreditRoutes.balanceParts(m, orders, r);
        if (parts == null) {
            return Envelopes.fail("余额不足");
        }
        if (m.uabBalance + 1e-9 < parts[2]) {
            return Envelopes.fail("权益凭证积分余额不足");
        }
        m.uabBalance = Money.round(m.uabBalance - parts[2]);
        StoreCreditRoutes.takeParts(m, parts);
        paid(state, orders, "uab");
        return Envelopes.ok("支付成功", null);
    }

    /** The member's balance kept in a flag (walletBalance: the wallet; aotemaiBalance: the sale account), as text. */
    static Reply balance(State state, Request r, String idParam, String flag) {
        Member m = state.member(r.param(idParam));
        return m == null ? Envelopes.fail("会员不存在") : Envelopes.ok(Money.text(Double.parseDouble(m.flag(flag, "0"))));
    }

    /** encrypt, orderNo, orderGoodsPayType: pays the order from a balance kept in a member flag. */
    static Reply payByFlag(State state, Request r, String flag, String payType) {
        Reply[] error = new Reply[1];
        Member m = payer(state, r, error);
        List<Order> orders = m == null ? null : payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        double balance = Double.parseDouble(m.flag(flag, "0"));
        double[] parts = StoreCreditRoutes.balanceParts(m, orders, r);
        if (parts == null || balance + 1e-9 < parts[2]) {
            return Envelopes.fail("余额不足");
        }
        m.flags.put(flag, Money.text(balance - parts[2]));
        StoreCreditRoutes.takeParts(m, parts);
        paid(state, orders, payType);
        return Envelopes.ok("支付成功", null);
    }

    /**
     * orderNo, totMoney, productNames, memberId: the signed order string the Alipay SDK takes. The
     * order is paid when Alipay tells the backend, which it cannot do here: the order stays to pay.
     */
    static Reply alipay(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        Reply[] error = new Reply[1];
        List<Order> orders = payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        String biz = Envelopes.obj("out_trade_no", payNo(orders), "total_amount", Money.text(payMoney(orders)),
                "subject", r.param("productNames")).toJSONString();
        String info = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz
                + "&sign=" + Signs.md5(biz);
        return Envelopes.ok(info);
    }

    /** orderNo, totMoney, productNames, memberId: the WeChat prepay parameters (WXbean.ObjBean). */
    static Reply wxpay(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        Reply[] error = new Reply[1];
        List<Order> orders = payable(state, r, m, error);
        if (orders == null) {
            return error[0];
        }
        String nonce = Signs.md5(payNo(orders) + state.now()).substring(0, 16);
        return Envelopes.ok(Envelopes.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", "wx" + orders.get(0).id,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(state.now() / 1000),
                "sign", Signs.md5(payNo(orders) + nonce)));
    }
}
