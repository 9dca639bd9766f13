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
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the cart, checkout, order and after-sales paths keep beside {@link State}'s carts and
 * orders: delivery addresses, favourites, after-sales (return) requests, reviews and coupon
 * orders. One per State, seeded from seed.json's "addresses" (and the other keys named below)
 * when the cart routes are registered. Its seed "voucherProducts" (the equity-voucher zone's
 * goods, produceType 23) join the state's products. Read it under the State's lock, as the
 * handlers do.
 */
public final class CartStore {
    private static final Map<State, CartStore> STORES = new WeakHashMap<>();

    /**
     * Delivery addresses (AddressOne.ObjBean / CloseBean.AddressBean fields): id, memberId, name,
     * mobile, provinceId, provinceName, cityId, cityName, regionId, regionName, townId, townName,
     * address, isDefault ("1" for the member's default).
     */
    public final List<JSONObject> addresses = new ArrayList<>();
    /** Favourite products: memberId, productId, createTime. */
    public final List<JSONObject> favorites = new ArrayList<>();
    /** After-sales requests (see {@link AfterSaleRoutes} for their fields). */
    public final List<JSONObject> returns = new ArrayList<>();
    /** Reviews: id, memberId, productId, orderItemId, content, starLevel, the three scores, commentPictureIds, videoId. */
    public final List<JSONObject> comments = new ArrayList<>();
    /** Uploaded files: id, kind (comment, video, evidence, return), fileName, size. */
    public final List<JSONObject> uploads = new ArrayList<>();
    /** Coupons on sale: id, shopId, name, subtitle, thumbnail, price, marketPrice, endTime, remark, services (seed "coupons"). */
    public final List<JSONObject> coupons = new ArrayList<>();
    /** The coupon shops' details by shop id: address, mobile, latitude, longitude, remark, pictures (seed "couponShops"). */
    public final List<JSONObject> couponShops = new ArrayList<>();

    private CartStore() {
    }

    /** The store of this state (seeded on first use). */
    public static CartStore of(State state) {
        synchronized (STORES) {
            CartStore store = STORES.get(state);
            if (store == null) {
                store = new CartStore();
                store.seed(state);
                STORES.put(state, store);
            }
            return store;
        }
    }

    private void seed(State state) {
        try (InputStream in = CartStore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            JSONObject root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            JSONArray seeded = root.getJSONArray("addresses");
            if (seeded != null) {
                for (Object o : seeded) {
                    JSONObject address = (JSONObject) o;
                    if (!address.containsKey("id")) {
                        address.put("id", state.newId());
                    }
                    addresses.add(address);
                }
            }
            JSONArray voucherProducts = root.getJSONArray("voucherProducts");
            if (voucherProducts != null) {
                for (Object o : voucherProducts) {
                    if (state.product(((JSONObject) o).getString("id")) == null) {
                        state.products.add((JSONObject) o);
                    }
                }
            }
            for (String key : new String[]{"coupons", "couponShops"}) {
                JSONArray list = root.getJSONArray(key);
                for (Object o : list == null ? new JSONArray() : list) {
                    ("coupons".equals(key) ? coupons : couponShops).add((JSONObject) o);
                }
            }
            for (Order order : state.orders) {
                for (Order.Line line : order.lines) {
                    if (line.id == null) {
                        line.id = state.newId();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e.getMessage(), e);
        }
    }

    // ---- addresses ----

    public List<JSONObject> addresses(String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addresses) {
            if (String.valueOf(a.get("memberId")).equals(memberId)) {
                list.add(a);
            }
        }
        return list;
    }

    public JSONObject address(String id) {
        for (JSONObject a : addresses) {
            if (String.valueOf(a.get("id")).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The member's default address, else the first one, else null. */
    public JSONObject defaultAddress(String memberId) {
        List<JSONObject> list = addresses(memberId);
        for (JSONObject a : list) {
            if ("1".equals(a.getString("isDefault"))) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- after-sales, reviews, uploads, coupon orders ----

    public JSONObject returnRequest(String id) {
        return byId(returns, id);
    }

    public JSONObject coupon(String id) {
        return byId(coupons, id);
    }

    public JSONObject couponShop(String id) {
        return byId(couponShops, id);
    }

    /** Keeps an uploaded file's name and size under this id and gives the id back. */
    public String upload(String kind, Request.Upload file, String id) {
        uploads.add(Envelopes.obj("id", id, "kind", kind, "fileName", file.fileName, "size", file.bytes.length));
        return id;
    }

    private static JSONObject byId(List<JSONObject> list, String id) {
        for (JSONObject o : list) {
            if (String.valueOf(o.get("id")).equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---- favourites ----

    /** Adds the product to the member's favourites; false when it was there already. */
    public boolean addFavorite(String memberId, String productId, long time) {
        for (JSONObject f : favorites) {
            if (memberId.equals(f.getString("memberId")) && productId.equals(f.getString("productId"))) {
                return false;
            }
        }
        favorites.add(Envelopes.obj("memberId", memberId, "productId", productId, "createTime", time));
        return true;
    }

    public List<String> favoriteProductIds(String memberId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject f : favorites) {
            if (memberId.equals(f.getString("memberId"))) {
                ids.add(f.getString("productId"));
            }
        }
        return ids;
    }
}
