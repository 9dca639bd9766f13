// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The supplier / service store (center/VirtualStoreActivity and the screens it opens): the store's
 * main page, its supply port (the application that makes a member a supplier) and the order
 * report. Data: {@link StoreData} ("ports": one supply port per member number, auroraCode;
 * "businesses": the shop of a port, businessId).
 */
public final class StoreRoutes {
    private StoreRoutes() {
    }

    public static void register(Router router, State state) {
        StoreData data = StoreData.of(state);
        router.add("/front/aotemaiBusiness/businessMain", r -> businessMain(state, data, r));
        router.add("/front/aotemaiBusiness/getBusinessOrderInfoNotMoney", r -> orderInfoNotMoney(data, r));
        router.add("/front/aotemaiBusiness/downBusienssOrderInfo", r -> orderReport(state, data, r));
        router.add("/commonFront/res_cluster/updateUpgradeStatus.do", r -> cancelUpgrade(data, r));
        router.add("/commonFront/supply_side/queryIndustryList.do", r -> industries(data, r));
        router.add("/commonFront/res_cluster/insertResCluster.do", r -> savePort(state, data, r, true));
        router.add("/commonFront/res_cluster/updateResCluster.do", r -> savePort(state, data, r, false));
        StoreProductRoutes.register(router, state, data);
        StoreMoneyRoutes.register(router, state, data);
        StoreContractRoutes.register(router, state, data);
        StoreCreditRoutes.register(router, state, data);
        StoreInvoiceRoutes.register(router, state, data);
        StoreAuditRoutes.register(router, state, data);
        StoreDemandRoutes.register(router, state, data);
        StoreServiceShopRoutes.register(router, state, data);
        StoreCouponRoutes.register(router, state, data);
        StorePublishRoutes.register(router, state, data);
    }

    /** The member's supply port (by member number), or null. */
    static JSONObject port(StoreData data, String memberNo) {
        return data.find("ports", "auroraCode", memberNo);
    }

    static JSONObject business(StoreData data, String businessId) {
        return data.find("businesses", "businessId", businessId);
    }

    private static final String[] BUSINESS_FIELDS = {"balance", "businessIcon", "businessId", "businessName",
            "portMemberNum", "serviceOrderTotalMoney", "servicePortBalance", "substitutionBalance", "totalBalance",
            "unsettledBalance"};

    /**
     * memberId, memberNo: the store's main page (StoreBean). businessSupply succeeds when the member
     * has a supply port, businessService when the port's shop has a service application.
     */
    static Reply businessMain(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员信息有误,请重新登录");
        }
        JSONObject port = port(data, m.no);
        JSONObject business = port == null ? null : business(data, port.getString("businessId"));
        JSONObject businessJson = business == null ? null : StoreData.pick(business, BUSINESS_FIELDS);

        JSONObject portJson = new JSONObject(true);
        if (port != null) {
            portJson.putAll(port);
        }
        for (String f : new String[]{"approval1Status", "approval2Status", "upgradeStatus", "portType"}) {
            if (portJson.get(f) == null) {
                portJson.put(f, "");
            }
        }
        JSONArray licences = new JSONArray();
        if (port != null && port.getJSONArray("licences") != null) {
            licences = port.getJSONArray("licences");
        }
        JSONObject supply = Envelopes.obj("success", port != null, "msg", port != null ? "操作成功" : "您还没有供应端",
                "obj", Envelopes.obj("business", businessJson, "resClusterPortDTOEntity", portJson,
                        "lsBuinessLicenceDTOListEntity", licences));
        String applyStatus = business == null ? "" : business.getString("serviceApplyStatus");
        boolean service = applyStatus != null && !applyStatus.isEmpty();
        JSONObject serviceObj = Envelopes.obj("success", service, "msg", service ? "操作成功" : "您还没有服务端",
                "obj", Envelopes.obj("business", businessJson, "service",
                        Envelopes.obj("applyStatus", applyStatus == null ? "" : applyStatus, "auroraCode", m.no)));
        return Envelopes.ok(Envelopes.obj("businessService", serviceObj, "businessSupply", supply));
    }

    /** businessId: what the shop has withdrawn so far (BusinessOrderMoneyBean). */
    static Reply orderInfoNotMoney(StoreData data, Request r) {
        JSONObject business = business(data, r.param("businessId"));
        if (business == null) {
            return Envelopes.fail("店铺不存在");
        }
        return Envelopes.ok(Envelopes.obj("cashWithdrawalTotalMoney", business.getDoubleValue("cashWithdrawalTotalMoney"),
                "totalBalance", business.getDoubleValue("totalBalance")));
    }

    /** businessId: the shop's paid orders as a spreadsheet (tab-separated text, opened as .xls). */
    static Reply orderReport(State state, StoreData data, Request r) {
        JSONObject business = business(data, r.param("businessId"));
        if (business == null) {
            return Reply.text(404, "店铺不存在");
        }
        StringBuilder sheet = new StringBuilder("订单号\t商品\t金额\t状态\n");
        for (Object o : data.list("storeOrders")) {
            JSONObject order = (JSONObject) o;
            if (business.getString("businessId").equals(order.getString("businessId"))) {
                sheet.append(order.getString("orderNo")).append('\t').append(order.getString("title")).append('\t')
                        .append(Money.text(order.getDoubleValue("money"))).append('\t').append(order.getString("status")).append('\n');
            }
        }
        return new Reply(200, "application/vnd.ms-excel", sheet.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** rePortId: gives up a refused upgrade; the port goes back to review (approval2Status ING). */
    static Reply cancelUpgrade(StoreData data, Request r) {
        JSONObject port = data.find("ports", "id", r.param("rePortId"));
        if (port == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "端口不存在");
        }
        if (!"FAIL".equals(port.getString("upgradeStatus"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "当前没有被拒绝的升级");
        }
        port.put("upgradeStatus", "");
        port.put("approval2Status", "ING");
        return Envelopes.commonOk(null);
    }

    /** sign: the industries a supply port can belong to (IndustryBean: data.industryDTOList). */
    static Reply industries(StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(Envelopes.obj("industryDTOList", data.list("industries")));
    }

    /**
     * The supply port application (insert) or its change (update, by id; sent without a sign):
     * the fields as sent; a new or changed application goes (back) to the first review.
     */
    static Reply savePort(State state, StoreData data, Request r, boolean insert) {
        String no = r.param("auroraCode");
        if (state.memberByNo(no) == null) {
            return CommonFront.noMember();
        }
        JSONObject port;
        if (insert) {
            if (port(data, no) != null) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "您已申请过供应端");
            }
            port = new JSONObject(true);
            port.put("id", state.newId());
            port.put("auroraCode", no);
            data.list("ports").add(port);
        } else {
            port = data.find("ports", "id", r.param("id"));
            if (port == null || !no.equals(port.getString("auroraCode"))) {
                return Envelopes.commonFail(Envelopes.NOT_FOUND, "端口不存在");
            }
        }
        for (java.util.Map.Entry<String, String> e : r.paramMap().entrySet()) {
            String key = e.getKey();
            if (!key.equals("id") && !key.equals("auroraCode")) {
                // the dates come as "...Str" (yyyy-MM-dd) and are read back without it
                port.put(key.endsWith("TimeStr") ? key.substring(0, key.length() - 3) : key, e.getValue());
            }
        }
        port.put("approval1Status", "ING");
        port.put("approval2Status", "");
        return Envelopes.commonOk(Envelopes.obj("id", port.getString("id")));
    }
}
