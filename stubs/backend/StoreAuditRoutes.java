// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Members' reviews of supply-port applications (center/audit/*): each member may pass (isPass Y)
 * or refuse (N, with a reason) a port in review once ("portComments": resClusterId, auroraCode,
 * isPass, content, commentTime). The list's approveStatus is the viewer's side: 00 not reviewed
 * yet, 01 passed, 02 refused. Products (smart contracts) of other shops are reviewed the same way
 * ("productComments": productId, auroraCode, isPass, content, commentTime; CommodityAuditActivity,
 * whose tabs are all, passed by me "Y" and failed by me "N").
 */
final class StoreAuditRoutes {
    private StoreAuditRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/commonFront/supply_side/querySupplySideList.do", r -> list(state, data, r));
        router.add("/commonFront/supply_side/querySupplySideInfo.do", r -> info(state, data, r));
        router.add("/commonFront/supply_side/addCommentInfo.do", r -> comment(state, data, r));
        router.add("/front/product/auditList/*", r -> products(state, data, r));
        router.add("/commonFront/supply_side/queryResProductCommentInfo.do", r -> productReviews(state, data, r));
        router.add("/commonFront/supply_side/insertResProductComment.do", r -> reviewProduct(state, data, r));
    }

    static JSONObject myProductComment(StoreData data, String productId, String no) {
        for (JSONObject c : data.all("productComments", "productId", productId)) {
            if (no.equals(c.getString("auroraCode"))) {
                return c;
            }
        }
        return null;
    }

    /** The shop ids of the member's own supply port. */
    static String ownShop(StoreData data, Member m) {
        JSONObject port = StoreRoutes.port(data, m.no);
        return port == null ? "" : port.getString("businessId");
    }

    /**
     * /auditList/{current}/{size}, productClassId, title (part of it), audit ("" all, "Y" passed by
     * me, "N" failed by me), memberNo: other shops' products to review (CommodityAuditBean.obj).
     */
    static Reply products(State state, StoreData data, Request r) {
        Member m = state.memberByNo(r.param("memberNo"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        String audit = r.param("audit");
        String title = r.param("title").trim();
        String classId = r.param("productClassId").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : state.products) {
            if (ownShop(data, m).equals(p.getString("businessId"))) {
                continue;
            }
            JSONObject mine = myProductComment(data, p.getString("id"), m.no);
            if ((audit.isEmpty() || (mine != null && audit.equals(mine.getString("isPass")))) && (title.isEmpty() || p.getString("title").contains(title))
                    && (classId.isEmpty() || classId.equals(p.getString("productClassId")))) {
                JSONObject shop = state.shop(p.getString("businessId"));
                JSONObject o = StoreData.pick(p, "id", "title", "thumbnail", "marketPrice", "spikePrice", "sales", "isUse", "produceType");
                o.put("productClassId", p.getIntValue("productClassId"));
                o.put("shopId", p.getString("businessId"));
                o.put("shopName", shop == null ? "" : shop.getString("name"));
                o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(p.getLongValue("createTime"))));
                rows.add(o);
            }
        }
        int current;
        int size;
        try {
            current = Integer.parseInt(r.pathValue(0));
            size = Integer.parseInt(r.pathValue(1));
        } catch (NumberFormatException e) {
            return Envelopes.fail("分页参数错误");
        }
        return Envelopes.ok(Paging.slice(rows, current, size));
    }

    /** productId, auroraCode, sign: the product's review counts and the viewer's review. */
    static Reply productReviews(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null || state.product(r.param("productId")) == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "合约不存在");
        }
        int pass = 0;
        int refuse = 0;
        for (JSONObject c : data.all("productComments", "productId", r.param("productId"))) {
            pass += "Y".equals(c.getString("isPass")) ? 1 : 0;
            refuse += "N".equals(c.getString("isPass")) ? 1 : 0;
        }
        JSONObject mine = myProductComment(data, r.param("productId"), m.no);
        return Envelopes.commonOk(Envelopes.obj("isPassCount", pass, "isNotPassCount", refuse,
                "commentTime", mine == null ? 0 : mine.getLongValue("commentTime"), "commentContent", mine == null ? "" : mine.getString("content")));
    }

    /** productId, memberId, auroraCode, isPass (Y, or N with content), content, sign: one review per member. */
    static Reply reviewProduct(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        JSONObject p = state.product(r.param("productId"));
        if (m == null || p == null || !m.id.equals(r.param("memberId"))) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "合约不存在");
        }
        if (ownShop(data, m).equals(p.getString("businessId"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "不能审核自己的合约");
        }
        if (myProductComment(data, p.getString("id"), m.no) != null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您已审核过该合约");
        }
        String pass = r.param("isPass");
        if (!"Y".equals(pass) && !("N".equals(pass) && !r.param("content").trim().isEmpty())) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "审核原因不能为空");
        }
        data.list("productComments").add(Envelopes.obj("productId", p.getString("id"), "auroraCode", m.no, "isPass", pass,
                "content", r.param("content").trim(), "commentTime", state.now()));
        return Envelopes.commonOk(null);
    }

    static JSONObject myComment(StoreData data, String portId, String no) {
        for (JSONObject c : data.all("portComments", "resClusterId", portId)) {
            if (no.equals(c.getString("auroraCode"))) {
                return c;
            }
        }
        return null;
    }

    static boolean inReview(JSONObject port) {
        return "ING".equals(port.getString("approval1Status")) || "ING".equals(port.getString("approval2Status"));
    }

    static long millis(Object date) {
        if (date instanceof Number) {
            return ((Number) date).longValue();
        }
        try {
            return date == null ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(date)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * auroraCode, parameterName (part of the name), industryId, approveStatus, pageNo (from 0),
     * pageSize, sign: the ports for the viewer to review (data.resClusterPortList).
     */
    static Reply list(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        String side = r.param("approveStatus");
        if (!side.equals("00") && !side.equals("01") && !side.equals("02")) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "审核状态错误");
        }
        String name = r.param("parameterName").trim();
        String industry = r.param("industryId").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : data.list("ports")) {
            JSONObject port = (JSONObject) o;
            JSONObject mine = myComment(data, port.getString("id"), m.no);
            boolean wanted = side.equals("00") ? mine == null && inReview(port) && !m.no.equals(port.getString("auroraCode"))
                    : mine != null && mine.getString("isPass").equals(side.equals("01") ? "Y" : "N");
            if (wanted && (name.isEmpty() || String.valueOf(port.get("resClusterName")).contains(name))
                    && (industry.isEmpty() || industry.equals(port.getString("industryId")))) {
                rows.add(Envelopes.obj("id", port.getString("id"), "resClusterName", port.getString("resClusterName"),
                        "logoImage", port.getString("logoImage"), "industryName", port.getString("industryName"),
                        "createTime", millis(port.get("createTime"))));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("resClusterPortList",
                Paging.slice(rows, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 20))));
    }

    /** auroraCode, resClusterId, sign: the application with its review counts and the viewer's review. */
    static Reply info(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        JSONObject port = data.find("ports", "id", r.param("resClusterId"));
        if (m == null || port == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "供应端不存在");
        }
        JSONObject dto = new JSONObject(true);
        dto.putAll(port);
        dto.put("createTime", millis(port.get("createTime")));
        dto.put("foundTime", millis(port.get("foundTime")));
        int pass = 0;
        int refuse = 0;
        for (JSONObject c : data.all("portComments", "resClusterId", port.getString("id"))) {
            pass += "Y".equals(c.getString("isPass")) ? 1 : 0;
            refuse += "N".equals(c.getString("isPass")) ? 1 : 0;
        }
        dto.put("isPassCount", pass);
        dto.put("isNotPassCount", refuse);
        JSONObject mine = myComment(data, port.getString("id"), m.no);
        dto.put("commentContent", mine == null ? "" : mine.getString("content"));
        dto.put("commentTime", mine == null ? 0 : mine.getLongValue("commentTime"));
        JSONArray licences = port.getJSONArray("licences");
        return Envelopes.commonOk(Envelopes.obj("resClusterPortDTO", dto, "lsBuinessLicenceDTOS", licences == null ? new JSONArray() : licences));
    }

    /** auroraCode, resClusterId, memberId, isPass (Y, or N with content, the reason), sign: one review per member. */
    static Reply comment(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        JSONObject port = data.find("ports", "id", r.param("resClusterId"));
        if (m == null || port == null || !m.id.equals(r.param("memberId"))) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "供应端不存在");
        }
        if (m.no.equals(port.getString("auroraCode"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "不能审核自己的供应端");
        }
        if (!inReview(port)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "该供应端不在审核中");
        }
        if (myComment(data, port.getString("id"), m.no) != null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您已审核过该供应端");
        }
        String pass = r.param("isPass");
        if (!"Y".equals(pass) && !("N".equals(pass) && !r.param("content").trim().isEmpty())) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请填写未通过原因");
        }
        data.list("portComments").add(Envelopes.obj("resClusterId", port.getString("id"), "auroraCode", m.no, "isPass", pass,
                "content", r.param("content").trim(), "commentTime", state.now()));
        return Envelopes.commonOk(null);
    }
}
