// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart tab (tab/CartFragment, tab/model/CartModel): the member's cart lines grouped by shop
 * (CartBean), for the normal cart and the equity-voucher cart; adding, ticking, deleting and
 * moving lines to the favourites. Also registers the rest of the cart area: checkout, payment and
 * orders ({@link OrderRoutes}), addresses ({@link AddressRoutes}) and after-sales
 * ({@link AfterSaleRoutes}).
 */
public final class CartRoutes {
    private CartRoutes() {
    }

    public static void register(Router router, State state) {
        CartStore.of(state);
        router.add("/front/cart/list/*", r -> list(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/list/*", r -> list(state, r, CartItem.VOUCHER));
        router.add("/front/cart/add", r -> add(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/add", r -> add(state, r, CartItem.VOUCHER));
        router.add("/front/cart/selected", r -> selected(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/selected", r -> selected(state, r, CartItem.VOUCHER));
        router.add("/front/cart/selectedAll/*", r -> selectedAll(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/selectedAll/*", r -> selectedAll(state, r, CartItem.VOUCHER));
        router.add("/front/cart/delete/*", r -> delete(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/delete/*", r -> delete(state, r, CartItem.VOUCHER));
        router.add("/front/cart/count/*", r -> count(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/count/*", r -> count(state, r, CartItem.VOUCHER));
        router.add("/front/favorite/add/*", r -> favorite(state, r));
        OrderRoutes.register(router, state);
        AddressRoutes.register(router, state);
        AfterSaleRoutes.register(router, state);
        PayPasswordRoutes.register(router, state);
        CouponOrderRoutes.register(router, state);
    }

    /** /.../list/{memberId}: obj is one entry per shop (businessId, shopName, isSelected) with its produceList. */
    static Reply list(State state, Request r, int kind) {
        String memberId = r.pathValue(0);
        if (state.member(memberId) == null) {
            return Envelopes.fail("会员不存在");
        }
        return Envelopes.ok(groups(state, state.cart(memberId, kind)));
    }

    /**
     * Two callers: the product page adds a line (memberId, productId, productPropertyId, quantity;
     * the same product and spec already in the cart gets the quantity added), the cart's stepper
     * sets a line's quantity (id, quantity).
     */
    static Reply add(State state, Request r, int kind) {
        int quantity = r.intParam("quantity", 0);
        if (quantity < 1) {
            return Envelopes.fail("购买数量不能小于1");
        }
        if (!r.param("id").isEmpty()) {
            CartItem item = item(state, r.param("id"), kind);
            if (item == null) {
                return Envelopes.fail("购物车商品不存在");
            }
            JSONObject property = state.property(state.product(item.productId), item.propertyId);
            if (property != null && quantity > property.getIntValue("stock")) {
                return Envelopes.fail("库存不足");
            }
            item.quantity = quantity;
            return Envelopes.ok("修改成功", null);
        }
        String memberId = r.param("memberId");
        if (state.member(memberId) == null) {
            return Envelopes.fail("请先登录");
        }
        JSONObject product = state.product(r.param("productId"));
        if (product == null) {
            return Envelopes.fail("商品不存在");
        }
        if (product.containsKey("isUse") && product.getIntValue("isUse") == 0) {
            return Envelopes.fail("商品已下架");
        }
        String propertyId = r.param("productPropertyId");
        JSONObject property = state.property(product, propertyId);
        if (property == null) {
            return Envelopes.fail("请选择商品规格");
        }
        CartItem line = null;
        for (CartItem item : state.cart(memberId, kind)) {
            if (item.productId.equals(product.getString("id")) && propertyId.equals(item.propertyId)) {
                line = item;
            }
        }
        int total = quantity + (line == null ? 0 : line.quantity);
        if (total > property.getIntValue("stock")) {
            return Envelopes.fail("库存不足");
        }
        if (line == null) {
            line = new CartItem();
            line.id = state.newId();
            line.memberId = memberId;
            line.kind = kind;
            line.productId = product.getString("id");
            line.propertyId = propertyId;
            line.createTime = state.now();
            state.cartItems.add(line);
        }
        line.quantity = total;
        line.selected = true;
        return Envelopes.ok("加入购物车成功", null);
    }

    /** id, isSelected ("1"/"0"), memberId: ticks or unticks one line. */
    static Reply selected(State state, Request r, int kind) {
        CartItem item = item(state, r.param("id"), kind);
        if (item == null || !item.memberId.equals(r.param("memberId"))) {
            return Envelopes.fail("购物车商品不存在");
        }
        item.selected = "1".equals(r.param("isSelected"));
        return Envelopes.ok(null);
    }

    /** /selectedAll/{memberId}/{isSelected}, businessId optional: every line, or one shop's lines. */
    static Reply selectedAll(State state, Request r, int kind) {
        String memberId = r.pathValue(0);
        if (state.member(memberId) == null) {
            return Envelopes.fail("会员不存在");
        }
        String shopId = r.param("businessId");
        for (CartItem item : state.cart(memberId, kind)) {
            JSONObject product = state.product(item.productId);
            if (shopId.isEmpty() || (product != null && shopId.equals(product.getString("businessId")))) {
                item.selected = "1".equals(r.pathValue(1));
            }
        }
        return Envelopes.ok(null);
    }

    /** /delete/{memberId}/{ids}: removes the member's lines with these ids (comma separated). */
    static Reply delete(State state, Request r, int kind) {
        String memberId = r.pathValue(0);
        List<String> ids = java.util.Arrays.asList(r.pathValue(1).split(","));
        int removed = 0;
        for (CartItem item : state.cart(memberId, kind)) {
            if (ids.contains(item.id)) {
                state.cartItems.remove(item);
                removed++;
            }
        }
        return removed > 0 ? Envelopes.ok("删除成功", null) : Envelopes.fail("请选择删除商品");
    }

    /** /count/{memberId}: the number of pieces in the cart. */
    static Reply count(State state, Request r, int kind) {
        int count = 0;
        for (CartItem item : state.cart(r.pathValue(0), kind)) {
            count += item.quantity;
        }
        return Envelopes.ok(count);
    }

    /**
     * /favorite/add/{productIds}/{memberId}: productIds comma separated; with none the path folds to
     * /favorite/add/{memberId}.
     */
    static Reply favorite(State state, Request r) {
        boolean none = r.pathValues().size() < 2;
        String memberId = none ? r.pathValue(0) : r.pathValue(1);
        if (state.member(memberId) == null) {
            return Envelopes.fail("请先登录");
        }
        if (none) {
            return Envelopes.fail("请选择商品");
        }
        int added = 0;
        for (String productId : r.pathValue(0).split(",")) {
            if (state.product(productId) != null && CartStore.of(state).addFavorite(memberId, productId, state.now())) {
                added++;
            }
        }
        return Envelopes.ok(added > 0 ? "收藏成功" : "已收藏", null);
    }

    static CartItem item(State state, String id, int kind) {
        for (CartItem item : state.cartItems) {
            if (item.kind == kind && item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Cart lines grouped by shop, in the order the shops first appear. */
    public static JSONArray groups(State state, List<CartItem> items) {
        Map<String, JSONObject> byShop = new LinkedHashMap<>();
        for (CartItem item : items) {
            JSONObject product = state.product(item.productId);
            if (product == null) {
                continue;
            }
            String shopId = product.getString("businessId");
            JSONObject group = byShop.get(shopId);
            if (group == null) {
                JSONObject shop = state.shop(shopId);
                group = Envelopes.obj("businessId", shopId, "shopName", shop == null ? "我的系统" : shop.getString("name"),
                        "isSelected", 1, "produceList", new JSONArray());
                byShop.put(shopId, group);
            }
            group.getJSONArray("produceList").add(line(state, item, product));
            if (!item.selected) {
                group.put("isSelected", 0);
            }
        }
        return new JSONArray(new java.util.ArrayList<Object>(byShop.values()));
    }

    /** One cart line (CartBean.ObjBean): the product and spec it names, at the product's price and the spec's stock. */
    public static JSONObject line(State state, CartItem item, JSONObject product) {
        JSONObject property = state.property(product, item.propertyId);
        double price = OrderRoutes.price(product);
        int stock = property != null ? property.getIntValue("stock") : 0;
        JSONObject o = new JSONObject(true);
        o.put("id", item.id);
        o.put("productId", item.productId);
        o.put("productName", product.getString("title"));
        o.put("productPropertyId", item.propertyId);
        o.put("propertyName", property != null ? property.getString("name") : "");
        o.put("thumbnail", product.getString("thumbnail"));
        o.put("businessId", product.getString("businessId"));
        o.put("price", price);
        o.put("spikePrice", price);
        o.put("showPrice", price);
        o.put("activityPrice", price);
        o.put("specialSellPrice", price);
        o.put("orderGoodsPrice", product.getDoubleValue("orderGoodsPrice"));
        o.put("equityVoucherPoints", product.getIntValue("equityVoucherPoints"));
        o.put("quantity", item.quantity);
        o.put("showQuantity", item.quantity);
        o.put("stockQuantity", stock);
        o.put("specialQuantity", 0);
        o.put("isSelected", item.selected ? 1 : 0);
        o.put("isUse", product.containsKey("isUse") ? product.getIntValue("isUse") : 1);
        o.put("produceType", product.getIntValue("produceType"));
        // a special sale's line (produceType 2) goes out of sale when its end time has passed
        o.put("specialSellEndTime", product.getString("specialSellEndTime"));
        o.put("activeId", 0);
        o.put("isActiveEnable", 0);
        o.put("isSpecial", 0);
        o.put("giveNumber", 0);
        o.put("toFetch", 0);
        return o;
    }
}
