// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart tab (tab/CartFragment, tab/model/CartModel): the member's cart lines grouped by shop
 * (CartBean), for the normal cart and the equity-voucher cart.
 */
public final class CartRoutes {
    private CartRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/cart/list/*", r -> list(state, r, CartItem.NORMAL));
        router.add("/front/shoppingCartEquityVoucherPoints/list/*", r -> list(state, r, CartItem.VOUCHER));
    }

    /** /.../list/{memberId}: obj is one entry per shop (businessId, shopName, isSelected) with its produceList. */
    static Reply list(State state, Request r, int kind) {
        String memberId = r.pathValue(0);
        if (state.member(memberId) == null) {
            return Envelopes.fail("会员不存在");
        }
        return Envelopes.ok(groups(state, state.cart(memberId, kind)));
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

    /** One cart line (CartBean.ObjBean): the product and spec it names, at the spec's price and stock. */
    public static JSONObject line(State state, CartItem item, JSONObject product) {
        JSONObject property = state.property(product, item.propertyId);
        double price = property != null ? property.getDoubleValue("price") : product.getDoubleValue("spikePrice");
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
        o.put("activeId", 0);
        o.put("isActiveEnable", 0);
        o.put("isSpecial", 0);
        o.put("giveNumber", 0);
        o.put("toFetch", 0);
        return o;
    }
}
