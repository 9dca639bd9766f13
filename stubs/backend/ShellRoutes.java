// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The start chain and the app shell: start images, the IM account, MainActivity's start-up checks
 * (substitution balance, certification statuses, Alipay binding and gift prompts, maintenance
 * notice, frozen accounts), the shop of an account, version check and version-usage records.
 */
public final class ShellRoutes {
    private ShellRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/commonFront/image/getStartImageList.do", r -> startImages(state, r));
        router.add("/IMFront/yunxin/initUser.do", r -> imInit(state, r));
        router.add("/front/substitutionBalanceReturn/checkBalance", r -> substitutionBalance(state, r));
        router.add("/commonFront/notice/queryAppNoticeInfo.do", r -> appNotice(state, r));
        router.add("/walletApi/account/frozenMemberNo", r -> frozenMembers(state, r));
        router.add("/commonFront/account/queryCertificationStatus.do", r -> certification(state, r, false));
        router.add("/commonFront/company/queryCertificationStatus.do", r -> certification(state, r, true));
        router.add("/commonFront/account/queryAccountBindingPrompt.do", r -> bindingPrompt(state, r));
        router.add("/commonFront/repay/queryReceivePrompt.do", r -> receivePrompt(state, r));
        router.add("/front/product/getShopByAccountNo", r -> shopByAccountNo(state, r));
        router.add("/commonFront/app/getNewAppVersion.do", r -> newVersion(state, r));
        router.add("/front/useVersionRecord/add", r -> versionRecord(state, r));
    }

    /** appName, sign: data.startImgList, the start image addresses. */
    static Reply startImages(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        if (r.param("appName").isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "appName不能为空");
        }
        return Envelopes.commonOk(Envelopes.obj("startImgList", new JSONArray(new java.util.ArrayList<Object>(state.startImages))));
    }

    /** auroraCode, sign (IM): the member's IM account (accid, token), made on first call. */
    static Reply imInit(State state, Request r) {
        Reply error = CommonFront.imSignError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        String accid = "wdxt" + m.no;
        String token = state.imTokens.get(accid);
        if (token == null) {
            token = Signs.md5("im:" + accid + ":" + state.newId());
            state.imTokens.put(accid, token);
        }
        return Envelopes.commonOk(Envelopes.obj("accid", accid, "token", token));
    }

    /** memberId, memberNo: the member's substitution balance. */
    static Reply substitutionBalance(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员信息有误");
        }
        return Envelopes.ok(Envelopes.obj("substitutionBalance", Money.text(m.substitutionBalance)));
    }

    /** dictCode, sign: the maintenance notice being shown for that app, or data null. */
    static Reply appNotice(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        for (JSONObject n : state.notices) {
            if (n.getBooleanValue("show") && r.param("dictCode").equals(n.getString("dictCode"))) {
                return Envelopes.commonOk(Envelopes.obj("noticeName", n.getString("noticeName"),
                        "noticeContent", n.getString("noticeContent"), "maintainTime", n.getLongValue("maintainTime")));
            }
        }
        return Envelopes.commonOk(null);
    }

    /** source, sign (wallet): the numbers of the frozen members. */
    static Reply frozenMembers(State state, Request r) {
        Reply error = CommonFront.walletSignError(r);
        if (error != null) {
            return error;
        }
        JSONArray numbers = new JSONArray();
        for (Member m : state.members) {
            if (m.frozen) {
                numbers.add(m.no);
            }
        }
        return Envelopes.commonOk(numbers);
    }

    /** auroraCode, sign: the personal (or company) certification status and the withdrawal status. */
    static Reply certification(State state, Request r, boolean company) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        return Envelopes.commonOk(Envelopes.obj("accountApplyStatus", company ? m.companyCertStatus : m.certStatus,
                "withdrawStatus", m.withdrawStatus));
    }

    /** auroraCode, sign: a prompt to add the Alipay account once certified without one ("" otherwise). */
    static Reply bindingPrompt(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        String prompt = m.flag("bindingPrompt", "");
        if (prompt.isEmpty() && "SUCCESS".equals(m.certStatus) && m.aliCode.isEmpty()) {
            prompt = "您的账户尚未绑定支付宝收款账号，请完善收款信息。";
        }
        return Envelopes.commonOk(Envelopes.obj("promptStr", prompt));
    }

    /** auroraCode, sign: how many gifts wait to be claimed, and the prompt texts. */
    static Reply receivePrompt(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        int count = Integer.parseInt(m.flag("receiveNum", "0"));
        String prompt = m.flag("receivePrompt", count > 0 ? "您有" + count + "份健康礼包待领取" : "");
        return Envelopes.commonOk(Envelopes.obj("receiveNum", count, "promptOuterStr", prompt, "promptInnerStr", prompt));
    }

    /**
     * accountNo: the shop run by that member, or the shop of that number (its customer service's)
     * (ShopInfoBean); a member without a shop gets an empty name.
     */
    static Reply shopByAccountNo(State state, Request r) {
        String no = r.param("accountNo").trim();
        Member m = state.memberByNo(no);
        JSONObject shop = m == null || m.shopIds.isEmpty() ? null : state.shop(m.shopIds.get(0));
        for (JSONObject s : state.shops) {
            if (shop == null && !no.isEmpty() && no.equals(s.getString("no"))) {
                shop = s;
            }
        }
        if (shop == null) {
            return m == null ? Envelopes.fail("会员不存在")
                    : Envelopes.ok(Envelopes.obj("id", "", "no", m.no, "name", "", "thumbnail", "", "productNum", 0));
        }
        int productNum = 0;
        for (JSONObject p : state.products) {
            if (shop.getString("id").equals(p.getString("businessId"))) {
                productNum++;
            }
        }
        return Envelopes.ok(Envelopes.obj("id", shop.getString("id"), "no", no, "name", shop.getString("name"),
                "thumbnail", shop.getString("thumbnail"), "productNum", productNum));
    }

    /** sign: the newest version (UpdateBean.DataBean). */
    static Reply newVersion(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        if (state.appVersion.isEmpty()) {
            return Envelopes.commonOk(null);
        }
        return Envelopes.commonOk(state.appVersion);
    }

    /** deviceType, appVersion, deviceUuid, address, memberId: kept as sent. */
    static Reply versionRecord(State state, Request r) {
        if (r.param("deviceUuid").isEmpty()) {
            return Envelopes.fail("设备标识不能为空");
        }
        state.versionRecords.add(r.paramMap());
        return Envelopes.ok("记录成功", null);
    }
}
