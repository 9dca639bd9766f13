// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Product credit (brand operator, center/credit/*): the operator's shop address ("creditShops",
 * one per member number; CenterRoutes' queryCreditInfo.do reports it through {@link #address})
 * and whether a gift is waiting ("creditGifts": auroraCode, received Y/N).
 */
public final class StoreCreditRoutes {
    private StoreCreditRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/commonFront/credit/updateCreditInfo.do", r -> updateAddress(state, data, r));
        router.add("/commonFront/credit/queryIsReceive.do", r -> isReceive(state, data, r));
    }

    /** The member's brand-operator address as queryCreditInfo.do sends it (empty names when none). */
    public static JSONObject address(State state, Member m) {
        JSONObject shop = StoreData.of(state).find("creditShops", "auroraCode", m.no);
        JSONObject o = Envelopes.obj("provinceName", "", "cityName", "", "areaName", "", "streetAddress", "");
        if (shop != null) {
            o.putAll(StoreData.pick(shop, "provinceName", "cityName", "areaName", "streetAddress", "realName", "memberMibile"));
        }
        return o;
    }

    /** The name of the region with this id anywhere in the region tree, or null. */
    static String regionName(JSONArray level, String id) {
        if (level == null || id == null) {
            return null;
        }
        for (Object o : level) {
            JSONObject region = (JSONObject) o;
            if (id.equals(region.getString("id"))) {
                return region.getString("name");
            }
            for (String below : new String[]{"city", "county", "hometown"}) {
                String name = regionName(region.getJSONArray(below), id);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * auroraCode, realName, memberMobile, provinceId, cityId, areaId, streetAddress, sign: sets the
     * brand operator's shop address (each part required, the region ids known).
     */
    static Reply updateAddress(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        if (!"SUCCESS".equals(m.creditStatus)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您还不是品牌运营商");
        }
        String province = regionName(state.regions, r.param("provinceId"));
        String city = regionName(state.regions, r.param("cityId"));
        String area = regionName(state.regions, r.param("areaId"));
        if (province == null || city == null || area == null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请选择正确的省市区");
        }
        if (r.param("realName").trim().isEmpty() || r.param("memberMobile").trim().isEmpty() || r.param("streetAddress").trim().isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "地址信息不完整");
        }
        JSONObject shop = data.find("creditShops", "auroraCode", m.no);
        if (shop == null) {
            shop = Envelopes.obj("auroraCode", m.no);
            data.list("creditShops").add(shop);
        }
        shop.put("realName", r.param("realName").trim());
        shop.put("memberMibile", r.param("memberMobile").trim());
        shop.put("provinceId", r.param("provinceId"));
        shop.put("cityId", r.param("cityId"));
        shop.put("areaId", r.param("areaId"));
        shop.put("provinceName", province);
        shop.put("cityName", city);
        shop.put("areaName", area);
        shop.put("streetAddress", r.param("streetAddress").trim());
        return Envelopes.commonOk(null);
    }

    /** auroraCode, sign: isReceive Y when a gift waits for the brand operator. */
    static Reply isReceive(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject gift = data.find("creditGifts", "auroraCode", m.no);
        return Envelopes.commonOk(Envelopes.obj("isReceive", gift != null && "N".equals(gift.getString("received")) ? "Y" : "N"));
    }
}
