// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's goods and the sales of its shop (center/activity/ProductManagerActivity,
 * FreightActivity, SaleManagerActivity): the shop's products (the catalogue's products whose
 * businessId is the shop; isUse 1 is on the shelf), its freight templates ("freightTemplates",
 * "pinkage" per businessId) and its paid orders ("storeOrders").
 */
final class StoreProductRoutes {
    private StoreProductRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/front/businessProduct/getBusinessProductListIsShelf", r -> shopProducts(state, data, r));
        router.add("/front/businessProduct/editIsShelf", r -> editShelf(state, data, r));
        router.add("/front/businessProduct/delectBusinessProduct", r -> deleteProduct(state, r));
        router.add("/front/logisticsTemplate/list", r -> templates(data, r));
        router.add("/front/logisticsTemplate/listByBusiness", r -> templates(data, r));
        router.add("/front/logisticsTemplate/add", r -> saveTemplate(state, data, r, true));
        router.add("/front/logisticsTemplate/edit", r -> saveTemplate(state, data, r, false));
        router.add("/front/logisticsTemplate/delete", r -> deleteTemplate(data, r));
        router.add("/front/logisticsTemplate/editDefault", r -> templateStatus(data, r));
        router.add("/front/logisticsTemplate/getPinkage", r -> pinkage(data, r));
        router.add("/front/logisticsTemplate/editPinkage", r -> editPinkage(data, r));
        router.add("/front/area/listProvince", r -> provinces(state));
        router.add("/front/businessProduct/salesOrder", r -> sales(data, r, false));
        router.add("/front/businessProduct/salesOrderAll", r -> sales(data, r, true));
        router.add("/front/aotemaiBusiness/unsettledOrder", r -> unsettled(state, data, r));
        router.add("/front/aotemaiBusiness/getLogisticsInfo", r -> Envelopes.ok(data.list("logisticsCompanies")));
        router.add("/front/aotemaiBusiness/orderLogistics", r -> ship(state, data, r));
    }

    static final java.text.SimpleDateFormat TIME = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * businessId, current, size: the shop's orders paid but not settled yet (status 2 to ship, 3
     * shipped, 4 received), with their sum (NosettlementBean.obj).
     */
    static Reply unsettled(State state, StoreData data, Request r) {
        String businessId = r.param("businessId");
        if (StoreRoutes.business(data, businessId) == null) {
            return Envelopes.fail("店铺不存在");
        }
        double sum = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (Order o : state.orders) {
            if (businessId.equals(o.businessId) && o.status >= 2 && o.status <= 4) {
                sum += o.totalMoney + o.freight;
                JSONArray items = new JSONArray();
                for (Order.Line line : o.lines) {
                    JSONObject product = state.product(line.productId);
                    items.add(Envelopes.obj("productId", line.productId, "productPropertyId", line.propertyId,
                            "productName", product == null ? "" : product.getString("title"),
                            "thumbnail", product == null ? "" : product.getString("thumbnail"),
                            "price", Money.text(line.price), "quantity", line.quantity));
                }
                rows.add(Envelopes.obj("id", o.id, "no", o.orderNo, "createTime", TIME.format(new java.util.Date(o.createTime)),
                        "payTime", TIME.format(new java.util.Date(o.createTime)), "orderMoney", o.totalMoney,
                        "logisticsMoney", o.freight, "orderStatus", o.status, "orderItemVos", items));
            }
        }
        return Envelopes.ok(Envelopes.obj("unsettledBalance", Money.round(sum),
                "unsettledOrder", Paging.slice(rows, r.intParam("current", 1), r.intParam("size", 200))));
    }

    /**
     * orderId, logisticsId (a known company), logisticsNumber: ships a paid order of the shop
     * (status 2 → 3) and keeps the waybill ("shipments"; the order's detail shows it).
     */
    static Reply ship(State state, StoreData data, Request r) {
        Order order = null;
        for (Order o : state.orders) {
            if (o.id != null && o.id.equals(r.param("orderId"))) {
                order = o;
            }
        }
        JSONObject company = data.find("logisticsCompanies", "id", r.param("logisticsId"));
        if (order == null) {
            return Envelopes.fail("订单不存在");
        }
        if (company == null || r.param("logisticsNumber").trim().isEmpty()) {
            return Envelopes.fail("请填写物流公司和物流单号");
        }
        if (order.status != 2) {
            return Envelopes.fail("该订单不是待发货状态");
        }
        order.status = 3;
        order.logisticsName = company.getString("name");
        order.logisticsNumber = r.param("logisticsNumber").trim();
        order.logisticsTime = state.now();
        data.list("shipments").add(Envelopes.obj("orderId", order.id, "logisticsId", company.getString("id"),
                "logisticsName", company.getString("name"), "logisticsNumber", r.param("logisticsNumber").trim(),
                "time", state.now()));
        return Envelopes.ok("发货成功", null);
    }

    /** The product as the shop's list shows it (GoodsListBean), with its stock summed. */
    static JSONObject goods(JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.putAll(p);
        int stock = 0;
        JSONArray properties = p.getJSONArray("properties");
        if (properties != null) {
            for (Object prop : properties) {
                stock += ((JSONObject) prop).getIntValue("stock");
            }
        }
        o.put("residualQuantity", stock);
        return o;
    }

    /** businessId, isShelf (1 published, 0 saved), title (part of it), current, size: obj.products. */
    static Reply shopProducts(State state, StoreData data, Request r) {
        String businessId = r.param("businessId");
        if (StoreRoutes.business(data, businessId) == null) {
            return Envelopes.fail("店铺不存在");
        }
        int shelf = r.intParam("isShelf", 1);
        String title = r.param("title").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : state.products) {
            if (businessId.equals(p.getString("businessId")) && p.getIntValue("isUse") == shelf
                    && (title.isEmpty() || p.getString("title").contains(title))) {
                found.add(goods(p));
            }
        }
        return Envelopes.ok(Envelopes.obj("products", Paging.slice(found, r.intParam("current", 1), r.intParam("size", 20))));
    }

    /** The shop's owner, who must give the account password for shelf changes. */
    static Member owner(State state, StoreData data, String businessId) {
        JSONObject business = StoreRoutes.business(data, businessId);
        return business == null ? null : state.member(business.getString("memberId"));
    }

    /** businessId, productId, pwd (the owner's account password), isShelf: publishes or withdraws. */
    static Reply editShelf(State state, StoreData data, Request r) {
        JSONObject product = state.product(r.param("productId"));
        if (product == null || !r.param("businessId").equals(product.getString("businessId"))) {
            return Envelopes.fail("合约不存在");
        }
        Member owner = owner(state, data, r.param("businessId"));
        if (owner == null || !owner.passwordMatches(r.param("pwd"))) {
            return Envelopes.fail("账户密码错误");
        }
        int shelf = r.intParam("isShelf", -1);
        if (shelf != 0 && shelf != 1) {
            return Envelopes.fail("参数错误");
        }
        product.put("isUse", shelf);
        return Envelopes.ok(shelf == 1 ? "发布成功" : "下架成功", null);
    }

    /** businessId, productId: deletes a saved (not published) product of the shop. */
    static Reply deleteProduct(State state, Request r) {
        JSONObject product = state.product(r.param("productId"));
        if (product == null || !r.param("businessId").equals(product.getString("businessId"))) {
            return Envelopes.fail("合约不存在");
        }
        if (product.getIntValue("isUse") == 1) {
            return Envelopes.fail("已发布的合约不能删除");
        }
        state.products.remove(product);
        return Envelopes.ok("删除成功", null);
    }

    // ---- freight templates ----

    static List<JSONObject> shopTemplates(StoreData data, String businessId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.list("freightTemplates")) {
            JSONObject t = (JSONObject) o;
            if (businessId.equals(t.getString("businessId")) && !t.getBooleanValue("delete")) {
                list.add(t);
            }
        }
        return list;
    }

    /** businessId: the shop's templates (FreightModelBean.ObjBean). */
    static Reply templates(StoreData data, Request r) {
        if (StoreRoutes.business(data, r.param("businessId")) == null) {
            return Envelopes.fail("店铺不存在");
        }
        return Envelopes.ok(new JSONArray(new ArrayList<Object>(shopTemplates(data, r.param("businessId")))));
    }

    /**
     * freight: the template as JSON (a new one, or a change of the one with its id); each area's
     * province (provcenName) is named from its provinceId.
     */
    static Reply saveTemplate(State state, StoreData data, Request r, boolean add) {
        JSONObject sent;
        try {
            sent = JSON.parseObject(r.param("freight"));
        } catch (RuntimeException e) {
            sent = null;
        }
        if (sent == null || sent.getString("templateName") == null || sent.getString("templateName").trim().isEmpty()) {
            return Envelopes.fail("模板名称不能为空");
        }
        JSONArray areas = sent.getJSONArray("aotemaiFreightAreas");
        for (int i = 0; areas != null && i < areas.size(); i++) {
            JSONObject area = areas.getJSONObject(i);
            area.put("provcenName", StoreCreditRoutes.regionName(state.regions, area.getString("provinceId")));
        }
        if (add) {
            if (StoreRoutes.business(data, sent.getString("businessId")) == null) {
                return Envelopes.fail("店铺不存在");
            }
            sent.put("id", state.newId());
            sent.put("status", "DISABLE");
            sent.put("delete", false);
            data.list("freightTemplates").add(sent);
            return Envelopes.ok("添加成功", null);
        }
        JSONObject old = data.find("freightTemplates", "id", sent.getString("id"));
        if (old == null) {
            return Envelopes.fail("模板不存在");
        }
        String businessId = old.getString("businessId");
        String status = old.getString("status");
        old.clear();
        old.putAll(sent);
        old.put("businessId", businessId);
        old.put("status", status);
        return Envelopes.ok("修改成功", null);
    }

    /** templateId: deletes the template. */
    static Reply deleteTemplate(StoreData data, Request r) {
        JSONObject t = data.find("freightTemplates", "id", r.param("templateId"));
        if (t == null) {
            return Envelopes.fail("模板不存在");
        }
        data.list("freightTemplates").remove(t);
        return Envelopes.ok("删除成功", null);
    }

    /**
     * businessId, id and either Default=true (the shop's default template) or status USING /
     * DISABLE (one template in use at a time).
     */
    static Reply templateStatus(StoreData data, Request r) {
        JSONObject t = data.find("freightTemplates", "id", r.param("id"));
        if (t == null || !r.param("businessId").equals(t.getString("businessId"))) {
            return Envelopes.fail("模板不存在");
        }
        if ("true".equals(r.param("Default"))) {
            for (JSONObject other : shopTemplates(data, t.getString("businessId"))) {
                other.put("default", other == t);
            }
            return Envelopes.ok("设置默认模板成功", null);
        }
        String status = r.param("status");
        if (!"USING".equals(status) && !"DISABLE".equals(status)) {
            return Envelopes.fail("状态错误");
        }
        if ("USING".equals(status)) {
            for (JSONObject other : shopTemplates(data, t.getString("businessId"))) {
                other.put("status", "DISABLE");
            }
        }
        t.put("status", status);
        return Envelopes.ok("USING".equals(status) ? "启用成功" : "禁用成功", null);
    }

    static JSONObject pinkageOf(StoreData data, String businessId) {
        JSONObject p = data.find("pinkage", "businessId", businessId);
        if (p == null) {
            p = Envelopes.obj("businessId", businessId, "freight", 0, "isGabalnara", "NO");
            data.list("pinkage").add(p);
        }
        return p;
    }

    /** businessId: the store-wide free shipping (freight: the threshold, isGabalnara IS / NO). */
    static Reply pinkage(StoreData data, Request r) {
        if (StoreRoutes.business(data, r.param("businessId")) == null) {
            return Envelopes.fail("店铺不存在");
        }
        return Envelopes.ok(pinkageOf(data, r.param("businessId")));
    }

    /** isGabalnara (IS / NO), money, businessId: sets the store-wide free shipping. */
    static Reply editPinkage(StoreData data, Request r) {
        if (StoreRoutes.business(data, r.param("businessId")) == null) {
            return Envelopes.fail("店铺不存在");
        }
        String on = r.param("isGabalnara");
        double money;
        try {
            money = Double.parseDouble(r.param("money").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("包邮金额格式错误");
        }
        if ((!"IS".equals(on) && !"NO".equals(on)) || money < 0) {
            return Envelopes.fail("参数错误");
        }
        JSONObject p = pinkageOf(data, r.param("businessId"));
        p.put("freight", money);
        p.put("isGabalnara", on);
        return Envelopes.ok("IS".equals(on) ? "全场包邮已开启" : "全场包邮已关闭", null);
    }

    /** The provinces (ProvinceBean: id, name) of the region tree. */
    static Reply provinces(State state) {
        JSONArray list = new JSONArray();
        for (Object o : state.regions) {
            JSONObject p = (JSONObject) o;
            list.add(Envelopes.obj("id", p.getString("id"), "name", p.getString("name")));
        }
        return Envelopes.ok(list);
    }

    // ---- sales ----

    /**
     * businessId, startDate, endDate (yyyy-MM-dd, both days in), current, size: the shop's paid
     * orders (orderNo, payMoney, payTime); "all" lists those of the ports the shop's owner built
     * (whose parentAuroraCode is the owner's number) instead.
     */
    static Reply sales(StoreData data, Request r, boolean built) {
        JSONObject business = StoreRoutes.business(data, r.param("businessId"));
        if (business == null) {
            return Envelopes.fail("店铺不存在");
        }
        String start = r.param("startDate").trim();
        String end = r.param("endDate").trim();
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
            return Envelopes.fail("开始时间不能大于结束时间");
        }
        List<String> shops = new ArrayList<>();
        if (built) {
            JSONObject port = data.find("ports", "businessId", business.getString("businessId"));
            for (Object o : data.list("ports")) {
                JSONObject p = (JSONObject) o;
                if (port != null && port.getString("auroraCode").equals(p.getString("parentAuroraCode"))) {
                    shops.add(p.getString("businessId"));
                }
            }
        } else {
            shops.add(business.getString("businessId"));
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.list("storeOrders")) {
            JSONObject order = (JSONObject) o;
            String day = String.valueOf(order.get("payTime"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (shops.contains(order.getString("businessId")) && order.get("payTime") != null
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(Envelopes.obj("orderNo", order.getString("orderNo"), "payMoney", Money.text(order.getDoubleValue("money")),
                        "payTime", order.getString("payTime")));
            }
        }
        return Envelopes.ok(Paging.slice(found, r.intParam("current", 1), r.intParam("size", 10)));
    }
}
