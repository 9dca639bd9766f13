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
 * the first time it is asked for. Read it under the State's lock, as the handlers do.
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
    /**
     * The region tree of the app's address picker (assets/city.json: province, city, county ids
     * and names), seed "addressRegions"; searched after the state's own regions.
     */
    public final JSONArray addressRegions = new JSONArray();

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
            JSONArray regions = root.getJSONArray("addressRegions");
            if (regions != null) {
                addressRegions.addAll(regions);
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
