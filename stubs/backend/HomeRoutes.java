// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab (tab/MySystemFragment, tab/HomePageFragment, tab/model/FirstModel): the index
 * (banners, top classes, gift entry), activity pictures, product lists, unread message counts, the
 * gift and fund permissions, and pictures by code.
 */
public final class HomeRoutes {
    /** The sort choices product lists offer (SearchResultBean.orderBy). */
    static final String[][] ORDER_BY = {
            {"createtime:desc", "最新"}, {"sales:desc", "销量"}, {"price:asc", "价格从低到高"}, {"price:desc", "价格从高到低"}};

    private HomeRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/product/index", r -> index(state));
        router.add("/front/product/getIndexActiveImg", r -> Envelopes.ok(state.activeImages));
        router.add("/front/product/page/*", r -> productPage(state, r, false, false));
        router.add("/front/businessProduct/page/*", r -> productPage(state, r, true, false));
        router.add("/front/businessProduct/quantum/*", r -> productPage(state, r, true, true));
        router.add("/front/message/count/*", r -> messageCount(state, r));
        router.add("/commonFront/repay/queryRepayReceivePower.do", r -> giftPower(state, r));
        router.add("/walletApi/account/balanceByNumber", r -> walletBalance(state, r));
        router.add("/front/indexImage/getIndexImageByCode", r -> indexImage(state, r));
    }

    /** FirstBean: banners, the top-level product classes, the gift entry picture. */
    static Reply index(State state) {
        JSONArray classes = new JSONArray();
        for (JSONObject c : state.categories) {
            if ("0".equals(String.valueOf(c.get("parentId")))) {
                classes.add(Envelopes.obj("id", c.getString("id"), "name", c.getString("name"), "picture", c.getString("picture")));
            }
        }
        return Envelopes.ok(Envelopes.obj("membershipCollection", state.membershipCollection,
                "listIndexImgVo", new JSONArray(new ArrayList<Object>(state.banners)), "listProductClassVo", classes));
    }

    /**
     * A product as the lists show it (GoodsListBean): its fields but the specs and the members
     * who set reminders or marked it, with the stock left; the sale price is the spike price
     * unless it has a special one.
     */
    public static JSONObject listItem(JSONObject product) {
        JSONObject item = new JSONObject(true);
        for (String key : product.keySet()) {
            if (!"properties".equals(key) && !"reminders".equals(key) && !"favoritedBy".equals(key)) {
                item.put(key, product.get(key));
            }
        }
        if (!item.containsKey("specialSellPrice")) {
            item.put("specialSellPrice", product.get("spikePrice"));
        }
        int stock = 0;
        JSONArray properties = product.getJSONArray("properties");
        if (properties != null) {
            for (Object p : properties) {
                stock += ((JSONObject) p).getIntValue("stock");
            }
        }
        item.put("residualQuantity", stock);
        return item;
    }

    /** Whether the product's class is classId or a class under it. */
    static boolean inClass(State state, JSONObject product, String classId) {
        String id = product.getString("productClassId");
        for (int depth = 0; id != null && depth < 5; depth++) {
            if (id.equals(classId)) {
                return true;
            }
            JSONObject c = state.category(id);
            id = c == null ? null : c.getString("parentId");
        }
        return false;
    }

    private static double number(Request r, String name) {
        try {
            return Double.parseDouble(r.param(name).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A page of products: .../{current}/{size} in the path (else current and size, or pageNo and
     * pageSize parameters). Filters: produceType, isRecommend, productClassId (its sub-classes
     * too), title (part of it), businessId, minPrice / maxPrice (spikePrice); orderBy
     * "createtime|sales|price:asc|desc". The businessProduct lists hold the shops' products only,
     * and with isMySystem true only those of the platform's own shops. Taken-down products (isUse 0)
     * are left out; the quantum list without a produceType holds the agent's goods and the health goods
     * (23) of the health-optimisation class 928, whose screens share it. obj is
     * SearchResultBean (list, orderBy).
     */
    static Reply productPage(State state, Request r, boolean shopsOnly, boolean quantum) {
        int current = AccountRoutes.parse(r.pathValue(0), r.intParam("current", r.intParam("pageNo", 1)));
        int size = AccountRoutes.parse(r.pathValue(1), r.intParam("size", r.intParam("pageSize", 20)));
        if (current < 1 || size < 1) {
            return Envelopes.fail("分页参数错误");
        }
        String produceType = r.param("produceType").trim();
        String isRecommend = r.param("isRecommend").trim();
        String classId = r.param("productClassId").trim();
        String title = r.param("title").trim();
        String businessId = r.param("businessId").trim();
        boolean mySystemOnly = "true".equals(r.param("isMySystem"));
        double min = number(r, "minPrice");
        double max = number(r, "maxPrice");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : state.products) {
            String shopId = p.getString("businessId");
            JSONObject shop = state.shop(shopId);
            if (p.containsKey("isUse") && p.getIntValue("isUse") == 0) {
                continue;
            }
            if (shopsOnly && shop == null) {
                continue;
            }
            if (mySystemOnly && (shop == null || !shop.getBooleanValue("isMySystem"))) {
                continue;
            }
            if (quantum && produceType.isEmpty() && !HealthRoutes.agentGoods(state, p)
                    && !(p.getIntValue("produceType") == 23 && inClass(state, p, "928"))) {
                continue;
            }
            if (!produceType.isEmpty() && !produceType.equals(String.valueOf(p.get("produceType")))) {
                continue;
            }
            if (!isRecommend.isEmpty() && !isRecommend.equals(String.valueOf(p.get("isRecommend")))) {
                continue;
            }
            if (!classId.isEmpty() && !inClass(state, p, classId)) {
                continue;
            }
            if (!title.isEmpty() && !String.valueOf(p.get("title")).contains(title)) {
                continue;
            }
            if (!businessId.isEmpty() && !businessId.equals(shopId)) {
                continue;
            }
            double price = p.getDoubleValue("spikePrice");
            if ((min > 0 && price < min) || (max > 0 && price > max)) {
                continue;
            }
            found.add(p);
        }
        String orderBy = r.param("orderBy").trim();
        if (!orderBy.isEmpty()) {
            String[] parts = orderBy.split(":");
            String field = "price".equals(parts[0]) ? "spikePrice" : "createtime".equals(parts[0]) ? "createTime" : parts[0];
            Comparator<JSONObject> byField = Comparator.comparingDouble(p -> p.getDoubleValue(field));
            found.sort(parts.length > 1 && "desc".equals(parts[1]) ? byField.reversed() : byField);
        }
        JSONArray list = new JSONArray();
        String accountId = r.param("accountId").trim();
        for (Object p : Paging.slice(found, current, size)) {
            JSONObject item = listItem((JSONObject) p);
            JSONArray reminders = ((JSONObject) p).getJSONArray("reminders");
            item.put("isRemind", reminders != null && !accountId.isEmpty() && reminders.contains(accountId) ? 1 : 0);
            list.add(item);
        }
        JSONArray orders = new JSONArray();
        for (String[] o : ORDER_BY) {
            orders.add(Envelopes.obj("code", o[0], "name", o[1]));
        }
        return Envelopes.ok(Envelopes.obj("list", list, "orderBy", orders, "total", found.size()));
    }

    /**
     * /front/message/count/{memberId}: unread messages per type (MessageCountBean: type, num), every
     * type of the message centre (1 to 5) listed, 0 when none is unread (the centre only updates
     * the types it is sent).
     */
    static Reply messageCount(State state, Request r) {
        if (state.member(r.pathValue(0)) == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONArray counts = new JSONArray();
        for (int type = 1; type <= 5; type++) {
            counts.add(Envelopes.obj("type", type, "num", 0));
        }
        for (JSONObject message : state.messages(r.pathValue(0))) {
            if (message.getBooleanValue("read")) {
                continue;
            }
            int type = message.getIntValue("type");
            JSONObject count = null;
            for (Object c : counts) {
                if (((JSONObject) c).getIntValue("type") == type) {
                    count = (JSONObject) c;
                }
            }
            if (count == null) {
                count = Envelopes.obj("type", type, "num", 0);
                counts.add(count);
            }
            count.put("num", count.getIntValue("num") + 1);
        }
        return Envelopes.ok(counts);
    }

    /** auroraCode, sign: whether the member may claim the settling-in gift ("Y"/"N"). */
    static Reply giftPower(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        return Envelopes.commonOk(Envelopes.obj("isPower", m.flag("giftPower", "N")));
    }

    /**
     * memberNo, source, sign (wallet): the member's wallet balances (WalletBalanceBean); the flags
     * walletBalance, walletInactive, walletContribution, walletAddress and inactivePay (1: may buy
     * fund products).
     */
    static Reply walletBalance(State state, Request r) {
        Reply error = CommonFront.walletSignError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        return Envelopes.commonOk(Envelopes.obj("balance", Double.parseDouble(m.flag("walletBalance", "0")),
                "balanceInactive", Double.parseDouble(m.flag("walletInactive", "0")),
                "balanceContribution", Double.parseDouble(m.flag("walletContribution", "0")),
                "address", m.flag("walletAddress", ""), "memberno", m.no,
                "inactivePay", Integer.parseInt(m.flag("inactivePay", "0"))));
    }

    /** code: the home picture kept under that code (title, picture). */
    static Reply indexImage(State state, Request r) {
        JSONObject image = state.indexImages.getJSONObject(r.param("code"));
        if (image == null) {
            return Envelopes.fail("未找到图片");
        }
        return Envelopes.ok(image);
    }
}
