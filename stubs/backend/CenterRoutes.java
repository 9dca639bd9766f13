// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

/**
 * The first load of the member centre (tab/CenterFragment, tab/model/CenterModel): credit,
 * quantum-purchase and subsidy permissions, UAB balance, order counts, the steward page's access
 * check, the health-centre statuses and the dealer subsidy.
 */
public final class CenterRoutes {
    /** The health-centre (warehouse) statuses of queryIntoPowerCheck. */
    static final String[] POWER_STATUSES = {"accountApprovalStatus", "memberApprovalStatus", "memberCardApprovalStatus",
            "bulkCardApprovalStatus", "operatorApprovalStatus", "entryMemberApprovalStatus",
            "replaceRechargeApprovalStatus", "serviceApprovalStatus"};

    private CenterRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/commonFront/credit/queryCreditInfo.do", r -> creditInfo(state, r));
        router.add("/commonFront/quantum/queryIsPermitLZ.do", r -> quantumPermit(state, r));
        router.add("/front/subsidy/isStockHolder", r -> stockHolder(state, r));
        router.add("/front/account/getUABBalance", r -> uabBalance(state, r));
        router.add("/front/order/count/*", r -> orderCount(state, r));
        router.add("/appNew!aoTeMaiOpenWallet.xhtml", r -> stewardAccess(state, r));
        router.add("/commonFront/warehouse/queryIntoPowerCheck.do", r -> powerCheck(state, r));
        router.add("/commonFront/repay/queryDealerSubsidiesInfo.do", r -> dealerSubsidy(state, r));
    }

    /** auroraCode, sign: the product-credit application (approvalStatus NO_EXIST when none). */
    static Reply creditInfo(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        com.alibaba.fastjson.JSONObject info = Envelopes.obj("approvalStatus", m.creditStatus, "auroraCode", m.no,
                "realName", m.realName, "memberMibile", m.mobile, "wdxtMoney", Money.text(m.amount));
        info.putAll(StoreCreditRoutes.address(state, m)); // the brand operator's shop address (store area)
        return Envelopes.commonOk(info);
    }

    /** auroraCode, sign: whether quantum (health optimisation) purchase is allowed ("Y"/"N"). */
    static Reply quantumPermit(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        return Envelopes.commonOk(Envelopes.obj("isAllowLz", m.flag("isAllowLz", "N")));
    }

    /** memberId, memberNo: success when the member is a stockholder (may claim sales subsidies). */
    static Reply stockHolder(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        return "true".equals(m.flag("stockHolder", "false"))
                ? Envelopes.ok("您是股东会员", null) : Envelopes.fail("您暂无销售补助权限");
    }

    /** id (member id): the UAB balance as text. */
    static Reply uabBalance(State state, Request r) {
        Member m = state.member(r.param("id"));
        if (m == null) {
            return Envelopes.fail("会员不存在", "");
        }
        return Envelopes.ok(Money.text(m.uabBalance));
    }

    /** /front/order/count/{memberId}: orders per status (OrderCountBean status1..4, status8). */
    static Reply orderCount(State state, Request r) {
        if (state.member(r.pathValue(0)) == null) {
            return Envelopes.fail("会员不存在");
        }
        int[] counts = new int[10];
        for (Order order : state.orders(r.pathValue(0))) {
            if (order.status >= 0 && order.status < counts.length) {
                counts[order.status]++;
            }
        }
        return Envelopes.ok(Envelopes.obj("status1", counts[1], "status2", counts[2], "status3", counts[3],
                "status4", counts[4], "status8", counts[8], "noCommitOrderTitle", null));
    }

    /** number, appKey (steward page): count 1 when the member has an account there. */
    static Reply stewardAccess(State state, Request r) {
        if (r.param("appKey").isEmpty()) {
            return Envelopes.aurora(0, "appKey不能为空", null);
        }
        Member m = CommonFront.member(state, r, "number");
        if (m == null) {
            return Envelopes.aurora(0, "用户名未注册", null);
        }
        return Envelopes.aurora(1, "有访问账户权限", null);
    }

    /** auroraCode, sign: the member's health-centre statuses (NOTAPPLIED unless set in flags). */
    static Reply powerCheck(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject(true);
        for (String name : POWER_STATUSES) {
            data.put(name, m.flag(name, "NOTAPPLIED"));
        }
        return Envelopes.commonOk(data);
    }

    /** auroraCode, sign: the health sales balance and whether the member may claim sales subsidies. */
    static Reply dealerSubsidy(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        return Envelopes.commonOk(Envelopes.obj("accountMoney", new java.math.BigDecimal(m.flag("dealerMoney", "0")),
                "isPower", m.flag("dealerPower", "N")));
    }
}
