// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The health-optimisation agent (center/health, center/signature, home/optimizationorder): the
 * agent dashboard and its confirmation, delivery details, prepayment and its log, the hand-signed
 * agreement, and the agent screens behind the dashboard. The agents' records are in
 * {@link HealthState}; commonFront calls check the sign first.
 */
public final class HealthRoutes {
    /** Approval statuses of an agent (HealthEntity.approvalStatus). */
    static final String SUCCESS = "SUCCESS";
    static final String ING = "ING";
    /** signStatus: "00" (or empty) not signed, "01" signed and under review, "02" approved, "03" not acceptable. */
    static final String SIGNED = "01";

    private HealthRoutes() {
    }

    public static void register(Router router, State state) {
        HealthState health = HealthState.of(state);
        router.add("/commonFront/quantum/queryQuantumInfo.do", r -> quantumInfo(state, health, r));
        router.add("/commonFront/quantum/submitQuantumLevel.do", r -> submitQuantumLevel(state, health, r));
        router.add("/commonFront/quantum/updateQuantumInfo.do", r -> updateQuantumInfo(state, health, r));
        router.add("/front/balance/addSanWeiBalance", r -> addTopUp(state, health, r));
        router.add("/commonFront/quantum/queryAccountItemList.do", r -> accountItems(health, r));
        router.add("/commonFront/quantum/isAgreeQuantumSign.do", r -> signInfo(health, r));
        router.add("/commonFront/quantum/updateAgreeSign.do", r -> updateSign(state, health, r));
        // the agent's catalogue, specs and carts
        router.add("/front/product/healthyIndexAdmin", r -> healthyIndex(state));
        router.add("/front/businessProduct/getProductPropertyByMemberId", r -> specs(state, r, -1));
        router.add("/front/businessProduct/getProductPropertyHealthyByMemberId", r -> specs(state, r, HEALTHY_CART));
        for (String[] cart : new String[][]{{"cartLiangZi", String.valueOf(QUANTUM_CART)},
                {"cartHealthy", String.valueOf(HEALTHY_CART)}, {"cartPartiallyPreparedProducts", String.valueOf(PARTIAL_CART)}}) {
            int kind = Integer.parseInt(cart[1]);
            router.add("/front/" + cart[0] + "/add", r -> cartAdd(state, r, kind));
            router.add("/front/" + cart[0] + "/list/*", r -> cartList(state, r, kind));
            router.add("/front/" + cart[0] + "/selected", r -> cartSelect(state, r, kind));
            router.add("/front/" + cart[0] + "/selectedAll/*", r -> cartSelectAll(state, r, kind));
            router.add("/front/" + cart[0] + "/delete/*", r -> cartDelete(state, r, kind));
        }
        router.add("/commonFront/warehouse/queryWarehouseCityNameList.do", r -> warehouseCities(state, health, r));
        // the agent's orders
        router.add("/front/order/showOrderByType", r -> ordersByType(state, health, r));
        // the energy treasure
        router.add("/commonFront/active/queryActiveMonthList.do", r -> activeMonths(health, r));
        router.add("/commonFront/active/queryReceiveRecord.do", r -> receiveRecords(state, health, r));
        // investment department and sales
        router.add("/commonFront/quantum/queryQuantumGroup.do", r -> groupTotals(health, r));
        router.add("/commonFront/quantum/queryInviteTotalProfit.do", r -> inviteTotals(health, r));
        router.add("/commonFront/quantum/queryQuantumByGroupId.do", r -> teamList(health, r, "groupMembers", "groupId"));
        router.add("/commonFront/quantum/queryQuantumListByInviteAuroraCode.do", r -> teamList(health, r, "invites", "auroraCode"));
        router.add("/commonFront/quantum/queryQuantumPerformance.do", r -> agentMonths(health, r));
        router.add("/commonFront/quantum/queryQuantumConsumeInfo.do", r -> agentMonths(health, r));
        router.add("/commonFront/quantum/queryAgentOrderItem.do", r -> agentOrders(health, r));
        router.add("/commonFront/quantum/queryQuantumMoneyItem.do", r -> agentOrders(health, r));
        router.add("/commonFront/quantum/queryGroupIncomeList.do", r -> groupIncome(health, r));
        router.add("/commonFront/quantum/queryInviteIncomeList.do", r -> inviteIncome(health, r));
        router.add("/commonFront/quantum/queryGroupPayrollList.do", r -> payrolls(health, r, "groupPayroll", "groupId", "groupPayrollDTOList"));
        router.add("/commonFront/quantum/queryInvitePayrollList.do", r -> payrolls(health, r, "invitePayroll", "auroraCode", "invitePayrollDTOList"));
        router.add("/commonFront/quantum/queryGroupIncomeStatistics.do", r -> allocations(health, r));
        router.add("/commonFront/quantum/queryParentMemberIncome.do", r -> allocationMembers(health, r));
        router.add("/commonFront/quantum/queryInviteMonthList.do", r -> inviteMonths(state, health, r));
        router.add("/commonFront/quantum/queryInviteProfitList.do", r -> inviteProfits(health, r));
        // the quantum subsidies to claim
        router.add("/front/shanweiSubsidy/subsidyListByMemberId", r -> grants(state, health, r));
        // construction subsidies
        router.add("/commonFront/erect/queryErectInfo.do", r -> erectInfo(health, r));
        router.add("/commonFront/erect/queryActiveMonthList.do", r -> subsidyMonths(health, r, "erectMonths"));
        router.add("/commonFront/repay/queryReceiveMonthStrList.do", r -> subsidyMonths(health, r, "repayMonths"));
        router.add("/commonFront/erect/queryReceiveRecord.do", r -> subsidyRecords(health, r, "erect", "date"));
        router.add("/commonFront/repay/listSubsidiesMoneyWithReceive.do", r -> subsidyRecords(health, r, "repay", "receiveMonth"));
        router.add("/commonFront/erect/insertBalanceReceive.do", r -> claimSubsidy(state, health, r, "erect"));
        router.add("/commonFront/repay/receiveSubsidiesMoney.do", r -> claimSubsidy(state, health, r, "repay"));
        router.add("/commonFront/erect/queryBalanceItem.do", r -> balanceItems(health, r));
        router.add("/commonFront/repay/querySubsidiesAccountItem.do", r -> subsidyAccountItems(health, r));
        // ordering from the product zones
        router.add("/front/order/addHealthyOrderGoods", r -> zoneOrder(state, health, r, "30"));
        router.add("/front/order/addMemberFeedbackOrder", r -> zoneOrder(state, health, r, "36"));
        router.add("/front/businessProduct/healthyOrderProduct", r -> healthyOrderProducts(state, r));
        // the other kinds of the health checkout (HealthOrderComfimActivity), by the zone that leads to it
        router.add("/front/order/addQuantumOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.QUANTUM));
        router.add("/front/order/checkPayHealthy", r -> HealthCheckout.payHealthy(state, health, r));
        router.add("/front/order/addCashCouponOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.CASH_COUPON));
        router.add("/front/order/addWelfareOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.WELFARE));
        router.add("/front/order/addSellWellOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.SELL_WELL));
        router.add("/front/order/addHealthCenterSubsidyOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.HEALTH_CENTER));
        router.add("/front/order/addQuantumSubsidyOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.SUBSIDY));
        router.add("/front/order/addEnergyTreasureOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.ENERGY));
        router.add("/front/order/addimplantationOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.IMPLANTATION));
        router.add("/front/order/addAutarkyImplantationOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.AUTARKY));
        router.add("/commonFront/res_cluster/queryResClusterPortByAuroraCode.do", r -> HealthCheckout.clusterPort(state, r));
        router.add("/front/order/addFinishedProductOrderSubsidy", r -> HealthCheckout.order(state, health, r, HealthCheckout.SEMI_SUBSIDY));
        router.add("/front/order/addHealthyPreferredDistributorGiftBagOrder", r -> HealthCheckout.order(state, health, r, HealthCheckout.DEALER));
        // the membership join gift
        router.add("/commonFront/repay/receiveTime.do", r -> giftBegin(state, health, r));
        router.add("/front/product/getProductClassOrderByProductNumberByParentId", r -> subClasses(state, r));
        router.add("/front/businessProduct/membershipCollectionProduct/*", r -> giftProducts(state, health, r));
        router.add("/front/order/addMembershipCollectionOrder", r -> giftOrder(state, health, r));
        // vouchers
        router.add("/commonFront/voucher/queryProxyInfo.do", r -> proxyInfo(state, health, r));
        router.add("/commonFront/port/myConstructionConsumePortList.do", r -> consumePorts(health, r));
        router.add("/commonFront/voucher/queryShopPointSource.do", r -> giveReasons(health, r));
        router.add("/commonFront/voucher/giftShopPoint.do", r -> giveVoucher(state, health, r));
    }

    /** Cart kinds ({@link CartItem#kind}) of the agent's carts. */
    static final int QUANTUM_CART = 21;
    static final int HEALTHY_CART = 22;
    static final int PARTIAL_CART = 23;
    /** The product types (produceType) of the agent's catalogue: its goods are plain products (0) of the health-optimisation class. */
    static final int QUANTUM = 0;
    static final int PRESELL = 8;
    static final int SEMI_FINISHED = 16;

    // ---- shared checks ----

    /** The agent named by auroraCode after the sign check, or the error reply as the second value. */
    private static Object agentOrError(HealthState health, Request r, String param) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String no = r.param(param).trim();
        if (no.isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "会员编号不能为空");
        }
        JSONObject agent = health.agent(no);
        if (agent == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您还不是健康优选代理商");
        }
        return agent;
    }

    static BigDecimal money(JSONObject o, String key) {
        BigDecimal value = o.getBigDecimal(key);
        return value == null ? BigDecimal.ZERO : value;
    }

    static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Province, city and area names of the region ids, from the state's region tree ("" when unknown). */
    static String[] regionNames(State state, String provinceId, String cityId, String areaId) {
        String[] names = {"", "", ""};
        for (Object p : state.regions) {
            JSONObject province = (JSONObject) p;
            if (!province.getString("id").equals(provinceId)) {
                continue;
            }
            names[0] = province.getString("name");
            for (Object c : HealthState.array(province, "city")) {
                JSONObject city = (JSONObject) c;
                if (!city.getString("id").equals(cityId)) {
                    continue;
                }
                names[1] = city.getString("name");
                for (Object a : HealthState.array(city, "county")) {
                    JSONObject area = (JSONObject) a;
                    if (area.getString("id").equals(areaId)) {
                        names[2] = area.getString("name");
                    }
                }
            }
        }
        return names;
    }

    // ---- the agent dashboard ----

    /** auroraCode, sign: the agent's record (HealthEntity.DataBean); roleCode always sent (0 is team leader). */
    static Reply quantumInfo(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"id", "realName", "memberMobile", "provinceName", "cityName", "areaName",
                "streetAddress", "groupId", "groupName", "approvalStatus", "isServerPort", "isAllowLz", "signStatus",
                "overdueDate"}) {
            data.put(key, agent.getString(key) == null ? "" : agent.getString(key));
        }
        data.put("roleCode", agent.getIntValue("roleCode"));
        data.put("accountMoney", money(agent, "accountMoney"));
        data.put("orderMoney", money(agent, "orderMoney"));
        data.put("overdueMoney", money(agent, "overdueMoney"));
        data.put("stopTime", agent.getLongValue("stopTime"));
        return Envelopes.commonOk(data);
    }

    /**
     * auroraCode, sign: confirms the prepaid amount; an agent under review (ING) whose ordered
     * amount reaches san_wei_cumulative_money becomes a full agent (SUCCESS). Irreversible.
     */
    static Reply submitQuantumLevel(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        if (SUCCESS.equals(agent.getString("approvalStatus"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您已经是正式代理商");
        }
        BigDecimal needed = new BigDecimal(String.valueOf(state.settings.getOrDefault("san_wei_cumulative_money", "10000")));
        if (money(agent, "orderMoney").compareTo(needed) < 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "订货及预付货款金额未达到" + needed.toPlainString() + "元,暂不能确认");
        }
        agent.put("approvalStatus", SUCCESS);
        return Envelopes.commonOk(null);
    }

    // ---- delivery details ----

    /**
     * auroraCode, id, realName, memberMobile, sign and either the delivery address (streetAddress,
     * with provinceId / cityId / areaId when a region was picked) or messageCode (a new name and
     * phone, proved by the code sent to that phone).
     */
    static Reply updateQuantumInfo(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        if (!agent.getString("id").equals(r.param("id"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "代理商信息不存在");
        }
        String name = r.param("realName").trim();
        String mobile = r.param("memberMobile").trim();
        if (name.isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "姓名不能为空");
        }
        if (!AccountRoutes.isMobile(mobile)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "手机号码格式不正确");
        }
        if (r.has("messageCode")) {
            if (!state.useSmsCode(mobile, r.param("messageCode"))) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "验证码错误");
            }
        } else {
            String street = r.param("streetAddress").trim();
            if (street.isEmpty()) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "详细地址不能为空");
            }
            if (r.has("provinceId")) {
                String[] names = regionNames(state, r.param("provinceId"), r.param("cityId"), r.param("areaId"));
                if (names[2].isEmpty()) {
                    return Envelopes.commonFail(Envelopes.BAD_PARAM, "所选地区不存在");
                }
                agent.put("provinceId", r.param("provinceId"));
                agent.put("cityId", r.param("cityId"));
                agent.put("areaId", r.param("areaId"));
                agent.put("provinceName", names[0]);
                agent.put("cityName", names[1]);
                agent.put("areaName", names[2]);
            } else if (agent.getString("areaName") == null || agent.getString("areaName").isEmpty()) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "请选择收货省市区");
            }
            agent.put("streetAddress", street);
        }
        agent.put("realName", name);
        agent.put("memberMobile", mobile);
        return Envelopes.commonOk(null);
    }

    // ---- prepayment ----

    /** memberNo, money: a prepayment order to pay (ProduceOrderBean: obj.orderNo); unpaid until the payment service says so. */
    static Reply addTopUp(State state, HealthState health, Request r) {
        String no = r.param("memberNo").trim();
        if (state.memberByNo(no) == null) {
            return Envelopes.fail("会员不存在");
        }
        if (health.agent(no) == null) {
            return Envelopes.fail("您还不是健康优选代理商");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("money").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("预付货款金额格式不正确");
        }
        if (amount.signum() <= 0) {
            return Envelopes.fail("预付货款金额必须大于0");
        }
        String orderNo = "SW" + date(state.now(), "yyyyMMddHHmmss") + state.newId();
        health.topUps.add(Envelopes.obj("orderNo", orderNo, "memberNo", no, "money", amount, "paid", false,
                "createTime", state.now()));
        return Envelopes.ok(Envelopes.obj("orderNo", orderNo));
    }

    /**
     * orderNo, totMoney, productNames, memberId of a prepayment order ("SW..."): the signed order
     * text the payment SDK takes (BaseBean / WXbean obj), or null when the order is none of this
     * area's (another area's balance payment answers it). The order stays unpaid: only the payment
     * service's notice pays it, and none comes here.
     */
    public static Reply topUpPay(State state, Request r, String channel) {
        HealthState health = HealthState.of(state);
        JSONObject topUp = health.topUp(r.param("orderNo"));
        if (topUp == null) {
            return null;
        }
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(topUp.getString("memberNo"))) {
            return Envelopes.fail("订单不存在");
        }
        if (topUp.getBooleanValue("paid")) {
            return Envelopes.fail("订单已支付");
        }
        BigDecimal total;
        try {
            total = new BigDecimal(r.param("totMoney").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("支付金额格式不正确");
        }
        if (total.compareTo(topUp.getBigDecimal("money")) != 0) {
            return Envelopes.fail("支付金额与订单金额不符");
        }
        String info = "channel=" + channel + "&out_trade_no=" + topUp.getString("orderNo") + "&total_amount="
                + total.toPlainString() + "&subject=" + r.param("productNames") + "&sign=" + Signs.md5(topUp.getString("orderNo"));
        return Envelopes.ok(info);
    }

    // ---- prepayment log ----

    /** auroraCode, pageNo (from 0), pageSize, sign: the agent's prepayment log, newest first. */
    static Reply accountItems(HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        int pageNo = r.intParam("pageNo", -1);
        int pageSize = r.intParam("pageSize", -1);
        if (pageNo < 0 || pageSize < 1) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "分页参数错误");
        }
        List<JSONObject> items = health.accountItems(r.param("auroraCode").trim());
        JSONArray page = new JSONArray();
        for (Object item : Paging.slice(items, pageNo + 1, pageSize)) {
            JSONObject line = HealthState.copy((JSONObject) item);
            line.remove("auroraCode");
            page.add(line);
        }
        return Envelopes.commonOk(Envelopes.obj("accountItemDTOList", page));
    }

    // ---- the hand-signed agreement ----

    /** auroraCode, sign: the agent's signature status and what was signed (IsSignatureEntity.DataBean). */
    static Reply signInfo(HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"signStatus", "signName", "signIdCard", "signProvinceName", "signCityName",
                "signAreaName", "signAddress", "signImgUrl", "signDate"}) {
            data.put(key, agent.getString(key) == null ? "" : agent.getString(key));
        }
        return Envelopes.commonOk(data);
    }

    /**
     * auroraCode, signName, signIdCard, signProvinceId, signCityId, signAreaId, signAddress, sign
     * and the picture signImg (multipart): the agent signs the agreement. The name and ID number
     * must be those of the member's real-name verification.
     */
    static Reply updateSign(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        Member m = state.memberByNo(agent.getString("auroraCode"));
        List<Request.Upload> pictures = r.files("signImg");
        if (pictures.isEmpty() || pictures.get(0).bytes.length == 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请上传签名图片");
        }
        if (m == null || !m.realName.equals(r.param("signName").trim())
                || !String.valueOf(agent.getString("idCardNo")).equalsIgnoreCase(r.param("signIdCard").trim())) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "签约人信息与实名认证信息不一致");
        }
        String[] names = regionNames(state, r.param("signProvinceId"), r.param("signCityId"), r.param("signAreaId"));
        if (names[2].isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "所选地区不存在");
        }
        if (r.param("signAddress").trim().isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "详细地址不能为空");
        }
        health.signatures.put(agent.getString("auroraCode"), pictures.get(0).bytes);
        agent.put("signStatus", SIGNED);
        agent.put("signName", r.param("signName").trim());
        agent.put("signIdCard", r.param("signIdCard").trim());
        agent.put("signProvinceName", names[0]);
        agent.put("signCityName", names[1]);
        agent.put("signAreaName", names[2]);
        agent.put("signAddress", r.param("signAddress").trim());
        agent.put("signImgUrl", PictureRoutes.keep(state, "/upload/signature/" + agent.getString("auroraCode") + ".png", pictures.get(0)));
        agent.put("signDate", date(state.now(), "yyyy-MM-dd"));
        return Envelopes.commonOk(null);
    }

    // ---- the agent's catalogue, specs and carts ----

    /** A product as the agent lists show it: HomeRoutes.listItem with its first spec's order price. */
    static JSONObject agentItem(JSONObject product) {
        JSONObject item = HomeRoutes.listItem(product);
        JSONArray properties = HealthState.array(product, "properties");
        if (!item.containsKey("orderGoodsPrice") && !properties.isEmpty()) {
            item.put("orderGoodsPrice", ((JSONObject) properties.get(0)).get("orderGoodsPrice"));
        }
        item.put("shopId", product.getString("businessId"));
        return item;
    }

    private static List<JSONObject> productsOfType(State state, int produceType) {
        List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject p : state.products) {
            if (p.getIntValue("produceType") == produceType && (!p.containsKey("isUse") || p.getIntValue("isUse") == 1)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The agent's goods: the plain products of the health-optimisation class (928, QuanTumProductActivity's tree). */
    static boolean agentGoods(State state, JSONObject p) {
        return p.getIntValue("produceType") == QUANTUM && HomeRoutes.inClass(state, p, "928");
    }

    /** OptimizationBean of the agent's ordering page: the quantum products, newest and best selling. */
    static Reply healthyIndex(State state) {
        List<JSONObject> products = productsOfType(state, QUANTUM);
        products.removeIf(p -> !agentGoods(state, p));
        JSONArray newest = new JSONArray();
        JSONArray selling = new JSONArray();
        products.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        for (JSONObject p : products) {
            newest.add(agentItem(p));
        }
        products.sort((a, b) -> Integer.compare(b.getIntValue("sales"), a.getIntValue("sales")));
        for (JSONObject p : products) {
            selling.add(agentItem(p));
        }
        return Envelopes.ok(Envelopes.obj("newProducts", newest, "sellWellProducts", selling,
                "healthyPlayImg", new JSONArray(), "healthyNewImg", new JSONArray(), "healthySellWellImg", new JSONArray(),
                "manyProducts", new JSONArray()));
    }

    /** The cart a product's specs count in: quantum goods in cartLiangZi, semi-finished goods in the partial cart. */
    static int cartOf(JSONObject product) {
        switch (product.getIntValue("produceType")) {
            case QUANTUM:
                return QUANTUM_CART;
            case PRESELL:
                return HEALTHY_CART;
            case SEMI_FINISHED:
                return PARTIAL_CART;
            default:
                return -1;
        }
    }

    /**
     * memberId, productId: the product's specs (ProdctPropertyBean: obj[0].listChild) with the stock,
     * the prices of each area and how many of each are in the member's cart (cartKind, or the
     * product's own cart when -1).
     */
    static Reply specs(State state, Request r, int cartKind) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject product = state.product(r.param("productId").trim());
        if (product == null) {
            return Envelopes.fail("商品不存在");
        }
        int kind = cartKind >= 0 ? cartKind : cartOf(product);
        List<CartItem> cart = kind < 0 ? java.util.Collections.<CartItem>emptyList() : state.cart(m.id, kind);
        JSONArray children = new JSONArray();
        for (Object o : HealthState.array(product, "properties")) {
            JSONObject p = (JSONObject) o;
            int inCart = 0;
            for (CartItem item : cart) {
                if (item.propertyId.equals(p.getString("id"))) {
                    inCart += item.quantity;
                }
            }
            children.add(Envelopes.obj("id", p.getString("id"), "name", p.getString("name"),
                    "productId", product.getString("id"), "quantity", p.getIntValue("stock"),
                    "orderGoodsPrice", p.getDoubleValue("orderGoodsPrice"), "spikePrice", (int) p.getDoubleValue("price"),
                    "welfarePrice", p.getIntValue("welfarePrice"),
                    "finishedProductCostPrice", p.getIntValue("finishedProductCostPrice"),
                    "giveNumber", p.getIntValue("giveNumber"), "cartQuantity", inCart, "userCount", 0));
        }
        JSONArray obj = new JSONArray();
        obj.add(Envelopes.obj("listChild", children));
        return Envelopes.ok(obj);
    }

    private static CartItem cartLine(State state, String memberId, int kind, String id) {
        for (CartItem item : state.cart(memberId, kind)) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sets how many of a spec are in the cart: either id (a line) and quantity, or productId,
     * productPropertyId, memberId, shopId (businessId) and quantity. A quantity of 0 takes the
     * line out; more than the stock is refused.
     */
    static Reply cartAdd(State state, Request r, int kind) {
        int quantity = r.intParam("quantity", -1);
        if (quantity < 0) {
            return Envelopes.fail("数量不正确");
        }
        CartItem line;
        if (r.has("id")) {
            line = null;
            for (CartItem item : state.cartItems) {
                if (item.kind == kind && item.id.equals(r.param("id"))) {
                    line = item;
                }
            }
            if (line == null) {
                return Envelopes.fail("购物车商品不存在");
            }
        } else {
            Member m = state.member(r.param("memberId"));
            if (m == null) {
                return Envelopes.fail("会员不存在");
            }
            JSONObject product = state.product(r.param("productId").trim());
            JSONObject property = product == null ? null : state.property(product, r.param("productPropertyId").trim());
            if (property == null) {
                return Envelopes.fail("商品规格不存在");
            }
            if (cartOf(product) != kind) {
                return Envelopes.fail("该商品不能加入此购物车");
            }
            line = null;
            for (CartItem item : state.cart(m.id, kind)) {
                if (item.propertyId.equals(property.getString("id"))) {
                    line = item;
                }
            }
            if (line == null) {
                if (quantity == 0) {
                    return Envelopes.ok("修改成功", null);
                }
                line = new CartItem();
                line.id = state.newId();
                line.memberId = m.id;
                line.kind = kind;
                line.productId = product.getString("id");
                line.propertyId = property.getString("id");
                line.quantity = 0;
                line.createTime = state.now();
                state.cartItems.add(line);
            }
        }
        JSONObject product = state.product(line.productId);
        JSONObject property = product == null ? null : state.property(product, line.propertyId);
        if (property != null && quantity > property.getIntValue("stock")) {
            return Envelopes.fail("库存不足");
        }
        if (quantity == 0) {
            state.cartItems.remove(line);
            return Envelopes.ok("已移出购物车", null);
        }
        line.quantity = quantity;
        return Envelopes.ok("加入购物车成功", null);
    }

    /** /.../list/{memberId}: the cart grouped by shop (CartBean), the specs' order and cost prices on each line. */
    static Reply cartList(State state, Request r, int kind) {
        String memberId = r.pathValue(0);
        if (state.member(memberId) == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONArray groups = CartRoutes.groups(state, state.cart(memberId, kind));
        for (Object g : groups) {
            for (Object l : ((JSONObject) g).getJSONArray("produceList")) {
                JSONObject line = (JSONObject) l;
                JSONObject product = state.product(line.getString("productId"));
                JSONObject property = state.property(product, line.getString("productPropertyId"));
                if (product.containsKey("specialSellEndTime")) {
                    line.put("specialSellEndTime", product.getString("specialSellEndTime"));
                }
                if (property != null) {
                    line.put("orderGoodsPrice", property.getDoubleValue("orderGoodsPrice"));
                    line.put("finishedProductCostPrice", property.getIntValue("finishedProductCostPrice"));
                    line.put("giveNumber", property.getIntValue("giveNumber"));
                }
            }
        }
        return Envelopes.ok(groups);
    }

    /** id, isSelected (0/1), memberId: ticks or unticks one line. */
    static Reply cartSelect(State state, Request r, int kind) {
        CartItem line = cartLine(state, r.param("memberId"), kind, r.param("id"));
        if (line == null) {
            return Envelopes.fail("购物车商品不存在");
        }
        line.selected = "1".equals(r.param("isSelected"));
        return Envelopes.ok(null);
    }

    /** /.../selectedAll/{memberId}/{0|1}: ticks or unticks every line. */
    static Reply cartSelectAll(State state, Request r, int kind) {
        if (state.member(r.pathValue(0)) == null) {
            return Envelopes.fail("会员不存在");
        }
        for (CartItem item : state.cart(r.pathValue(0), kind)) {
            item.selected = "1".equals(r.pathValue(1));
        }
        return Envelopes.ok(null);
    }

    /** /.../delete/{memberId}/{id,id...}: takes the lines out. */
    static Reply cartDelete(State state, Request r, int kind) {
        String memberId = r.pathValue(0);
        int removed = 0;
        for (String id : r.pathValue(1).split(",")) {
            CartItem line = cartLine(state, memberId, kind, id.trim());
            if (line != null) {
                state.cartItems.remove(line);
                removed++;
            }
        }
        return removed == 0 ? Envelopes.fail("请选择要删除的商品") : Envelopes.ok("删除成功", null);
    }

    /** sign: the cities that have a health warehouse (CityNameListEntity: data.cityNameList). */
    static Reply warehouseCities(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(Envelopes.obj("cityNameList", HealthState.array(health.data, "warehouseCities")));
    }

    // ---- the agent's orders ----

    /** An order's goods (OrderItemEntity list). */
    static JSONArray orderItems(State state, Order order) {
        JSONArray items = new JSONArray();
        for (Order.Line line : order.lines) {
            JSONObject product = state.product(line.productId);
            JSONObject property = product == null ? null : state.property(product, line.propertyId);
            items.add(Envelopes.obj("productId", line.productId, "productName", product == null ? "" : product.getString("title"),
                    "propertyName", property == null ? "" : property.getString("name"),
                    "thumbnail", product == null ? "" : product.getString("thumbnail"), "describe", "",
                    "price", new BigDecimal(Money.text(line.price)), "quantity", line.quantity));
        }
        return items;
    }

    /** An order as the order lists read it (OrderListEntity.ObjBean). */
    static JSONObject orderSummary(State state, HealthState health, Order order) {
        JSONObject extra = health.orderExtras(order.orderNo);
        return Envelopes.obj("id", order.id, "no", order.orderNo, "orderStatus", order.status,
                "createTime", date(order.createTime, "yyyy-MM-dd HH:mm:ss"),
                "payTime", order.status <= 1 ? "" : order.payTime > 0 ? date(order.payTime, "yyyy-MM-dd HH:mm:ss") : extra.getString("paidAt"),
                "orderMoney", new BigDecimal(Money.text(order.totalMoney)),
                "logisticsMoney", new BigDecimal(Money.text(order.freight)), "orderItemVos", orderItems(state, order));
    }

    /**
     * memberId, page, rows, orderType (types, comma separated), status (statuses, comma separated):
     * the member's orders of those types and statuses, newest first.
     */
    static Reply ordersByType(State state, HealthState health, Request r) {
        if (state.member(r.param("memberId")) == null) {
            return Envelopes.fail("会员不存在");
        }
        int page = r.intParam("page", 0);
        int rows = r.intParam("rows", 0);
        if (page < 1 || rows < 1) {
            return Envelopes.fail("分页参数错误");
        }
        List<String> types = java.util.Arrays.asList(r.param("orderType").split(","));
        List<String> statuses = java.util.Arrays.asList(r.param("status").split(","));
        List<Order> found = new java.util.ArrayList<>();
        for (Order order : state.orders(r.param("memberId"))) {
            String type = health.orderTypes.containsKey(order.orderNo) ? health.orderTypes.get(order.orderNo) : order.orderType;
            if (types.contains(type)
                    && (r.param("status").isEmpty() || statuses.contains(String.valueOf(order.status)))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        JSONArray list = new JSONArray();
        for (Object o : Paging.slice(found, page, rows)) {
            list.add(orderSummary(state, health, (Order) o));
        }
        return Envelopes.ok(list);
    }

    static Order order(State state, String id, String orderNo) {
        for (Order order : state.orders) {
            if (order.id.equals(id) || (orderNo != null && !orderNo.isEmpty() && orderNo.equals(order.orderNo))) {
                return order;
            }
        }
        return null;
    }

    // ---- vouchers ----

    private static JSONObject vouchers(HealthState health) {
        JSONObject v = health.data.getJSONObject("vouchers");
        if (v == null) {
            v = new JSONObject(true);
            health.data.put("vouchers", v);
        }
        return v;
    }

    static boolean sameDay(State state, long time) {
        return date(time, "yyyy-MM-dd").equals(date(state.now(), "yyyy-MM-dd"));
    }

    /** What the agent has given: in all, today, and today to one member (relationCode, or null). */
    static BigDecimal[] given(State state, HealthState health, String proxyCode, String relationCode) {
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal today = BigDecimal.ZERO;
        BigDecimal member = BigDecimal.ZERO;
        for (Object g : HealthState.array(vouchers(health), "gifts")) {
            JSONObject gift = (JSONObject) g;
            if (!proxyCode.equals(gift.getString("proxyCode"))) {
                continue;
            }
            BigDecimal point = money(gift, "shopPoint");
            all = all.add(point);
            if (sameDay(state, gift.getLongValue("createTime"))) {
                today = today.add(point);
                if (gift.getString("auroraCode").equals(relationCode)) {
                    member = member.add(point);
                }
            }
        }
        return new BigDecimal[]{all, today, member};
    }

    /**
     * auroraCode (the agent), relationCode (a member, optional), sign: the agent's voucher quota
     * (VoucherCorrelationEntity: totalPoint, unIssuedTotal, issuedToday and, for the member, what
     * may still be given today: unIssuedMemberToday).
     */
    static Reply proxyInfo(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String proxyCode = r.param("auroraCode").trim();
        JSONObject proxy = vouchers(health).getJSONObject("proxies") == null ? null
                : vouchers(health).getJSONObject("proxies").getJSONObject(proxyCode);
        if (proxy == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您暂无代金券额度");
        }
        String relation = r.param("relationCode").trim();
        BigDecimal[] given = given(state, health, proxyCode, relation);
        BigDecimal total = money(proxy, "totalPoint");
        BigDecimal left = total.subtract(given[0]).max(BigDecimal.ZERO);
        BigDecimal memberLeft = relation.isEmpty() ? BigDecimal.ZERO
                : money(proxy, "memberDailyLimit").subtract(given[2]).max(BigDecimal.ZERO).min(left);
        return Envelopes.commonOk(Envelopes.obj("totalPoint", total, "unIssuedTotal", left, "issuedToday", given[1],
                "unIssuedMemberToday", memberLeft));
    }

    /** auroraCode, params (name or number, part of it), pageNo (from 0), pageSize, sign: the consume-port members the agent serves (MemberBean). */
    static Reply consumePorts(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        int pageNo = r.intParam("pageNo", -1);
        int pageSize = r.intParam("pageSize", -1);
        if (pageNo < 0 || pageSize < 1) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "分页参数错误");
        }
        String search = r.param("params").trim();
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object c : HealthState.array(vouchers(health), "consumers")) {
            JSONObject consumer = (JSONObject) c;
            if (consumer.getString("proxyCode").equals(r.param("auroraCode").trim())
                    && (search.isEmpty() || consumer.getString("applyMemberName").contains(search)
                    || consumer.getString("applyMemberAuroraCode").contains(search))) {
                JSONObject row = HealthState.copy(consumer);
                row.remove("proxyCode");
                found.add(row);
            }
        }
        return Envelopes.commonOk(Envelopes.obj("consumePortDTOList", Paging.slice(found, pageNo + 1, pageSize),
                "supplyPortDTOList", null, "serverPortDTOList", null));
    }

    /** auroraCode, sign: the reasons a voucher may be given for (GiveReasonEntity: name, type). */
    static Reply giveReasons(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(HealthState.array(vouchers(health), "reasons"));
    }

    /**
     * proxyCode (the agent), auroraCode (a member the agent serves), shopPoint, type (a reason),
     * sign: gives the member vouchers, within what the agent may still give that member today.
     */
    static Reply giveVoucher(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String proxyCode = r.param("proxyCode").trim();
        String member = r.param("auroraCode").trim();
        JSONObject proxies = vouchers(health).getJSONObject("proxies");
        JSONObject proxy = proxies == null ? null : proxies.getJSONObject(proxyCode);
        if (proxy == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您暂无代金券额度");
        }
        boolean serves = false;
        for (Object c : HealthState.array(vouchers(health), "consumers")) {
            JSONObject consumer = (JSONObject) c;
            serves |= proxyCode.equals(consumer.getString("proxyCode")) && member.equals(consumer.getString("applyMemberAuroraCode"));
        }
        if (!serves) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "该会员不是您的消费端会员");
        }
        boolean knownReason = false;
        for (Object reason : HealthState.array(vouchers(health), "reasons")) {
            knownReason |= ((JSONObject) reason).getString("type").equals(r.param("type"));
        }
        if (!knownReason) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请选择代金券赠送理由");
        }
        BigDecimal point;
        try {
            point = new BigDecimal(r.param("shopPoint").trim());
        } catch (NumberFormatException e) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "赠送数额格式不正确");
        }
        if (point.signum() <= 0 || point.scale() > 2) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "赠送数额格式不正确");
        }
        BigDecimal[] given = given(state, health, proxyCode, member);
        BigDecimal left = money(proxy, "totalPoint").subtract(given[0]);
        BigDecimal memberLeft = money(proxy, "memberDailyLimit").subtract(given[2]).min(left);
        if (point.compareTo(memberLeft) > 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "今日还可赠送额度不足");
        }
        vouchers(health).getJSONArray("gifts").add(Envelopes.obj("proxyCode", proxyCode, "auroraCode", member,
                "shopPoint", point, "type", r.param("type"), "createTime", state.now()));
        return Envelopes.commonOk(null);
    }

    // ---- the energy treasure ----

    private static JSONObject energy(HealthState health) {
        JSONObject e = health.data.getJSONObject("energy");
        return e == null ? new JSONObject() : e;
    }

    /** sign: the activity's months and their state (ReceiveDateEntity: monthStr, status). */
    static Reply activeMonths(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(Envelopes.obj("monthStrList", HealthState.array(energy(health), "months")));
    }

    /**
     * auroraCode, date (yyyy-MM), pageNo (from 0 or 1, both the first page), pageSize, sign:
     * whether the member may claim (isReceive Y/N), how many the member may still claim that
     * month, and the month's rewards (ReceiveRecordEntity.DataBean).
     */
    static Reply receiveRecords(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String no = r.param("auroraCode").trim();
        if (state.memberByNo(no) == null) {
            return CommonFront.noMember();
        }
        String month = r.param("date").trim();
        int pageSize = r.intParam("pageSize", -1);
        if (!month.matches("\\d{4}-\\d{2}") || pageSize < 1) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "参数错误");
        }
        JSONObject claimers = energy(health).getJSONObject("claimers");
        JSONObject claimer = claimers == null ? null : claimers.getJSONObject(no);
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(energy(health), "records")) {
            JSONObject record = (JSONObject) o;
            if (no.equals(record.getString("memberNo")) && month.equals(record.getString("month"))) {
                JSONObject product = state.product(record.getString("productId"));
                found.add(Envelopes.obj("auroraCode", record.getString("auroraCode"), "orderNo", record.getString("orderNo"),
                        "status", record.getIntValue("status"), "productInfo", product == null ? null
                                : Envelopes.obj("id", product.getString("id"), "title", product.getString("title"),
                                "thumbnail", product.getString("thumbnail"), "spikePrice", product.getBigDecimal("spikePrice"))));
            }
        }
        int able = claimer == null || claimer.getJSONObject("ableReceiveNum") == null ? 0
                : claimer.getJSONObject("ableReceiveNum").getIntValue(month);
        return Envelopes.commonOk(Envelopes.obj("isReceive", claimer == null ? "N" : claimer.getString("isReceive"),
                "ableReceiveNum", able, "recordList", Paging.slice(found, Math.max(1, r.intParam("pageNo", 1)), pageSize)));
    }

    // ---- investment department and sales ----

    private static JSONObject team(HealthState health) {
        JSONObject t = health.data.getJSONObject("team");
        return t == null ? new JSONObject() : t;
    }

    /** The records of team list key whose field is value, copied, without that field. */
    private static List<JSONObject> teamRecords(HealthState health, String key, String field, String value) {
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(team(health), key)) {
            JSONObject record = (JSONObject) o;
            if (value.equals(record.getString(field))) {
                JSONObject copy = HealthState.copy(record);
                if (copy.containsKey("minutesAgo")) {
                    copy.put("createTime", health.loadedAt - copy.getLongValue("minutesAgo") * 60000L);
                    copy.remove("minutesAgo");
                }
                found.add(copy);
            }
        }
        return found;
    }

    /** A page counted from 0 (pageNo, pageSize), or null when they are missing or wrong. */
    private static com.alibaba.fastjson.JSONArray pageFrom0(Request r, List<?> all) {
        int pageNo = r.intParam("pageNo", -1);
        int pageSize = r.intParam("pageSize", -1);
        return pageNo < 0 || pageSize < 1 ? null : Paging.slice(all, pageNo + 1, pageSize);
    }

    private static Reply badPage() {
        return Envelopes.commonFail(Envelopes.BAD_PARAM, "分页参数错误");
    }

    /** groupId, sign: the department's sales and profit (HealthGroupMoneyEntity). */
    static Reply groupTotals(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        JSONObject groups = team(health).getJSONObject("groups");
        JSONObject group = groups == null ? null : groups.getJSONObject(r.param("groupId").trim());
        if (group == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "招商部不存在");
        }
        return Envelopes.commonOk(Envelopes.obj("salesMoney", money(group, "salesMoney"), "profitMoney", money(group, "profitMoney"),
                "totalAmount", BigDecimal.ZERO, "noIncomeMoney", BigDecimal.ZERO));
    }

    /** auroraCode, sign: what the agents the member invited have bought, and the income not paid out yet. */
    static Reply inviteTotals(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        if (health.agent(r.param("auroraCode").trim()) == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您还不是健康优选代理商");
        }
        JSONObject totals = team(health).getJSONObject("inviteTotals");
        JSONObject mine = totals == null ? null : totals.getJSONObject(r.param("auroraCode").trim());
        return Envelopes.commonOk(Envelopes.obj("totalAmount", mine == null ? BigDecimal.ZERO : money(mine, "totalAmount"),
                "noIncomeMoney", mine == null ? BigDecimal.ZERO : money(mine, "noIncomeMoney"),
                "salesMoney", BigDecimal.ZERO, "profitMoney", BigDecimal.ZERO));
    }

    /** groupId or auroraCode (by), pageNo (from 0), pageSize, sign: a department's agents, or the agents a member invited (GroupAgentEntity). */
    static Reply teamList(HealthState health, Request r, String key, String by) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        List<JSONObject> found = teamRecords(health, key, "invites".equals(key) ? "inviter" : "groupId", r.param(by).trim());
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("list", page));
    }

    private static JSONObject performance(HealthState health, String auroraCode) {
        JSONObject all = team(health).getJSONObject("performance");
        return all == null ? null : all.getJSONObject(auroraCode);
    }

    /** auroraCode, sign: an agent's months with what was ordered in each (GroupAgentMonthEntity). */
    static Reply agentMonths(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String no = r.param("auroraCode").trim();
        JSONObject p = performance(health, no);
        if (p == null) {
            return Envelopes.commonOk(Envelopes.obj("realName", "", "auroraCode", no, "productTotalMoney", "0.00", "itemList", new JSONArray()));
        }
        return Envelopes.commonOk(Envelopes.obj("realName", p.getString("realName"), "auroraCode", no,
                "productTotalMoney", p.getString("productTotalMoney"), "itemList", HealthState.array(p, "months")));
    }

    /** auroraCode, yearMonth, pageNo (from 0), pageSize, sign: an agent's orders of that month (GroupAgentMoneyEntity). */
    static Reply agentOrders(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        JSONObject p = performance(health, r.param("auroraCode").trim());
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(p, "orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("yearMonth").equals(r.param("yearMonth").trim())) {
                JSONObject copy = HealthState.copy(order);
                copy.remove("yearMonth");
                found.add(copy);
            }
        }
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("itemList", page));
    }

    /**
     * groupId, beginTime, endTime (yyyy-MM-dd HH:mm:ss), pageNo (from 0), pageSize, sign: the
     * department's income in that time, newest first, with its sum (IncomeLogEntity).
     */
    static Reply groupIncome(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        long begin;
        long end;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            begin = format.parse(r.param("beginTime").trim()).getTime();
            end = format.parse(r.param("endTime").trim()).getTime() + 999;
        } catch (java.text.ParseException e) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "时间格式不正确");
        }
        if (end < begin) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "结束时间必须大于开始时间");
        }
        List<JSONObject> found = new java.util.ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject income : teamRecords(health, "groupIncome", "groupId", r.param("groupId").trim())) {
            long time = income.getLongValue("createTime");
            if (time >= begin && time <= end) {
                income.remove("groupId");
                found.add(income);
                sum = sum.add(money(income, "incomeMoney"));
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("allMoney", sum, "groupIncomeDTOList", page));
    }

    /** auroraCode, pageNo (from 0), pageSize, sign: the member's income from the agents it invited, newest first. */
    static Reply inviteIncome(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        List<JSONObject> found = teamRecords(health, "inviteIncome", "inviter", r.param("auroraCode").trim());
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject income : found) {
            income.remove("inviter");
            sum = sum.add(money(income, "profitMoney"));
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("allMoney", sum, "inviteIncomeDTOList", page));
    }

    /**
     * auroraCode, sign: the months in which the agent earned from the agents it invited, newest
     * first, each to be opened with queryInviteProfitList (SaleMonthEntity), and this month's sum.
     */
    static Reply inviteMonths(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        if (state.memberByNo(r.param("auroraCode").trim()) == null) {
            return CommonFront.noMember();
        }
        List<JSONObject> found = teamRecords(health, "inviteIncome", "inviter", r.param("auroraCode").trim());
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        String thisMonth = date(state.now(), "yyyy-MM");
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray months = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JSONObject income : found) {
            String month = date(income.getLongValue("createTime"), "yyyy-MM");
            sum = month.equals(thisMonth) ? sum.add(money(income, "profitMoney")) : sum;
            if (seen.add(month)) {
                months.add(Envelopes.obj("monthStr", month, "unfold", false));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("msgStr", "本月推荐提成" + sum.setScale(2).toPlainString() + "元",
                "inviteProfitDTOList", months));
    }

    /**
     * auroraCode, monthStr (yyyy-MM), sign: that month's earnings from the invited agents' orders
     * (SaleProceedsEntivity: the orders' total, the earnings' total and each earning).
     */
    static Reply inviteProfits(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String month = r.param("monthStr").trim();
        if (!month.matches("\\d{4}-\\d{2}")) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "月份格式不正确");
        }
        BigDecimal orders = BigDecimal.ZERO;
        BigDecimal profits = BigDecimal.ZERO;
        List<JSONObject> list = new java.util.ArrayList<>();
        for (JSONObject income : teamRecords(health, "inviteIncome", "inviter", r.param("auroraCode").trim())) {
            if (!month.equals(date(income.getLongValue("createTime"), "yyyy-MM"))) {
                continue;
            }
            profits = profits.add(money(income, "profitMoney"));
            JSONObject performance = team(health).getJSONObject("performance");
            JSONObject agent = performance == null ? null : performance.getJSONObject(income.getString("auroraCode"));
            for (Object o : HealthState.array(agent, "orders")) {
                if (income.getString("orderNo").equals(((JSONObject) o).getString("orderNo"))) {
                    orders = orders.add(money((JSONObject) o, "productTotalMoney"));
                }
            }
            list.add(Envelopes.obj("profitMoney", money(income, "profitMoney"), "createTime", income.getLongValue("createTime"),
                    "orderNo", income.getString("orderNo")));
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return Envelopes.commonOk(Envelopes.obj("monthTotalMoney", orders, "profitTotalMoney", profits, "profitDTOList", list));
    }

    /** groupId or auroraCode, pageNo (from 0), pageSize, sign: what was paid out (ReleaseRecordEntity). */
    static Reply payrolls(HealthState health, Request r, String key, String by, String listName) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        List<JSONObject> found = teamRecords(health, key, by, r.param(by).trim());
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj(listName, page));
    }

    /** groupId, pageNo (from 0), pageSize, sign: the department's recommendation allocations (RecommendAllocationEntity). */
    static Reply allocations(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        List<JSONObject> found = teamRecords(health, "allocations", "groupId", r.param("groupId").trim());
        for (JSONObject allocation : found) {
            allocation.remove("members");
        }
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("list", page));
    }

    /** parentGroupId (an allocation's id), sign: who got what of it (AllocationDetailEntity). */
    static Reply allocationMembers(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        for (Object o : HealthState.array(team(health), "allocations")) {
            JSONObject allocation = (JSONObject) o;
            if (allocation.getString("id").equals(r.param("parentGroupId").trim())) {
                return Envelopes.commonOk(Envelopes.obj("list", HealthState.array(allocation, "members")));
            }
        }
        return Envelopes.commonFail(Envelopes.NOT_FOUND, "分配方案不存在");
    }

    // ---- construction subsidies ----

    private static JSONObject subsidy(HealthState health) {
        JSONObject s = health.data.getJSONObject("subsidy");
        return s == null ? new JSONObject() : s;
    }

    /** auroraCode, sign: the member's hot-sell subsidy balance (SubsidyEntity). */
    static Reply erectInfo(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        JSONObject all = subsidy(health).getJSONObject("erect");
        JSONObject mine = all == null ? null : all.getJSONObject(r.param("auroraCode").trim());
        BigDecimal balance = mine == null ? BigDecimal.ZERO : money(mine, "balanceAccount");
        return Envelopes.commonOk(Envelopes.obj("balanceAccount", balance, "accountBalance", balance));
    }

    /** sign: the months of the hot-sell (erectMonths) or sales (repayMonths) subsidies (ReceiveDateEntity). */
    static Reply subsidyMonths(HealthState health, Request r, String key) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(Envelopes.obj("monthStrList", HealthState.array(subsidy(health), key + "")));
    }

    /**
     * auroraCode, the month (date or receiveMonth), pageNo (from 0), pageSize, sign: the rewards of
     * the members the agent brought in that month (SubsidyBalanceReceiveEntity: the reward each,
     * and each member with its status: 1 locked, 2 claimable, 3 claimed).
     */
    static Reply subsidyRecords(HealthState health, Request r, String kind, String monthParam) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(subsidy(health), kind + "Records")) {
            JSONObject record = (JSONObject) o;
            if (record.getString("inviterCode").equals(r.param("auroraCode").trim())
                    && record.getString("month").equals(r.param(monthParam).trim())) {
                found.add(Envelopes.obj("inviteesCode", record.getString("inviteesCode"), "status", record.getIntValue("status")));
            }
        }
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("rewardBalanceAmount",
                subsidy(health).getIntValue(kind + "Reward"), "recordList", page));
    }

    /**
     * inviterCode, inviteesCode, receiveMonth, sign: claims a claimable reward; the hot-sell one
     * goes to the agent's subsidy balance, the sales one to the healthy-sale account (logged).
     */
    static Reply claimSubsidy(State state, HealthState health, Request r, String kind) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String inviter = r.param("inviterCode").trim();
        Member m = state.memberByNo(inviter);
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject found = null;
        for (Object o : HealthState.array(subsidy(health), kind + "Records")) {
            JSONObject record = (JSONObject) o;
            if (record.getString("inviterCode").equals(inviter) && record.getString("inviteesCode").equals(r.param("inviteesCode").trim())
                    && record.getString("month").equals(r.param("receiveMonth").trim())) {
                found = record;
            }
        }
        if (found == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "暂无可领取的奖励");
        }
        if (found.getIntValue("status") == 3) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "该奖励已领取");
        }
        if (found.getIntValue("status") != 2) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "该奖励尚未解锁");
        }
        BigDecimal reward = new BigDecimal(subsidy(health).getIntValue(kind + "Reward"));
        found.put("status", 3);
        if ("erect".equals(kind)) {
            JSONObject all = subsidy(health).getJSONObject("erect");
            JSONObject mine = all.getJSONObject(inviter);
            if (mine == null) {
                mine = Envelopes.obj("balanceAccount", BigDecimal.ZERO);
                all.put(inviter, mine);
            }
            mine.put("balanceAccount", money(mine, "balanceAccount").add(reward));
        } else {
            m.flags.put("dealerMoney", new BigDecimal(m.flag("dealerMoney", "0")).add(reward).setScale(2).toPlainString());
            subsidy(health).getJSONArray("accountItems").add(Envelopes.obj("auroraCode", inviter, "editType", "PLUS",
                    "orderNo", "", "createTime", date(state.now(), "yyyy-MM-dd HH:mm:ss"), "sourceCode", found.getString("inviteesCode"),
                    "productInfo", "销售补贴", "money", reward, "orderMoney", reward));
        }
        return Envelopes.commonOk(null);
    }

    /** auroraCode, pageNo (from 0), pageSize, sign: what the hot-sell balance was spent on (SubsidyBalanceEntity). */
    static Reply balanceItems(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(subsidy(health), "balanceItems")) {
            JSONObject item = (JSONObject) o;
            if (item.getString("auroraCode").equals(r.param("auroraCode").trim())) {
                JSONObject copy = HealthState.copy(item);
                copy.remove("auroraCode");
                found.add(0, copy);
            }
        }
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("balanceItemDTOList", page));
    }

    /** auroraCode, editType (PLUS income, LESS spending), pageNo (from 0), pageSize, sign: the healthy-sale account log (SemiFinishedAccountEntity). */
    static Reply subsidyAccountItems(HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String type = r.param("editType").trim();
        if (!"PLUS".equals(type) && !"LESS".equals(type)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "editType错误");
        }
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(subsidy(health), "accountItems")) {
            JSONObject item = (JSONObject) o;
            if (item.getString("auroraCode").equals(r.param("auroraCode").trim()) && type.equals(item.getString("editType"))) {
                JSONObject copy = HealthState.copy(item);
                copy.remove("auroraCode");
                found.add(0, copy);
            }
        }
        com.alibaba.fastjson.JSONArray page = pageFrom0(r, found);
        return page == null ? badPage() : Envelopes.commonOk(Envelopes.obj("finishedOrderDTOList", page));
    }

    // ---- the quantum subsidies to claim ----

    /**
     * memberId, current, size: the goods the member has free units of for what it ordered (each
     * product's giveNumber bought gives one), with how many it earned and has left (PurchaseGrandBean).
     */
    static Reply grants(State state, HealthState health, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        int current = r.intParam("current", 0);
        int size = r.intParam("size", 0);
        if (current < 1 || size < 1) {
            return Envelopes.fail("分页参数错误");
        }
        JSONObject all = health.data.getJSONObject("grants");
        List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : HealthState.array(all, m.no)) {
            JSONObject grant = (JSONObject) o;
            JSONObject product = state.product(grant.getString("productId"));
            if (product == null) {
                continue;
            }
            JSONObject shop = state.shop(product.getString("businessId"));
            found.add(Envelopes.obj("id", product.getString("id"), "title", product.getString("title"),
                    "thumbnail", product.getString("thumbnail"), "spikePrice", product.getIntValue("spikePrice"),
                    "orderGoodsPrice", product.getDoubleValue("orderGoodsPrice"), "produceType", product.getIntValue("produceType"),
                    "giveNumber", product.getIntValue("giveNumber"), "shopId", product.getString("businessId"),
                    "shopName", shop == null ? "" : shop.getString("name"), "isUse", 1,
                    "subsidyQuantity", grant.getIntValue("subsidyQuantity"), "residualQuantity", grant.getIntValue("residualQuantity")));
        }
        return Envelopes.ok(Paging.slice(found, current, size));
    }

    // ---- ordering from the product zones ----

    /**
     * productJson ([{productId, propertyId, quantity}]), memberId, cityId: an order of the zone's
     * goods at their order prices, to be paid (PurchseOrderBean: orderNo, payMoney, productNames,
     * orderStep, free). Its order type is the zone's (30 health ordering, 36 feedback gift); it goes
     * to the member's default address. A health ordering is listed among the brand operator's shop orders.
     */
    static Reply zoneOrder(State state, HealthState health, Request r, String orderType) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONArray lines;
        try {
            lines = com.alibaba.fastjson.JSON.parseArray(r.param("productJson"));
        } catch (RuntimeException e) {
            lines = null;
        }
        if (lines == null || lines.isEmpty()) {
            return Envelopes.fail("请选择产品");
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "HZ" + date(state.now(), "yyyyMMddHHmmss") + order.id;
        order.memberId = m.id;
        order.status = 1;
        order.createTime = state.now();
        JSONObject address = CartStore.of(state).defaultAddress(m.id);
        order.address = address == null ? null : (JSONObject) address.clone();
        StringBuilder names = new StringBuilder();
        JSONArray items = new JSONArray();
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            JSONObject product = state.product(line.getString("productId"));
            JSONObject property = product == null ? null : state.property(product, line.getString("propertyId"));
            int quantity = line.getIntValue("quantity");
            if (property == null) {
                return Envelopes.fail("商品规格不存在");
            }
            if (quantity < 1 || quantity > property.getIntValue("stock")) {
                return Envelopes.fail(product.getString("title") + "库存不足");
            }
            Order.Line l = new Order.Line();
            l.productId = product.getString("id");
            l.propertyId = property.getString("id");
            l.quantity = quantity;
            l.price = property.getDoubleValue("orderGoodsPrice");
            order.lines.add(l);
            order.businessId = product.getString("businessId");
            order.totalMoney += l.price * quantity;
            names.append(names.length() == 0 ? "" : ",").append(product.getString("title"));
            items.add(Envelopes.obj("productName", product.getString("title"), "price", l.price, "quantity", quantity,
                    "realeName", m.realName, "thumbnail", product.getString("thumbnail")));
        }
        order.totalMoney = Money.round(order.totalMoney);
        state.orders.add(order);
        order.orderType = orderType;
        if ("30".equals(orderType)) {
            StoreCreditRoutes.listShopOrder(state, m, order, 30, items);
        }
        synchronized (health) {
            health.orderTypes.put(order.orderNo, orderType);
        }
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(order.totalMoney),
                "productNames", names.toString(), "orderStep", "1", "free", 0));
    }

    /** current, size: the goods of the health-ordering zone (produceType 12), as the agent lists show them. */
    static Reply healthyOrderProducts(State state, Request r) {
        int current = r.intParam("current", 0);
        int size = r.intParam("size", 0);
        if (current < 1 || size < 1) {
            return Envelopes.fail("分页参数错误");
        }
        JSONArray list = new JSONArray();
        for (Object p : Paging.slice(productsOfType(state, 12), current, size)) {
            list.add(agentItem((JSONObject) p));
        }
        return Envelopes.ok(Envelopes.obj("list", list));
    }

    // ---- the membership join gift ----

    private static JSONObject gifts(HealthState health) {
        JSONObject g = health.data.getJSONObject("gifts");
        return g == null ? new JSONObject() : g;
    }

    /** auroraCode, sign: the month the member's year of monthly gifts began (GetGiftMonthEntity.data.beginTime, yyyy-MM). */
    static Reply giftBegin(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject members = gifts(health).getJSONObject("members");
        JSONObject mine = members == null ? null : members.getJSONObject(m.no);
        if (mine == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您暂无入会礼包");
        }
        java.util.Calendar begin = java.util.Calendar.getInstance();
        begin.setTimeInMillis(state.now());
        begin.add(java.util.Calendar.MONTH, -mine.getIntValue("monthsAgo"));
        return Envelopes.commonOk(Envelopes.obj("beginTime", date(begin.getTimeInMillis(), "yyyy-MM")));
    }

    /** productClassId: the class's sub-classes, most products first (ProductCategoryEntity: id, name). */
    static Reply subClasses(State state, Request r) {
        String parent = r.param("productClassId").trim();
        if (state.category(parent) == null) {
            return Envelopes.fail("分类不存在");
        }
        List<JSONObject> children = new java.util.ArrayList<>();
        for (JSONObject c : state.categories) {
            if (parent.equals(c.getString("parentId"))) {
                int count = 0;
                for (JSONObject p : state.products) {
                    count += HomeRoutes.inClass(state, p, c.getString("id")) ? 1 : 0;
                }
                children.add(Envelopes.obj("id", Integer.parseInt(c.getString("id")), "name", c.getString("name"), "count", count));
            }
        }
        children.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        for (JSONObject c : children) {
            c.remove("count");
        }
        return Envelopes.ok(children);
    }

    /** The gifts the member claimed in that month (product ids). */
    private static List<String> claimed(HealthState health, String memberNo, String month) {
        List<String> ids = new java.util.ArrayList<>();
        for (Object o : HealthState.array(gifts(health), "claims")) {
            JSONObject claim = (JSONObject) o;
            if (memberNo.equals(claim.getString("memberNo")) && month.equals(claim.getString("month"))) {
                ids.add(claim.getString("productId"));
            }
        }
        return ids;
    }

    /**
     * /.../{page}/{size}, memberNo, rewardTime (yyyy-MM), produceType, title, productClassId: the
     * gift goods, each marked isReceive when the member claimed it that month (SearchResultBean).
     */
    static Reply giftProducts(State state, HealthState health, Request r) {
        int page = AccountRoutes.parse(r.pathValue(0), 0);
        int size = AccountRoutes.parse(r.pathValue(1), 0);
        if (page < 1 || size < 1) {
            return Envelopes.fail("分页参数错误");
        }
        if (state.memberByNo(r.param("memberNo").trim()) == null) {
            return Envelopes.fail("会员不存在");
        }
        List<String> mine = claimed(health, r.param("memberNo").trim(), r.param("rewardTime").trim());
        String classId = r.param("productClassId").trim();
        String title = r.param("title").trim();
        List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject p : productsOfType(state, r.intParam("produceType", 18))) {
            if ((classId.isEmpty() || HomeRoutes.inClass(state, p, classId)) && (title.isEmpty() || p.getString("title").contains(title))) {
                JSONObject item = HomeRoutes.listItem(p);
                item.put("isReceive", mine.contains(p.getString("id")));
                found.add(item);
            }
        }
        return Envelopes.ok(Envelopes.obj("list", Paging.slice(found, page, size)));
    }

    /**
     * memberId, productJson ([{productId, propertyId "", quantity 1}]), cityId, addressId: an order
     * of this month's gifts, free but for the freight by number of gifts (PurchseOrderBean); at
     * most perMonth gifts a month.
     */
    static Reply giftOrder(State state, HealthState health, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (r.param("addressId").trim().isEmpty()) {
            return Envelopes.fail("请选择收货地址");
        }
        JSONArray lines;
        try {
            lines = com.alibaba.fastjson.JSON.parseArray(r.param("productJson"));
        } catch (RuntimeException e) {
            lines = null;
        }
        if (lines == null || lines.isEmpty()) {
            return Envelopes.fail("请先选择商品!");
        }
        String month = date(state.now(), "yyyy-MM");
        List<String> mine = claimed(health, m.no, month);
        if (mine.size() + lines.size() > gifts(health).getIntValue("perMonth")) {
            return Envelopes.fail("每月最多领取" + gifts(health).getIntValue("perMonth") + "件礼品");
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "LB" + date(state.now(), "yyyyMMddHHmmss") + order.id;
        order.memberId = m.id;
        order.addressId = r.param("addressId").trim();
        order.status = 1;
        order.createTime = state.now();
        StringBuilder names = new StringBuilder();
        for (Object o : lines) {
            JSONObject product = state.product(((JSONObject) o).getString("productId"));
            if (product == null || product.getIntValue("produceType") != 18) {
                return Envelopes.fail("礼品不存在");
            }
            if (mine.contains(product.getString("id"))) {
                return Envelopes.fail(product.getString("title") + "本月已领取");
            }
            Order.Line line = new Order.Line();
            line.productId = product.getString("id");
            JSONArray properties = HealthState.array(product, "properties");
            line.propertyId = properties.isEmpty() ? "" : ((JSONObject) properties.get(0)).getString("id");
            line.quantity = 1;
            order.lines.add(line);
            order.businessId = product.getString("businessId");
            names.append(names.length() == 0 ? "" : ",").append(product.getString("title"));
        }
        JSONObject freight = gifts(health).getJSONObject("freight");
        order.freight = freight == null ? 0 : freight.getDoubleValue(String.valueOf(lines.size()));
        state.orders.add(order);
        order.orderType = "27";
        synchronized (health) {
            health.orderTypes.put(order.orderNo, "27");
            for (Order.Line line : order.lines) {
                gifts(health).getJSONArray("claims").add(Envelopes.obj("memberNo", m.no, "month", month,
                        "productId", line.productId, "orderNo", order.orderNo));
            }
        }
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(order.freight),
                "productNames", names.toString(), "orderStep", "1", "free", 0));
    }
}
