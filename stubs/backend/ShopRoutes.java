// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shopping and messaging: hot search words, shop and Taobao search, the category
 * tree, activity (member-preferential, daily-pick) goods, the pre-sale zone and its reminders,
 * the health-optimisation zone, the product page (detail, reviews, share record, cart count),
 * supplier shops and following them, the licence pictures, the egg-smash page token, news, the
 * member's messages and the seller's IM service account.
 * <p>
 * Its seed data are the "shop..." keys of seed.json: extra products, classes, shops and home
 * banners go into the shared lists; the rest is kept in {@link Data}, which tests reach through
 * {@link #data(State)}. What members do here is kept on the shared records: a shop's
 * "followers", a product's "reminders", a message's "read" (or "readBy" for one sent to all).
 */
public final class ShopRoutes {

    /** The shopping data that has no list of its own in {@link State}. */
    public static final class Data {
        /** Hot search words: id, name, type (1 search page, 2 voucher zone). */
        public final List<JSONObject> hotTags = new ArrayList<>();
        /** Taobao goods (TaoBaoBean.ResultListBean fields, plus sales). */
        public final List<JSONObject> taobao = new ArrayList<>();
        /** Activities (TemaiListBean.ObjBean): id, name, code. */
        public final List<JSONObject> activities = new ArrayList<>();
        /** Activity goods: activeId, productId, specialSellPrice, specialSellNumber, start and end time. */
        public final List<JSONObject> activeProducts = new ArrayList<>();
        /** Pictures of the zones by type (aotemaiIndexImg/listIndexImg): type -> [{picture}]. */
        public final JSONObject indexImgs = new JSONObject(true);
        /** The health zone's pictures (healthyIndex): healthyPlayImg, healthyNewImg, healthySellWellImg. */
        public final JSONObject healthyImages = new JSONObject(true);
        /** The class ids the system config puts first in the health zone. */
        public final List<String> configClasses = new ArrayList<>();
        /** Product reviews: productId, accountName, headImage, content, starLevel, commentTime. */
        public final List<JSONObject> comments = new ArrayList<>();
        /** News: id, title, thumbnail, content, link, createTime. */
        public final List<JSONObject> news = new ArrayList<>();
        /** The return rules (news/returnRules): id, title, thumbnail, content, link. */
        public JSONObject returnRules;
        /** The licence pictures (banner paths) by showAddressCode. */
        public final JSONObject licences = new JSONObject(true);
        /** Customer-service IM accounts by business number: no -> accid. */
        public final JSONObject serviceAccounts = new JSONObject(true);
        /** Shares recorded (shareRecord/add): memberId, shareId, time. */
        public final List<JSONObject> shares = new ArrayList<>();
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    private ShopRoutes() {
    }

    /** The shopping data kept beside the state. */
    public static synchronized Data data(State state) {
        Data data = DATA.get(state);
        if (data == null) {
            data = new Data();
            DATA.put(state, data);
        }
        return data;
    }

    public static void register(Router router, State state) {
        Data data = data(state);
        seed(state, data);
        router.add("/front/hotTag/page/*", r -> hotTags(data, r));
        router.add("/front/aotemaiBusiness/getBusinessByLike", r -> shopsByName(state, r));
        router.add("/IMFront/taobao/productList.do", r -> taobao(data, r));
        router.add("/front/product/listProductClass", r -> classTree(state));
        router.add("/front/product/listNextProductClassById/*", r -> classPage(state, data, r));
        router.add("/front/activeProduct/listActive", r -> Envelopes.ok(Envelopes.array(data.activities)));
        router.add("/front/activeProduct/page/*", r -> activeGoods(state, data, r));
        router.add("/front/aotemaiIndexImg/listIndexImg", r -> zonePictures(data, r));
        router.add("/front/product/getStockMultiple", r -> Envelopes.ok(1));
        router.add("/front/messageRemind/add", r -> remind(state, r));
        router.add("/front/product/getProductClassBySystemConfig", r -> configClasses(state, data));
        router.add("/front/product/listChildTree", r -> childTree(state, r));
        router.add("/front/product/healthyIndex", r -> healthyIndex(state, data));
        router.add("/front/product/getDetail/*", r -> detail(state, data, r));
        router.add("/front/productComment/page/*", r -> comments(state, data, r));
        router.add("/front/shareRecord/add", r -> share(state, data, r));
        router.add("/front/businessProduct/supplierProductList", r -> supplier(state, r));
        router.add("/front/businessProduct/getBusinessProductList", r -> shopPage(state, r));
        router.add("/front/aotemaiBusiness/favorite", r -> follow(state, r, true));
        router.add("/front/aotemaiBusiness/deleteFavorite", r -> follow(state, r, false));
        router.add("/commonFront/banner/getBannerList.do", r -> licences(data, r));
        router.add("/appNew!queryAuroraUrl.xhtml", r -> lotteryToken(state, r));
        router.add("/front/news/view/*", r -> newsDetail(data, r));
        router.add("/front/news/page/*", r -> newsPage(data, r));
        router.add("/front/news/returnRules", r -> data.returnRules == null ? Envelopes.fail("暂无退换货规则") : Envelopes.ok(data.returnRules));
        router.add("/front/message/page/*", r -> messagePage(state, r));
        router.add("/front/message/read/*", r -> markRead(state, r));
        router.add("/IMFront/yunxin/queryWaiter.do", r -> waiter(state, data, r));
        router.add("/IMFront/yunxin/queryAuroraCodeByAccId.do", r -> auroraCodeOf(state, data, r));
    }

    // ---- seed ----

    /** Reads the "shop..." keys of seed.json. */
    private static void seed(State state, Data data) {
        JSONObject root;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e.getMessage(), e);
        }
        // a class with "before" goes in front of that class (the home grid shows the first nine)
        for (JSONObject c : objects(root, "shopCategories")) {
            String before = (String) c.remove("before");
            int at = state.categories.indexOf(state.category(before));
            state.categories.add(at < 0 ? state.categories.size() : at, c);
        }
        state.shops.addAll(objects(root, "shopShops"));
        JSONObject serviceNos = root.getJSONObject("shopServiceNos");
        if (serviceNos != null) {
            for (String shopId : serviceNos.keySet()) {
                JSONObject shop = state.shop(shopId);
                if (shop != null) {
                    shop.put("no", serviceNos.getString(shopId));
                }
            }
        }
        state.products.addAll(objects(root, "shopProducts"));
        state.banners.addAll(objects(root, "shopBanners"));
        state.messages.addAll(objects(root, "shopMessages"));
        data.hotTags.addAll(objects(root, "shopHotTags"));
        data.taobao.addAll(objects(root, "shopTaobao"));
        data.activities.addAll(objects(root, "shopActivities"));
        data.activeProducts.addAll(objects(root, "shopActiveProducts"));
        data.comments.addAll(objects(root, "shopComments"));
        data.news.addAll(objects(root, "shopNews"));
        data.returnRules = root.getJSONObject("shopReturnRules");
        putAll(data.indexImgs, root.getJSONObject("shopIndexImgs"));
        putAll(data.healthyImages, root.getJSONObject("shopHealthyImages"));
        putAll(data.licences, root.getJSONObject("shopLicences"));
        putAll(data.serviceAccounts, root.getJSONObject("shopServiceAccounts"));
        JSONObject settings = root.getJSONObject("shopSettings");
        if (settings != null) {
            for (String key : settings.keySet()) {
                state.settings.putIfAbsent(key, settings.get(key));
            }
        }
        JSONArray config = root.getJSONArray("shopConfigClasses");
        if (config != null) {
            for (Object id : config) {
                data.configClasses.add(String.valueOf(id));
            }
        }
    }

    private static List<JSONObject> objects(JSONObject root, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = root.getJSONArray(key);
        if (a != null) {
            for (Object o : a) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source != null) {
            target.putAll(source);
        }
    }

    // ---- helpers ----

    private static int page(Request r, int index, String name, int fallback) {
        return AccountRoutes.parse(r.pathValue(index), r.intParam(name, fallback));
    }

    /** The products on sale (isUse not 0). */
    private static List<JSONObject> onSale(State state) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : state.products) {
            if (!p.containsKey("isUse") || p.getIntValue("isUse") != 0) {
                list.add(p);
            }
        }
        return list;
    }

    private static int stock(JSONObject product) {
        return HomeRoutes.listItem(product).getIntValue("residualQuantity");
    }

    private static String text(JSONObject o, String key, String fallback) {
        Object v = o.get(key);
        return v == null ? fallback : String.valueOf(v);
    }

    private static boolean contains(JSONArray list, String value) {
        if (list == null) {
            return false;
        }
        for (Object o : list) {
            if (String.valueOf(o).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The number the shop is known by: its own "no", or its owner's member number. */
    static String shopNo(State state, JSONObject shop) {
        if (shop.getString("no") != null) {
            return shop.getString("no");
        }
        Member owner = state.member(shop.getString("memberId"));
        return owner == null ? "" : owner.no;
    }

    /** The shop's customer-service phone: its port's, as 供应端管理 saves it, else the shop's own (the self-run shop). */
    static String servicePhone(State state, JSONObject shop) {
        JSONObject port = StoreData.of(state).find("ports", "businessId", shop.getString("id"));
        return port != null ? port.getString("customerServicePhone") : shop.getString("phone");
    }

    private static int productCount(State state, String shopId) {
        int n = 0;
        for (JSONObject p : onSale(state)) {
            if (shopId.equals(p.getString("businessId"))) {
                n++;
            }
        }
        return n;
    }

    private static int fans(JSONObject shop) {
        JSONArray followers = shop.getJSONArray("followers");
        return followers == null ? 0 : followers.size();
    }

    // ---- search ----

    /** /front/hotTag/page/{current}/{size}, type (1 when not sent): the hot words (TagBean, TypeData). */
    static Reply hotTags(Data data, Request r) {
        String type = r.param("type").trim().isEmpty() ? "1" : r.param("type").trim();
        List<JSONObject> tags = new ArrayList<>();
        for (JSONObject t : data.hotTags) {
            if (type.equals(text(t, "type", "1"))) {
                tags.add(Envelopes.obj("id", t.getString("id"), "name", t.getString("name")));
            }
        }
        return Envelopes.ok(Paging.slice(tags, page(r, 0, "current", 1), page(r, 1, "size", 10)));
    }

    /** current, size, like: the shops whose name holds the words (ShopBean). */
    static Reply shopsByName(State state, Request r) {
        String like = r.param("like").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject shop : state.shops) {
            if (like.isEmpty() || shop.getString("name").contains(like)) {
                String id = shop.getString("id");
                found.add(Envelopes.obj("id", id, "businessName", shop.getString("name"),
                        "businessIcon", shop.getString("thumbnail"), "productNum", String.valueOf(productCount(state, id)),
                        "fansNum", String.valueOf(fans(shop))));
            }
        }
        return Envelopes.ok(Paging.slice(found, r.intParam("current", 1), r.intParam("size", 10)));
    }

    /**
     * q, sort (price_asc, price_des, total_sales_des), start_price, end_price, page_no,
     * page_size: the Taobao goods whose title holds q (TaoBaoBean: success, resultList).
     */
    static Reply taobao(Data data, Request r) {
        String q = r.param("q").trim();
        if (q.isEmpty()) {
            return Reply.json(Envelopes.obj("success", false, "msg", "q不能为空", "resultList", null));
        }
        double min = parseDouble(r.param("start_price"), 0);
        double max = parseDouble(r.param("end_price"), 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : data.taobao) {
            double price = item.getDoubleValue("zkFinalPrice");
            if (item.getString("title").contains(q) && (min <= 0 || price >= min) && (max <= 0 || price <= max)) {
                found.add(item);
            }
        }
        String sort = r.param("sort");
        if (sort.startsWith("price_")) {
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(o -> o.getDoubleValue("zkFinalPrice"));
            found.sort("price_des".equals(sort) ? byPrice.reversed() : byPrice);
        } else if ("total_sales_des".equals(sort)) {
            found.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("sales")).reversed());
        }
        JSONArray page = Paging.slice(found, r.intParam("page_no", 1), r.intParam("page_size", 20));
        return Reply.json(Envelopes.obj("success", true, "resultList", page));
    }

    private static double parseDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- categories ----

    private static List<JSONObject> children(State state, String parentId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : state.categories) {
            if (parentId.equals(String.valueOf(c.get("parentId")))) {
                list.add(c);
            }
        }
        return list;
    }

    /** A class with its sub-classes, depth levels down (ProductClassBean, TypeBean). */
    private static JSONObject classNode(State state, JSONObject c, int depth) {
        JSONArray kids = new JSONArray();
        if (depth > 0) {
            for (JSONObject child : children(state, c.getString("id"))) {
                kids.add(classNode(state, child, depth - 1));
            }
        }
        return Envelopes.obj("id", c.getString("id"), "name", c.getString("name"), "picture", c.getString("picture"),
                "isDirectShowProduct", c.getIntValue("isDirectShowProduct"), "listChild", kids);
    }

    /** The class tree, top level first (ProductClassBean). */
    static Reply classTree(State state) {
        JSONArray tree = new JSONArray();
        for (JSONObject c : children(state, "0")) {
            tree.add(classNode(state, c, 2));
        }
        return Envelopes.ok(tree);
    }

    /**
     * /front/product/listNextProductClassById/{current}/{size}, id: one class's page
     * (SecondTypeBean): its sub-classes, pictures and a page of its products.
     */
    static Reply classPage(State state, Data data, Request r) {
        JSONObject c = state.category(r.param("id").trim());
        if (c == null) {
            return Envelopes.fail("分类不存在");
        }
        JSONArray kids = new JSONArray();
        for (JSONObject child : children(state, c.getString("id"))) {
            kids.add(classNode(state, child, 1));
        }
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject p : onSale(state)) {
            if (HomeRoutes.inClass(state, p, c.getString("id"))) {
                goods.add(HomeRoutes.listItem(p));
            }
        }
        JSONObject picture = Envelopes.obj("picture", c.getString("picture"));
        return Envelopes.ok(Envelopes.obj("indexImgVo", picture, "listIndexImgVo", new JSONArray(), "listProductClassVo", kids,
                "listProductFrontVo", Paging.slice(goods, page(r, 0, "current", 1), page(r, 1, "size", 10))));
    }

    /** id: the class's sub-classes, each with its own sub-classes (TypeBean). */
    static Reply childTree(State state, Request r) {
        JSONObject c = state.category(r.param("id").trim());
        if (c == null) {
            return Envelopes.fail("分类不存在");
        }
        return Envelopes.ok(classNode(state, c, 2).getJSONArray("listChild"));
    }

    /** The classes the system config names with their sub-classes, two levels down (TypeBean: id, name, listChild). */
    static Reply configClasses(State state, Data data) {
        JSONArray list = new JSONArray();
        for (String id : data.configClasses) {
            JSONObject c = state.category(id);
            if (c != null) {
                list.add(classNode(state, c, 2));
            }
        }
        return Envelopes.ok(list);
    }

    // ---- activities and zones ----

    /**
     * /front/activeProduct/page/{current}/{size}, activeId (or activeCode): the activity's goods
     * (TemaiBean.ObjBean), the product's fields with the activity's price and number.
     */
    static Reply activeGoods(State state, Data data, Request r) {
        String activeId = r.param("activeId").trim();
        String code = r.param("activeCode").trim();
        JSONObject active = null;
        for (JSONObject a : data.activities) {
            if ((!activeId.isEmpty() && activeId.equals(a.getString("id"))) || (!code.isEmpty() && code.equals(a.getString("code")))) {
                active = a;
            }
        }
        if (active == null) {
            return Envelopes.fail("活动不存在");
        }
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject ap : data.activeProducts) {
            JSONObject p = state.product(ap.getString("productId"));
            if (!active.getString("id").equals(ap.getString("activeId")) || p == null || !onSale(state).contains(p)) {
                continue;
            }
            JSONObject item = HomeRoutes.listItem(p);
            item.put("activeId", active.getIntValue("id"));
            item.put("activeCode", active.getString("code"));
            item.put("specialSellPrice", ap.getDoubleValue("specialSellPrice"));
            item.put("showPrice", ap.getDoubleValue("specialSellPrice"));
            item.put("specialSellNumber", ap.getIntValue("specialSellNumber"));
            item.put("specialSellStartTime", ap.getString("specialSellStartTime"));
            item.put("specialSellEndTime", ap.getString("specialSellEndTime"));
            goods.add(item);
        }
        return Envelopes.ok(Paging.slice(goods, page(r, 0, "current", 1), page(r, 1, "size", 20)));
    }

    /** type: the zone's pictures (PicBean: imgList). */
    static Reply zonePictures(Data data, Request r) {
        JSONArray pictures = data.indexImgs.getJSONArray(r.param("type").trim());
        return Reply.json(Envelopes.obj("success", true, "imgList", pictures == null ? new JSONArray() : pictures));
    }

    /**
     * productId, accountId, beginTime: remind the member when the pre-sale starts. Only a
     * pre-sale (produceType 1) that has not started takes a reminder, once per member.
     */
    static Reply remind(State state, Request r) {
        JSONObject p = state.product(r.param("productId").trim());
        Member m = state.member(r.param("accountId").trim());
        if (p == null || m == null) {
            return Envelopes.fail("参数错误");
        }
        String begin = p.getString("advanceBeginTime");
        if (p.getIntValue("produceType") != 1 || begin == null) {
            return Envelopes.fail("该商品不是预售商品");
        }
        if (begin.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(state.now()))) <= 0) {
            return Envelopes.fail("预售已开始");
        }
        JSONArray reminders = p.getJSONArray("reminders");
        if (reminders == null) {
            reminders = new JSONArray();
            p.put("reminders", reminders);
        }
        if (contains(reminders, m.id)) {
            return Envelopes.fail("已设置过提醒");
        }
        reminders.add(m.id);
        return Envelopes.ok("设置提醒成功，预售开始前将通知您", null);
    }

    /** Whether the product is a pre-sale (produceType 1) whose booking time holds now. */
    static boolean advanceRunning(State state, JSONObject p) {
        String begin = p.getString("advanceBeginTime");
        String end = p.getString("advanceEndTime");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(state.now()));
        return p.getIntValue("produceType") == 1 && begin != null && end != null
                && begin.compareTo(now) <= 0 && now.compareTo(end) <= 0;
    }

    /**
     * The health zone's first page (OptimizationBean.ObjBean): its pictures, the newest and the
     * best-selling health goods (produceType 23) and all of them.
     */
    static Reply healthyIndex(State state, Data data) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject p : onSale(state)) {
            if (p.getIntValue("produceType") == 23) {
                goods.add(HomeRoutes.listItem(p));
            }
        }
        List<JSONObject> newest = new ArrayList<>(goods);
        newest.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        List<JSONObject> best = new ArrayList<>(goods);
        best.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("sales")).reversed());
        JSONObject obj = Envelopes.obj("healthyPlayImg", data.healthyImages.getJSONArray("healthyPlayImg"),
                "healthyNewImg", data.healthyImages.getJSONArray("healthyNewImg"),
                "healthySellWellImg", data.healthyImages.getJSONArray("healthySellWellImg"),
                "newProducts", Paging.slice(newest, 1, 4), "sellWellProducts", Paging.slice(best, 1, 4),
                "manyProducts", Envelopes.array(goods));
        return Envelopes.ok(obj);
    }

    // ---- the product page ----

    /**
     * /front/product/getDetail/{id}, memberId: the product page (ProductDetailBean). Its specs
     * are the product's properties, a rule for each parent; its shop is the seller (no is
     * the number its customer service is found by).
     */
    static Reply detail(State state, Data data, Request r) {
        JSONObject p = state.product(r.pathValue(0));
        if (p == null) {
            return Envelopes.fail("商品不存在");
        }
        // the shop's own form (ModifyProductActivity, ReleaseTemplateContractActivity) sends its shop id as memberId
        boolean own = r.param("memberId").equals(p.getString("businessId"));
        if (p.containsKey("isUse") && p.getIntValue("isUse") == 0 && !own) {
            return Envelopes.fail("商品已下架");
        }
        String id = p.getString("id");
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"id", "title", "businessId", "productClassId", "produceType", "advanceBeginTime",
                "advanceEndTime", "paymentBeginTime", "paymentEndTime", "downpayment", "deductiblePrice", "equityVoucherPoints", "orderGoodsPrice",
                "specialSellStartTime", "specialSellEndTime", "blockNumber", "updateTime", "transactionHash", "blockHash"}) {
            if (p.containsKey(key)) {
                d.put(key, p.get(key));
            }
        }
        d.put("shopId", p.getString("businessId"));
        // the booking page (InfoPayAdvanceActivity) books only while the pre-sale runs
        d.put("isAdvance", advanceRunning(state, p) ? 1 : 0);
        d.put("marketPrice", Money.text(p.getDoubleValue("marketPrice")));
        d.put("spikePrice", Money.text(p.getDoubleValue("spikePrice")));
        d.put("specialSellPrice", Money.text(p.containsKey("specialSellPrice") ? p.getDoubleValue("specialSellPrice") : p.getDoubleValue("spikePrice")));
        d.put("returnUab", p.getDoubleValue("returnUab"));
        JSONObject c = state.category(p.getString("productClassId"));
        d.put("productClassName", c == null ? "" : c.getString("name"));
        // a product the store published keeps its main and detail images (StorePublishRoutes); the
        // detail images follow its text as markup; others show the thumbnail
        JSONArray pictures = p.getJSONArray("pictures");
        JSONArray details = p.getJSONArray("detailImages");
        StringBuilder content = new StringBuilder(text(p, "content", "<p>" + p.getString("title") + "</p>"));
        for (Object path : details == null ? new JSONArray() : details) {
            content.append("<p><img src=\"").append(path).append("\"/></p>");
        }
        d.put("content", content.toString());
        d.put("listFocusPicture", pictures != null && !pictures.isEmpty() ? pictures : new JSONArray(java.util.Collections.<Object>singletonList(
                Envelopes.obj("id", id, "picturePath", p.getString("thumbnail")))));
        d.put("detailsImagePath", details != null && !details.isEmpty() ? details
                : new JSONArray(java.util.Collections.<Object>singletonList(p.getString("thumbnail"))));
        // one rule for each parent the shop named (StorePublishRoutes), in the order sent; sizes with no parent (the seeded ones) are "规格"
        Map<String, JSONObject> rules = new java.util.LinkedHashMap<>();
        JSONArray properties = p.getJSONArray("properties");
        if (properties != null) {
            for (Object o : properties) {
                JSONObject property = (JSONObject) o;
                String parent = text(property, "parent", "");
                JSONObject rule = rules.computeIfAbsent(parent.isEmpty() ? "规格" : parent, name -> Envelopes.obj("id", id + rules.size(),
                        "name", name, "listProductProperty", new JSONArray(), "listChild", new JSONArray()));
                JSONArray sizes = rule.getJSONArray("listProductProperty");
                JSONArray children = rule.getJSONArray("listChild");
                // a pre-sale books its sizes from their stock (PayAdvancePropertyPopwindow reads the special stock)
                boolean advance = p.getIntValue("produceType") == 1;
                sizes.add(Envelopes.obj("id", property.getString("id"), "name", property.getString("name"),
                        "quantity", property.getIntValue("stock"), "isSpecial", advance ? 1 : 0,
                        "specialQuantity", advance ? property.getIntValue("stock") : 0));
                children.add(Envelopes.obj("id", property.getString("id"), "name", property.getString("name"),
                        "quantity", property.getIntValue("stock")));
            }
        }
        // listChild: the same sizes as ModifyProductActivity's SpecificationBean reads them
        d.put("listProductProperty", rules.isEmpty() ? new JSONArray(java.util.Collections.<Object>singletonList(
                Envelopes.obj("id", id + "0", "name", "规格", "listProductProperty", new JSONArray(), "listChild", new JSONArray())))
                : Envelopes.array(rules.values()));
        // what the shop's product forms read back (saved by StorePublishRoutes.putFields)
        if (p.containsKey("costPrice")) {
            d.put("constPrice", Money.text(p.getDoubleValue("costPrice")));
        }
        JSONObject freight = StoreData.of(state).find("freightTemplates", "id", p.getString("freightTemplateId"));
        if (freight != null) {
            d.put("freightTemplateId", freight.getString("id"));
            d.put("freightTemplateName", freight.getString("templateName"));
        }
        d.put("weight", text(p, "weight", ""));
        d.put("searchKey", text(p, "searchKey", ""));
        d.put("toFetch", p.getIntValue("toFetch"));
        d.put("implantationProduct", p.getBooleanValue("implantationProduct"));
        d.put("giveNumber", p.getIntValue("giveNumber"));
        JSONObject template = StoreData.of(state).find("productTemplates", "id", p.getString("templateId"));
        if (template != null) {
            d.put("minReturnUab", template.getDoubleValue("minReturnUab"));
            d.put("maxReturnUab", template.getDoubleValue("maxReturnUab"));
        }
        JSONArray similar = new JSONArray();
        for (JSONObject other : onSale(state)) {
            if (!other.getString("id").equals(id) && similar.size() < 3
                    && String.valueOf(other.get("productClassId")).equals(String.valueOf(p.get("productClassId")))) {
                similar.add(Envelopes.obj("id", other.getString("id"), "title", other.getString("title"),
                        "thumbnail", other.getString("thumbnail"), "spikePrice", Money.text(other.getDoubleValue("spikePrice"))));
            }
        }
        d.put("listSimilarProduct", similar);
        List<JSONObject> reviews = reviews(data, id);
        d.put("listProductCommentVo", Paging.slice(reviews, 1, 2));
        d.put("listCommentTagVo", reviewTags(reviews));
        d.put("productSales", Envelopes.obj("totalSales", p.getIntValue("sales"), "sum", stock(p)));
        JSONObject shop = state.shop(p.getString("businessId"));
        if (shop != null) {
            d.put("shop", Envelopes.obj("id", shop.getString("id"), "no", shopNo(state, shop), "name", shop.getString("name"),
                    "productNum", productCount(state, shop.getString("id")), "freight", 0, "thumbnail", shop.getString("thumbnail"),
                    "shopType", shop.getBooleanValue("isMySystem") ? 1 : 0, "fansNum", String.valueOf(fans(shop))));
        }
        // Favourites are kept in CartStore (added here or from the cart, listed and removed in 我的收藏).
        d.put("isFavorite", CartStore.of(state).favoriteProductIds(r.param("memberId")).contains(id) ? 1 : 0);
        d.put("activeId", 0);
        return Envelopes.ok(d);
    }

    private static List<JSONObject> reviews(Data data, String productId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : data.comments) {
            if (productId.equals(c.getString("productId"))) {
                list.add(Envelopes.obj("accountName", c.getString("accountName"), "headImage", c.getString("headImage"),
                        "content", c.getString("content"), "starLevel", c.getString("starLevel"),
                        "commentTime", c.getString("commentTime"), "listCommentPictureVo", new JSONArray(), "videoPath", null));
            }
        }
        return list;
    }

    /** How many reviews give each star level, highest first (CommentTagBean). */
    private static JSONArray reviewTags(List<JSONObject> reviews) {
        JSONArray tags = new JSONArray();
        for (int star = 5; star >= 1; star--) {
            int n = 0;
            for (JSONObject c : reviews) {
                if (String.valueOf(star).equals(c.getString("starLevel"))) {
                    n++;
                }
            }
            if (n > 0) {
                tags.add(Envelopes.obj("starLevel", String.valueOf(star), "number", String.valueOf(n)));
            }
        }
        return tags;
    }

    /** /front/productComment/page/{page}/{size}/{productId}: a page of its reviews (CommentListBean). */
    static Reply comments(State state, Data data, Request r) {
        String productId = r.pathValue(2);
        if (state.product(productId) == null) {
            return Envelopes.fail("商品不存在");
        }
        List<JSONObject> all = reviews(data, productId);
        return Envelopes.ok(Envelopes.obj("listProductCommentVo", Paging.slice(all, page(r, 0, "start", 1), page(r, 1, "count", 20)),
                "listCommentTagVo", reviewTags(all)));
    }

    /** memberId, shareId (a product or a news id): records the share. */
    static Reply share(State state, Data data, Request r) {
        String shareId = r.param("shareId").trim();
        if (state.member(r.param("memberId").trim()) == null) {
            return Envelopes.fail("会员不存在");
        }
        if (state.product(shareId) == null && news(data, shareId) == null) {
            return Envelopes.fail("分享内容不存在");
        }
        data.shares.add(Envelopes.obj("memberId", r.param("memberId").trim(), "shareId", shareId, "time", state.now()));
        return Envelopes.ok("分享成功", null);
    }

    // ---- supplier shops ----

    /**
     * businessId, memberId, current, size, title: the shop's header (name, icon, fans, whether
     * the member follows it) and a page of its products whose title holds the words
     * (SupplierProductBean).
     */
    static Reply supplier(State state, Request r) {
        JSONObject shop = state.shop(r.param("businessId").trim());
        if (shop == null) {
            return Envelopes.fail("供应端不存在");
        }
        String title = r.param("title").trim();
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject p : onSale(state)) {
            if (shop.getString("id").equals(p.getString("businessId")) && (title.isEmpty() || p.getString("title").contains(title))) {
                products.add(Envelopes.obj("productId", p.getString("id"), "productImage", p.getString("thumbnail"),
                        "productName", p.getString("title"), "quantity", stock(p), "frontShow", 1,
                        "returnUab", Money.text(p.getDoubleValue("returnUab")), "spikePrice", Money.text(p.getDoubleValue("spikePrice"))));
            }
        }
        return Envelopes.ok(Envelopes.obj("businessName", shop.getString("name"), "businessIcon", shop.getString("thumbnail"),
                "scoreComplexLevel", 4.8, "scoreProductDescriptionLevel", 4.8, "scoreBusinessServiceLevel", 4.9,
                "scoreLogisticsLevel", 4.7, "fansNum", fans(shop),
                "isFavorite", contains(shop.getJSONArray("followers"), r.param("memberId").trim()) ? 1 : 0,
                "customerServicePhone", servicePhone(state, shop), "areaName", text(shop, "areaName", ""),
                "createTime", text(shop, "createTime", ""), "businessLicense", text(shop, "businessLicense", ""),
                "products", Paging.slice(products, r.intParam("current", 1), r.intParam("size", 20))));
    }

    /**
     * businessId, memberId, current (from 0), size, title: a shop's page (VirtualShopBean): its
     * name, fans, whether the member follows it and a page of its products (GoodsListBean).
     */
    static Reply shopPage(State state, Request r) {
        JSONObject shop = state.shop(r.param("businessId").trim());
        if (shop == null) {
            return Envelopes.fail("供应端不存在");
        }
        String title = r.param("title").trim();
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject p : onSale(state)) {
            if (shop.getString("id").equals(p.getString("businessId")) && (title.isEmpty() || p.getString("title").contains(title))) {
                products.add(HomeRoutes.listItem(p));
            }
        }
        return Envelopes.ok(Envelopes.obj("businessName", shop.getString("name"), "fansNum", String.valueOf(fans(shop)),
                "isFavorite", contains(shop.getJSONArray("followers"), r.param("memberId").trim()) ? 1 : 0,
                "products", Paging.slice(products, r.intParam("current", 0) + 1, r.intParam("size", 10))));
    }

    /**
     * favorite: businessId, memberId follows the shop; deleteFavorite: businessIds (comma
     * separated), memberId stops following them.
     */
    static Reply follow(State state, Request r, boolean add) {
        Member m = state.member(r.param("memberId").trim());
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        String ids = add ? r.param("businessId") : r.param("businessIds");
        List<JSONObject> shops = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject shop = state.shop(id.trim());
            if (shop == null) {
                return Envelopes.fail("供应端不存在");
            }
            shops.add(shop);
        }
        for (JSONObject shop : shops) {
            JSONArray followers = shop.getJSONArray("followers");
            if (followers == null) {
                followers = new JSONArray();
                shop.put("followers", followers);
            }
            if (add && contains(followers, m.id)) {
                return Envelopes.fail("您已关注该供应端");
            }
            if (add) {
                followers.add(m.id);
            } else {
                followers.remove(m.id);
            }
        }
        return Envelopes.ok(add ? "关注成功" : "取消关注成功", null);
    }

    // ---- licences, lottery, news ----

    /** appName, showAddressCode, sign: the pictures shown there (data.bannerList[].bannerPath). */
    static Reply licences(Data data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        if (r.param("appName").isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "appName不能为空");
        }
        JSONArray list = new JSONArray();
        JSONArray paths = data.licences.getJSONArray(r.param("showAddressCode").trim());
        if (paths != null) {
            for (Object path : paths) {
                list.add(Envelopes.obj("bannerPath", path));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("bannerList", list));
    }

    /** number, appKey: the token (in error, count 1) that opens the member's egg-smash page. */
    static Reply lotteryToken(State state, Request r) {
        if (r.param("appKey").isEmpty()) {
            return Envelopes.aurora(0, "appKey不能为空", null);
        }
        Member m = CommonFront.member(state, r, "number");
        if (m == null) {
            return Envelopes.aurora(0, "用户名未注册", null);
        }
        return Envelopes.aurora(1, Signs.md5("lottery:" + m.no), null);
    }

    private static JSONObject news(Data data, String id) {
        for (JSONObject n : data.news) {
            if (n.getString("id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** /front/news/view/{id}: one article (NewsBean). */
    static Reply newsDetail(Data data, Request r) {
        JSONObject n = news(data, r.pathValue(0));
        return n == null ? Envelopes.fail("资讯不存在") : Envelopes.ok(n);
    }

    /** /front/news/page/{current}/{size}: the articles, newest first. */
    static Reply newsPage(Data data, Request r) {
        List<JSONObject> all = new ArrayList<>(data.news);
        all.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        return Envelopes.ok(Paging.slice(all, page(r, 0, "current", 1), page(r, 1, "size", 20)));
    }

    // ---- messages and IM ----

    /**
     * /front/message/page/{current}/{size}, type, accountId: the member's messages of that type,
     * or, with no accountId, those sent to everyone (MessageBean.ObjBean), newest first.
     */
    static Reply messagePage(State state, Request r) {
        String type = r.param("type").trim();
        String accountId = r.param("accountId").trim();
        if (!accountId.isEmpty() && state.member(accountId) == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : state.messages) {
            if (type.equals(String.valueOf(m.get("type"))) && accountId.equals(text(m, "memberId", ""))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray list = new JSONArray();
        for (Object o : Paging.slice(found, page(r, 0, "current", 1), page(r, 1, "size", 20))) {
            JSONObject m = (JSONObject) o;
            list.add(Envelopes.obj("id", m.getString("id"), "title", m.getString("title"), "content", m.getString("content"),
                    "createTime", format.format(new java.util.Date(m.getLongValue("createTime"))),
                    "poname", text(m, "poname", ""), "poid", text(m, "poid", "")));
        }
        return Envelopes.ok(list);
    }

    /** /front/message/read/{accountId}/{id}: the member has read the message. */
    static Reply markRead(State state, Request r) {
        String accountId = r.pathValue(0);
        if (state.member(accountId) == null) {
            return Envelopes.fail("会员不存在");
        }
        for (JSONObject m : state.messages) {
            if (r.pathValue(1).equals(m.getString("id"))) {
                String to = text(m, "memberId", "");
                if (to.equals(accountId)) {
                    m.put("read", true);
                } else if (to.isEmpty()) {
                    JSONArray readBy = m.getJSONArray("readBy");
                    if (readBy == null) {
                        readBy = new JSONArray();
                        m.put("readBy", readBy);
                    }
                    if (!contains(readBy, accountId)) {
                        readBy.add(accountId);
                    }
                } else {
                    return Envelopes.fail("消息不存在");
                }
                return Envelopes.ok(null);
            }
        }
        return Envelopes.fail("消息不存在");
    }

    /**
     * businessAuroraCode, sign (IM): the IM account of the business's customer service: its
     * service account, else the owner's own account, else data null (no service).
     */
    static Reply waiter(State state, Data data, Request r) {
        Reply error = CommonFront.imSignError(r);
        if (error != null) {
            return error;
        }
        String no = r.param("businessAuroraCode").trim();
        String accid = data.serviceAccounts.getString(no);
        if (accid == null && !no.isEmpty() && state.memberByNo(no) != null) {
            accid = "wdxt" + no;
        }
        if (accid == null) {
            return Envelopes.commonOk(null);
        }
        return Envelopes.commonOk(Envelopes.obj("accid", accid));
    }

    /**
     * accid, sign (IM): the number behind a chat account: a shop's customer service gives the
     * shop's number, a member's account ("wdxt" + number) the member's.
     */
    static Reply auroraCodeOf(State state, Data data, Request r) {
        Reply error = CommonFront.imSignError(r);
        if (error != null) {
            return error;
        }
        String accid = r.param("accid").trim();
        for (String no : data.serviceAccounts.keySet()) {
            if (accid.equals(data.serviceAccounts.getString(no))) {
                return Envelopes.commonOk(Envelopes.obj("auroraCode", no));
            }
        }
        Member m = accid.startsWith("wdxt") ? state.memberByNo(accid.substring(4)) : null;
        return m == null ? Envelopes.commonFail(Envelopes.NOT_FOUND, "聊天账号不存在") : Envelopes.commonOk(Envelopes.obj("auroraCode", m.no));
    }
}
