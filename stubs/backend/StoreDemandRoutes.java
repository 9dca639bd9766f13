// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Demands (需求, center/activity/MyNeedActivity, PublicNeedActivity, NeedsActivity): a member asks
 * for an action on a product for a reward ("demands": id, memberId, title, price, productId,
 * endDateTime, describe, action, status 0 open / 1 cancelled, click); other members act on them
 * ("demandActions": demandId, memberId, action).
 */
final class StoreDemandRoutes {
    private static final String BASE = "/front/aotemaiDemand/";

    private StoreDemandRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add(BASE + "getListByMemberId", r -> mine(state, data, r));
        router.add(BASE + "getList", r -> open(state, data, r));
        router.add(BASE + "cancel", r -> cancel(data, r));
        router.add(BASE + "add", r -> save(state, data, r, true));
        router.add(BASE + "edit", r -> save(state, data, r, false));
        router.add(BASE + "action", r -> act(state, data, r));
        router.add(BASE + "demandInfo", r -> info(state, data, r));
    }

    static JSONObject row(State state, JSONObject d) {
        JSONObject o = StoreData.pick(d, "id", "title", "price", "productId", "describe", "endDateTime", "action");
        JSONObject product = state.product(d.getString("productId"));
        o.put("productName", product == null ? "" : product.getString("title"));
        return o;
    }

    /** current (from 0), size: a page of the list. */
    static JSONArray page(List<JSONObject> rows, Request r) {
        return Paging.slice(rows, r.intParam("current", 0) + 1, r.intParam("size", 10));
    }

    /** memberId, current, size: the member's open demands (MyNeedBean.obj). */
    static Reply mine(State state, StoreData data, Request r) {
        if (state.member(r.param("memberId")) == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : data.all("demands", "memberId", r.param("memberId"))) {
            if (d.getIntValue("status") == 0) {
                rows.add(row(state, d));
            }
        }
        return Envelopes.ok(page(rows, r));
    }

    /** current, size: every open demand. */
    static Reply open(State state, StoreData data, Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : data.list("demands")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("status") == 0) {
                rows.add(row(state, d));
            }
        }
        return Envelopes.ok(page(rows, r));
    }

    /** id: cancels an open demand. */
    static Reply cancel(StoreData data, Request r) {
        JSONObject d = data.find("demands", "id", r.param("id"));
        if (d == null || d.getIntValue("status") != 0) {
            return Envelopes.fail("需求不存在或已取消");
        }
        d.put("status", 1);
        return Envelopes.ok("取消成功", null);
    }

    /**
     * title, price (more than 0), endDate, productId (a known product), action, describe,
     * memberId, and id for a change: publishes or changes a demand.
     */
    static Reply save(State state, StoreData data, Request r, boolean add) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        double price;
        try {
            price = Double.parseDouble(r.param("price").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("支付报酬格式错误");
        }
        if (r.param("title").trim().isEmpty() || price <= 0 || r.param("endDate").trim().isEmpty()
                || state.product(r.param("productId")) == null || r.param("action").trim().isEmpty()) {
            return Envelopes.fail("需求信息不完整");
        }
        JSONObject d;
        if (add) {
            d = Envelopes.obj("id", state.newId(), "memberId", m.id, "status", 0, "click", 0,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(state.now())));
            data.list("demands").add(d);
        } else {
            d = data.find("demands", "id", r.param("id"));
            if (d == null || !m.id.equals(d.getString("memberId"))) {
                return Envelopes.fail("需求不存在");
            }
        }
        d.put("title", r.param("title").trim());
        d.put("price", Money.text(price));
        d.put("endDateTime", r.param("endDate").trim());
        d.put("productId", r.param("productId"));
        d.put("action", r.intParam("action", 0));
        d.put("describe", r.param("describe").trim());
        return Envelopes.ok(add ? "发布成功" : "修改成功", null);
    }

    /** memberId, demandId, action: the member takes the demand's action (once). */
    static Reply act(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        JSONObject d = data.find("demands", "id", r.param("demandId"));
        if (m == null || d == null || d.getIntValue("status") != 0) {
            return Envelopes.fail("需求不存在或已取消");
        }
        if (m.id.equals(d.getString("memberId"))) {
            return Envelopes.fail("不能响应自己的需求");
        }
        for (JSONObject a : data.all("demandActions", "demandId", d.getString("id"))) {
            if (m.id.equals(a.getString("memberId"))) {
                return Envelopes.fail("您已响应过该需求");
            }
        }
        data.list("demandActions").add(Envelopes.obj("demandId", d.getString("id"), "memberId", m.id, "action", r.param("action")));
        return Envelopes.ok("响应成功", null);
    }

    /** id: the demand with its product (NeedDetailBean.obj); each look counts a click. */
    static Reply info(State state, StoreData data, Request r) {
        JSONObject d = data.find("demands", "id", r.param("id"));
        if (d == null) {
            return Envelopes.fail("需求不存在");
        }
        d.put("click", d.getIntValue("click") + 1);
        JSONObject demand = StoreData.pick(d, "title", "createTime", "endDateTime", "price", "describe", "status", "action");
        demand.put("click", String.valueOf(d.getIntValue("click")));
        JSONObject p = state.product(d.getString("productId"));
        demand.put("imagePath", p == null ? "" : p.getString("thumbnail"));
        JSONObject product = p == null ? null : Envelopes.obj("id", p.getString("id"), "title", p.getString("title"),
                "marketPrice", p.getString("marketPrice"), "spikePrice", p.getString("spikePrice"), "sales", p.getString("sales"),
                "content", p.getString("title"), "listFocusPicture", new JSONArray());
        return Envelopes.ok(Envelopes.obj("demand", demand, "product", product));
    }
}
