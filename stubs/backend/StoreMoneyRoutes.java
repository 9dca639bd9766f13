// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's money: the grants of its shop ("grants": statusType 0 received, 1 waiting to be
 * activated; CountLogActivity), the service port's withdrawals ("withdrawals") and the service
 * port's health-optimisation profit ("profits", editType PLUS earned / LESS paid out).
 */
final class StoreMoneyRoutes {
    private StoreMoneyRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/front/grant/page", r -> grants(data, r));
        router.add("/front/grant/toWallet", r -> toWallet(state, data, r));
        router.add("/commonFront/withdraw/queryServerPortWithdrawList.do", r -> withdrawals(state, data, r, "SERVER"));
        router.add("/commonFront/withdraw/querySupplyPortWithdrawList.do", r -> withdrawals(state, data, r, "SUPPLY"));
        router.add("/commonFront/quantum/queryServerPortProfitList.do", r -> profits(state, data, r));
    }

    /** The member's shop (the business whose memberId is the member's id), or null. */
    static JSONObject shopOf(StoreData data, Member m) {
        return m == null ? null : data.find("businesses", "memberId", m.id);
    }

    static String day(Object time) {
        String t = String.valueOf(time);
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    static boolean inRange(String day, String start, String end) {
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /**
     * businessId, statusType (0 received, 1 waiting), startDate, endDate, current, size: the shop's
     * grants (GrantRecordBean: balance and undeterminedBalance, the sums of each kind, and the page).
     */
    static Reply grants(StoreData data, Request r) {
        String businessId = r.param("businessId");
        if (StoreRoutes.business(data, businessId) == null) {
            return Envelopes.fail("店铺不存在");
        }
        String type = r.param("statusType", "0").isEmpty() ? "0" : r.param("statusType");
        double balance = 0;
        double waiting = 0;
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject g : data.all("grants", "businessId", businessId)) {
            if (g.getIntValue("statusType") == 0) {
                balance += g.getDoubleValue("money");
            } else {
                waiting += g.getDoubleValue("money");
            }
            if (type.equals(g.getString("statusType")) && inRange(day(g.get("createTime")), r.param("startDate").trim(), r.param("endDate").trim())) {
                page.add(Envelopes.obj("createTime", g.getString("createTime"), "money", Money.text(g.getDoubleValue("money")),
                        "orderNo", g.getString("orderNo"), "statusType", g.getIntValue("statusType")));
            }
        }
        return Envelopes.ok(Envelopes.obj("balance", Money.round(balance), "undeterminedBalance", Money.round(waiting),
                "recordList", Paging.slice(page, r.intParam("current", 1), r.intParam("size", 10))));
    }

    /**
     * memberId, memberNo, money, pwd (the account password): activates the shop's waiting grants
     * (money must be their sum) and adds them to the member's account balance.
     */
    static Reply toWallet(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员不存在");
        }
        if (!m.passwordMatches(r.param("pwd"))) {
            return Envelopes.fail("账户密码错误");
        }
        JSONObject shop = shopOf(data, m);
        if (shop == null) {
            return Envelopes.fail("您还没有店铺");
        }
        double waiting = 0;
        List<JSONObject> moved = new ArrayList<>();
        for (JSONObject g : data.all("grants", "businessId", shop.getString("businessId"))) {
            if (g.getIntValue("statusType") == 1) {
                waiting += g.getDoubleValue("money");
                moved.add(g);
            }
        }
        double money;
        try {
            money = Double.parseDouble(r.param("money").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("金额格式错误");
        }
        if (moved.isEmpty() || Math.abs(money - waiting) > 0.001) {
            return Envelopes.fail("待激活金额有误");
        }
        for (JSONObject g : moved) {
            g.put("statusType", 0);
        }
        m.amount = Money.round(m.amount + waiting);
        return Envelopes.ok("存入成功", null);
    }

    /**
     * auroraCode, pageNo, pageSize, startDate, endDate, sign: the member's withdrawals of one port
     * kind (IssueRecordBean: data.serverPortWithdrawDTOList or data.supplyPortWithdrawDTOList).
     */
    static Reply withdrawals(State state, StoreData data, Request r, String kind) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        List<JSONObject> found = new ArrayList<>();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject w : data.all("withdrawals", "auroraCode", m.no)) {
            if (kind.equals(w.getString("portKind"))
                    && inRange(f.format(new java.util.Date(w.getLongValue("createTime"))), r.param("startDate").trim(), r.param("endDate").trim())) {
                JSONObject o = new JSONObject(true);
                o.putAll(w);
                o.put("auroraName", m.realName);
                found.add(o);
            }
        }
        JSONArray page = Paging.slice(found, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        return Envelopes.commonOk("SERVER".equals(kind) ? Envelopes.obj("serverPortWithdrawDTOList", page)
                : Envelopes.obj("supplyPortWithdrawDTOList", page));
    }

    /**
     * auroraCode, editType (PLUS earned, LESS paid out), pageNo (from 0), pageSize, sign: the
     * service port's profit records (EarningEntity: data.profitDTOList).
     */
    static Reply profits(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        String type = r.param("editType");
        if (!"PLUS".equals(type) && !"LESS".equals(type)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "editType错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : data.all("profits", "auroraCode", m.no)) {
            if (type.equals(p.getString("editType"))) {
                found.add(Envelopes.obj("createTime", p.getLongValue("createTime"), "allotMoney", p.getDoubleValue("allotMoney"),
                        "orderNo", p.getString("orderNo")));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("profitDTOList",
                Paging.slice(found, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 10))));
    }
}
