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
        // The withdrawal forms' notes (dictCode 12 supply, 13 service, 17 replacement refund).
        JSONObject agreements = data.root.getJSONObject("agreements");
        if (agreements != null) {
            for (String code : agreements.keySet()) {
                if (!state.agreements.containsKey(code)) {
                    state.agreements.put(code, agreements.get(code));
                }
            }
        }
        router.add("/front/grant/page", r -> grants(data, r));
        router.add("/front/grant/toWallet", r -> toWallet(state, data, r));
        router.add("/commonFront/withdraw/queryServerPortWithdrawList.do", r -> withdrawals(state, data, r, "SERVER"));
        router.add("/commonFront/withdraw/querySupplyPortWithdrawList.do", r -> withdrawals(state, data, r, "SUPPLY"));
        router.add("/commonFront/quantum/queryServerPortProfitList.do", r -> profits(state, data, r));
        router.add("/commonFront/withdraw/getWithdrawToken.do", r -> withdrawToken(state, data, r));
        router.add("/commonFront/withdraw/supplyPortApplyWithdraw.do", r -> applyWithdraw(state, data, r, "SUPPLY"));
        router.add("/commonFront/withdraw/serverPortApplyWithdraw.do", r -> applyWithdraw(state, data, r, "SERVER"));
        router.add("/front/substitutionBalanceReturn/produceOrder", r -> replacementOrder(state, r));
        router.add("/front/substitutionBalanceReturn/recordCount", r -> pendingRefunds(state, data, r));
        router.add("/front/substitutionBalanceReturn/addSubstitutionBalanceRecord", r -> refund(state, data, r));
    }

    /**
     * memberId, money: an order for a replacement (置换) contract of that amount, to be paid on the
     * pay screen (obj.orderNo).
     */
    static Reply replacementOrder(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        double money;
        try {
            money = Double.parseDouble(r.param("money").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("置换金额格式错误");
        }
        if (money <= 0) {
            return Envelopes.fail("置换金额必须大于0");
        }
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "ZH" + order.id;
        order.memberId = m.id;
        order.businessId = "";
        order.totalMoney = Money.round(money);
        order.createTime = state.now();
        state.orders.add(order);
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "money", order.totalMoney));
    }

    /** memberNo, memberId: obj is the number of the member's refund applications still in review. */
    static Reply pendingRefunds(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员不存在");
        }
        int pending = 0;
        for (JSONObject refund : data.all("substitutionRefunds", "memberNo", m.no)) {
            pending += "ING".equals(refund.getString("status")) ? 1 : 0;
        }
        return Envelopes.ok(pending);
    }

    /**
     * memberId, memberNo, memberName, withdrawMoney, bankNo, bankName: asks for a refund of the
     * shop's replacement balance (kept in review, status ING; one at a time).
     */
    static Reply refund(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject shop = shopOf(data, m);
        double money;
        try {
            money = Double.parseDouble(r.param("withdrawMoney").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("退款金额格式错误");
        }
        if (shop == null || money <= 0 || money > shop.getDoubleValue("substitutionBalance")) {
            return Envelopes.fail("置换合约余额不足");
        }
        for (JSONObject refund : data.all("substitutionRefunds", "memberNo", m.no)) {
            if ("ING".equals(refund.getString("status"))) {
                return Envelopes.fail("您当前还有未审核退款的订单，暂无法提交");
            }
        }
        data.list("substitutionRefunds").add(Envelopes.obj("id", state.newId(), "memberNo", m.no, "memberName", r.param("memberName"),
                "money", money, "bankNo", r.param("bankNo"), "bankName", r.param("bankName"), "status", "ING", "createTime", state.now()));
        return Envelopes.ok("退款申请已提交", null);
    }

    /** auroraCode, sign: a one-time token for the next withdrawal (data: the token). */
    static Reply withdrawToken(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        String token = "WT" + state.newId();
        data.list("withdrawTokens").add(Envelopes.obj("auroraCode", m.no, "token", token));
        return Envelopes.commonOk(token);
    }

    /**
     * auroraCode, accountId, withdrawMoney (a whole multiple of 100, at least 100), clientToken (from
     * getWithdrawToken.do, used once), pwd (the pay password), bankNo, bankName, protAccountId (the
     * shop for a supply port), sign: takes the money from the supply balance (SUPPLY) or the service
     * balance (SERVER) of the member's shop and records the withdrawal (approvalStatus ING).
     */
    static Reply applyWithdraw(State state, StoreData data, Request r, String kind) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null || !m.id.equals(r.param("accountId"))) {
            return CommonFront.noMember();
        }
        JSONObject token = null;
        for (JSONObject t : data.all("withdrawTokens", "token", r.param("clientToken"))) {
            if (m.no.equals(t.getString("auroraCode"))) {
                token = t;
            }
        }
        if (token == null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现Token无效,请重新提交");
        }
        data.list("withdrawTokens").remove(token);
        if (!m.payPwd.equals(r.param("pwd"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "支付密码错误");
        }
        double money;
        try {
            money = Double.parseDouble(r.param("withdrawMoney").trim());
        } catch (NumberFormatException e) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现金额格式错误");
        }
        if (money < 100 || money % 100 != 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现金额必须是100元的整数倍");
        }
        JSONObject shop = shopOf(data, m);
        if (shop == null || ("SUPPLY".equals(kind) && !shop.getString("businessId").equals(r.param("protAccountId")))) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "端口不存在");
        }
        String field = "SUPPLY".equals(kind) ? "balance" : "servicePortBalance";
        if (money > shop.getDoubleValue(field)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "可提现余额不足");
        }
        shop.put(field, Money.round(shop.getDoubleValue(field) - money));
        if ("SUPPLY".equals(kind)) {
            shop.put("cashWithdrawalTotalMoney", Money.round(shop.getDoubleValue("cashWithdrawalTotalMoney") + money));
        }
        data.list("withdrawals").add(Envelopes.obj("id", state.newId(), "auroraCode", m.no, "portKind", kind,
                "withdrawMoney", money, "createTime", state.now(), "approvalStatus", "ING", "executeStatus", "ING",
                "accountId", m.id, "bankNo", r.param("bankNo"), "bankName", r.param("bankName"), "invoiceStatus", "NO"));
        return Envelopes.commonOk(null);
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
     * auroraCode, pageNo (from 0), pageSize, startDate, endDate, sign: the member's withdrawals of one port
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
        JSONArray page = Paging.slice(found, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 10));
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
