// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Service shops (服务网点, center/activity/MyAoruoServiceShopAct and the screens it opens): the
 * shop's orders ("dotOrders": accountNo, orderNo, productName, orderMoney, quantity, createTime,
 * subsidyDate when subsidised) and its subsidy claims ("dotSubsidies": accountNo, id, subsidyDate,
 * quantity, createTime); and the supply ports a member built (center/activity/PortSupplyActivity:
 * the ports whose parentAuroraCode is the member's number).
 */
final class StoreServiceShopRoutes {
    private StoreServiceShopRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/front/dotRecord/dotOrderList", r -> orders(data, r));
        router.add("/front/dotRecord/showSubsidy", r -> subsidies(data, r));
        router.add("/front/dotRecord/showSubsidyOrder", r -> subsidyOrders(data, r));
        router.add("/commonFront/port/myConstructionSupplyPortList.do", r -> builtPorts(state, data, r));
    }

    static final String[] ORDER_FIELDS = {"productName", "orderMoney", "orderNo", "quantity", "createTime"};

    /** accountNo, orderId (part of the order number, or all), page (from 1): the shop's orders. */
    static Reply orders(StoreData data, Request r) {
        String no = r.param("orderId").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : data.all("dotOrders", "accountNo", r.param("accountNo"))) {
            if (no.isEmpty() || o.getString("orderNo").contains(no)) {
                rows.add(StoreData.pick(o, ORDER_FIELDS));
            }
        }
        return Envelopes.ok(Paging.slice(rows, r.intParam("page", 1), 10));
    }

    /** accountNo, rows, page (from 1): the shop's subsidy claims (SubsidiesRecordBean.obj). */
    static Reply subsidies(StoreData data, Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : data.all("dotSubsidies", "accountNo", r.param("accountNo"))) {
            rows.add(StoreData.pick(s, "id", "subsidyDate", "quantity", "createTime"));
        }
        return Envelopes.ok(Paging.slice(rows, r.intParam("page", 1), r.intParam("rows", 10)));
    }

    /** accountNo, subSidyDate, rows, page (from 1): the orders a claim of that day covers. */
    static Reply subsidyOrders(StoreData data, Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : data.all("dotOrders", "accountNo", r.param("accountNo"))) {
            if (r.param("subSidyDate").equals(o.getString("subsidyDate"))) {
                rows.add(StoreData.pick(o, "productName", "quantity", "orderNo", "createTime"));
            }
        }
        return Envelopes.ok(Paging.slice(rows, r.intParam("page", 1), r.intParam("rows", 5)));
    }

    /** A claim's goods (MeRoutes' listSubsidyProduct, SubsidiesDetailBean): the orders of its day. */
    static Reply subsidyGoods(StoreData data, String id) {
        JSONObject s = data.find("dotSubsidies", "id", id);
        if (s == null) {
            return Envelopes.fail("补助明细不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : data.all("dotOrders", "accountNo", s.getString("accountNo"))) {
            if (s.getString("subsidyDate").equals(o.getString("subsidyDate"))) {
                rows.add(Envelopes.obj("title", o.getString("productName"), "quantity", o.getString("quantity")));
            }
        }
        return Envelopes.ok(rows);
    }

    /**
     * auroraCode, params (part of the port's name or number), pageNo (from 0), pageSize, sign (the commonFront
     * sign, made with MyUtils): the supply ports the member built (data.supplyPortDTOList).
     */
    static Reply builtPorts(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        String search = r.param("params").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : data.all("ports", "parentAuroraCode", m.no)) {
            String name = String.valueOf(p.get("resClusterName"));
            if (search.isEmpty() || name.contains(search) || p.getString("auroraCode").contains(search)) {
                String status = "SUCCESS".equals(p.getString("approval2Status")) ? "SUCCESS"
                        : "FAIL".equals(p.getString("approval1Status")) || "FAIL".equals(p.getString("approval2Status")) ? "FAIL" : "ING";
                JSONObject business = StoreRoutes.business(data, p.getString("businessId"));
                int products = 0;
                for (JSONObject product : state.products) {
                    products += p.getString("businessId").equals(product.getString("businessId")) ? 1 : 0;
                }
                rows.add(Envelopes.obj("id", p.getString("id"), "portUserName", name, "portAuroraCode", p.getString("auroraCode"),
                        "approvalStatus", status, "portJoinDate", p.getString("foundTime"), "productNumber", products,
                        "businessName", business == null ? "" : business.getString("businessName")));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("supplyPortDTOList",
                Paging.slice(rows, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 10))));
    }
}
