// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2, the contract plaza (tab/ContractPlazaFragment, center/plaza/*): the plaza's contract list,
 * its own contracts and the deals the stores published (StoreContractRoutes).
 * Contract status: "0" ongoing, "1" not started, "2" / "3" / "4" ended; type 0 ordinary, 1 product.
 */
public final class PlazaRoutes {
    private PlazaRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/contract/aotemaiInforamtionDeal/getSquareVoList", r -> squareList(state, r));
    }

    /**
     * current, size, consumerId (the member number), and the filters title (part of the title),
     * status, type, cityName, provinceName (each left out when empty): obj is the page's list.
     */
    static Reply squareList(State state, Request r) {
        if (CommonFront.member(state, r, "consumerId") == null) {
            return Envelopes.fail("会员不存在，请重新登录");
        }
        int current = r.intParam("current", 1);
        int size = r.intParam("size", 20);
        if (current < 1 || size < 1) {
            return Envelopes.fail("分页参数错误");
        }
        String title = r.param("title").trim();
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(state.contracts);
        all.addAll(StoreContractRoutes.plazaDeals(StoreData.of(state)));
        for (JSONObject c : all) {
            if (!matches(c, "status", r.param("status")) || !matches(c, "type", r.param("type"))
                    || !matches(c, "cityName", r.param("cityName")) || !matches(c, "provinceName", r.param("provinceName"))) {
                continue;
            }
            if (!title.isEmpty() && !String.valueOf(c.get("title")).contains(title)) {
                continue;
            }
            found.add(c);
        }
        return Envelopes.ok(Paging.slice(found, current, size));
    }

    private static boolean matches(JSONObject contract, String field, String wanted) {
        return wanted.trim().isEmpty() || wanted.trim().equals(String.valueOf(contract.get(field)));
    }
}
