// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery addresses (address/AddressActivity, ManagerActivity, IncreaseActivity; the checkout's
 * address picker). Kept in {@link CartStore#addresses}; the region names come from the state's
 * region tree by id. A member has at most one default address ("y" from the app, kept as "1").
 */
public final class AddressRoutes {
    private AddressRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/address/page/*", r -> page(state, r));
        router.add("/front/address/get/*", r -> get(state, r));
        router.add("/front/address/add", r -> save(state, r, null));
        router.add("/front/address/edit", r -> save(state, r, r.param("id")));
        router.add("/front/address/editFordef", r -> makeDefault(state, r));
        router.add("/front/address/delete/*", r -> delete(state, r));
    }

    /** An address as the app's address beans read it (ids as numbers, names resolved). */
    public static JSONObject addressVo(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getString("id"));
        o.put("name", a.getString("name"));
        o.put("mobile", a.getString("mobile"));
        o.put("provinceId", number(a.getString("provinceId")));
        o.put("provinceName", a.getString("provinceName"));
        o.put("cityId", number(a.getString("cityId")));
        o.put("cityName", a.getString("cityName"));
        o.put("regionId", number(a.getString("regionId")));
        o.put("regionName", a.getString("regionName"));
        o.put("townId", number(a.getString("townId")));
        o.put("townName", a.getString("townName") == null ? "" : a.getString("townName"));
        o.put("address", a.getString("address"));
        o.put("isDefault", "1".equals(a.getString("isDefault")) ? "y" : "n");
        return o;
    }

    /** Province, city, county, town and street in one text, as the app's address screens join them. */
    public static String fullAddress(JSONObject a) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"provinceName", "cityName", "regionName", "townName", "address"}) {
            sb.append(a.getString(key) == null ? "" : a.getString(key));
        }
        return sb.toString();
    }

    static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** /page/{current}/{size}/{memberId}: the default address first (AddressBean). */
    static Reply page(State state, Request r) {
        String memberId = r.pathValue(2);
        if (state.member(memberId) == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : CartStore.of(state).addresses(memberId)) {
            if ("1".equals(a.getString("isDefault"))) {
                all.add(0, addressVo(a));
            } else {
                all.add(addressVo(a));
            }
        }
        return Envelopes.ok(Paging.slice(all, OrderRoutes.parse(r.pathValue(0)), OrderRoutes.parse(r.pathValue(1))));
    }

    static JSONObject owned(State state, String id, String memberId) {
        JSONObject a = CartStore.of(state).address(id);
        return a != null && String.valueOf(a.get("memberId")).equals(memberId) ? a : null;
    }

    /** /get/{id}/{memberId}: AddressOne. */
    static Reply get(State state, Request r) {
        JSONObject a = owned(state, r.pathValue(0), r.pathValue(1));
        return a == null ? Envelopes.fail("地址不存在") : Envelopes.ok(addressVo(a));
    }

    /**
     * accountId (member id), Name, mobile, provinceId, cityId, regionId, townId, address,
     * isDefault ("y"/"n"): adds an address, or (edit) changes the one with this id.
     */
    static Reply save(State state, Request r, String id) {
        String memberId = r.param("accountId");
        if (state.member(memberId) == null) {
            return Envelopes.fail("会员不存在");
        }
        String name = r.param("Name").trim();
        String mobile = r.param("mobile").trim();
        String detail = r.param("address").trim();
        if (name.isEmpty()) {
            return Envelopes.fail("请输入收货人姓名");
        }
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return Envelopes.fail("联系电话格式不正确");
        }
        JSONObject[] region = region(state.regions, r);
        if (region == null) {
            return Envelopes.fail("请选择您的省市区");
        }
        JSONObject province = region[0];
        JSONObject city = region[1];
        JSONObject county = region[2];
        if (detail.isEmpty()) {
            return Envelopes.fail("请输入详细地址");
        }
        JSONObject town = child(county.getJSONArray("hometown"), r.param("townId"));
        CartStore store = CartStore.of(state);
        JSONObject a;
        if (id == null) {
            a = new JSONObject(true);
            a.put("id", state.newId());
            a.put("memberId", memberId);
            store.addresses.add(a);
        } else {
            a = owned(state, id, memberId);
            if (a == null) {
                return Envelopes.fail("地址不存在");
            }
        }
        a.put("name", name);
        a.put("mobile", mobile);
        a.put("provinceId", province.getString("id"));
        a.put("provinceName", province.getString("name"));
        a.put("cityId", city.getString("id"));
        a.put("cityName", city.getString("name"));
        a.put("regionId", county.getString("id"));
        a.put("regionName", county.getString("name"));
        a.put("townId", town == null ? "" : town.getString("id"));
        a.put("townName", town == null ? "" : town.getString("name"));
        a.put("address", detail);
        boolean makeDefault = "y".equals(r.param("isDefault")) || store.addresses(memberId).size() == 1;
        if (makeDefault) {
            setDefault(store, memberId, a);
        } else {
            a.put("isDefault", "0");
        }
        return Envelopes.ok(id == null ? "添加成功" : "修改成功", null);
    }

    /** Province, city and county of the request's ids in this tree, or null. */
    static JSONObject[] region(JSONArray tree, Request r) {
        JSONObject province = child(tree, r.param("provinceId"));
        JSONObject city = province == null ? null : child(province.getJSONArray("city"), r.param("cityId"));
        JSONObject county = city == null ? null : child(city.getJSONArray("county"), r.param("regionId"));
        return county == null ? null : new JSONObject[]{province, city, county};
    }

    static void setDefault(CartStore store, String memberId, JSONObject chosen) {
        for (JSONObject other : store.addresses(memberId)) {
            other.put("isDefault", other == chosen ? "1" : "0");
        }
    }

    static JSONObject child(JSONArray list, String id) {
        if (list == null || id == null || id.isEmpty()) {
            return null;
        }
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            if (id.equals(item.getString("id"))) {
                return item;
            }
        }
        return null;
    }

    /** id, memberId, isDefault: makes the address the member's default. */
    static Reply makeDefault(State state, Request r) {
        JSONObject a = owned(state, r.param("id"), r.param("memberId"));
        if (a == null) {
            return Envelopes.fail("地址不存在");
        }
        setDefault(CartStore.of(state), r.param("memberId"), a);
        return Envelopes.ok("设置成功", null);
    }

    /** /delete/{id}/{memberId}: removes the address (the next one becomes default if it was). */
    static Reply delete(State state, Request r) {
        CartStore store = CartStore.of(state);
        JSONObject a = owned(state, r.pathValue(0), r.pathValue(1));
        if (a == null) {
            return Envelopes.fail("地址不存在");
        }
        store.addresses.remove(a);
        List<JSONObject> left = store.addresses(r.pathValue(1));
        if ("1".equals(a.getString("isDefault")) && !left.isEmpty()) {
            setDefault(store, r.pathValue(1), left.get(0));
        }
        return Envelopes.ok("删除成功", null);
    }
}
