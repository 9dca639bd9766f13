// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Access and account: login (password, SMS), SMS codes, registration, password reset and change,
 * phone binding, account cancel / restore, third-party login, the account nanny, agreements,
 * member info and getValueByKey. Front envelope (success / msg / obj) unless said otherwise.
 */
public final class AccountRoutes {
    /** Validator.isMobile of the app. */
    static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private AccountRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/member/login", r -> login(state, r));
        router.add("/front/member/sendSmsCode/*", r -> sendSmsCode(state, r));
        router.add("/front/member/sendSmsCodeForRegist/*", r -> sendSmsCodeForRegist(state, r));
        router.add("/front/member/loginByMobile", r -> loginByMobile(state, r));
        router.add("/front/member/register", r -> registerByMobile(state, r));
        router.add("/front/member/regist", r -> registByKey(state, r));
        router.add("/front/member/getPasswordByMobile", r -> resetPassword(state, r));
        router.add("/front/member/editPwd", r -> changePassword(state, r));
        router.add("/front/member/bindMobile", r -> bindMobile(state, r));
        router.add("/front/member/applyRecover", r -> applyRecover(state, r));
        router.add("/front/member/cancelAccount", r -> cancelAccount(state, r));
        router.add("/front/member/bindingNo", r -> bindEggNo(state, r));
        router.add("/front/member/thirdLogin/*", r -> thirdLogin(state, r));
        router.add("/front/member/thirdLoginBind", r -> thirdLoginBind(state, r));
        router.add("/front/member/getValueByKey", r -> valueByKey(state, r));
        router.add("/front/member/getMemberInfo", r -> memberInfo(state, r));
        router.add("/front/nannyInfo/list/*", r -> nannyList(state, r));
        router.add("/front/member/registerAndAddress", r -> registerForNanny(state, r));
        router.add("/commonFront/res_cluster/queryAgreementInfo.do", r -> agreement(state, r));
    }

    static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    static String text(JSONObject o, String key) {
        String value = o == null ? null : o.getString(key);
        return value == null ? "" : value.trim();
    }

    /** The login failure the app reads: obj "{}" for a plain error (LoginActivity tests obj.toString()). */
    private static Reply loginFail(String msg) {
        return Envelopes.fail(msg, new JSONObject());
    }

    private static String cancelledPrompt(Member m) {
        return "您的账号已于" + date(m.cancelTime) + "申请注销" + (m.cancelReason.isEmpty() ? "" : "（" + m.cancelReason + "）")
                + "，如需继续使用，请申请恢复账号。";
    }

    /** POST ciphertext = Base64({"account","password"}), isNew, uuid: the member (UserInfo) or an error. */
    static Reply login(State state, Request r) {
        JSONObject c = Ciphertext.decode(r.param("ciphertext"));
        if (c == null) {
            return loginFail("登录参数错误");
        }
        String account = text(c, "account");
        String password = c.getString("password");
        if (account.isEmpty() || password == null || password.isEmpty()) {
            return loginFail("请输入账号和密码");
        }
        Member m = state.memberByLogin(account);
        if (m == null) {
            return loginFail("账号不存在");
        }
        if (!m.passwordMatches(password)) {
            return loginFail("账号或密码错误");
        }
        if (m.isCancelled()) {
            // A text obj turns LoginActivity's button into "申请恢复账号" (API.Backout).
            return Envelopes.fail("账号已注销", cancelledPrompt(m));
        }
        return Envelopes.ok("登录成功", m.toUserInfo(state));
    }

    /**
     * GET or POST /front/member/sendSmsCode/{phone}. Sent with memberNo (bind phone, change
     * password, cancel account) the phone need not be registered; without it (SMS login, forgotten
     * password) it must be.
     */
    static Reply sendSmsCode(State state, Request r) {
        String phone = r.pathValue(0);
        if (!isMobile(phone)) {
            return Envelopes.fail("请输入正确的手机号");
        }
        String memberNo = r.param("memberNo");
        if (r.has("memberNo")) {
            if (!memberNo.isEmpty() && state.memberByNo(memberNo) == null) {
                return Envelopes.fail("会员不存在");
            }
        } else if (state.memberByMobile(phone) == null) {
            return Envelopes.fail("该手机号未注册");
        }
        state.sendSmsCode(phone, memberNo);
        return Envelopes.ok("短信验证码发送成功", null);
    }

    /** GET /front/member/sendSmsCodeForRegist/{phone}: only for a phone not registered yet. */
    static Reply sendSmsCodeForRegist(State state, Request r) {
        String phone = r.pathValue(0);
        if (!isMobile(phone)) {
            return Envelopes.fail("请输入正确的手机号");
        }
        if (state.memberByMobile(phone) != null) {
            return Envelopes.fail("该手机号已注册");
        }
        state.sendSmsCode(phone, "");
        return Envelopes.ok("验证码发送成功", null);
    }

    /** mobile, code: the member (UserInfo). */
    static Reply loginByMobile(State state, Request r) {
        String mobile = r.param("mobile").trim();
        if (!isMobile(mobile)) {
            return Envelopes.fail("请输入正确的手机号");
        }
        Member m = state.memberByMobile(mobile);
        if (m == null) {
            return Envelopes.fail("该手机号未注册");
        }
        if (r.param("code").trim().isEmpty()) {
            return Envelopes.fail("请输入验证码");
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        if (m.isCancelled()) {
            return Envelopes.fail(cancelledPrompt(m));
        }
        return Envelopes.ok("登录成功", m.toUserInfo(state));
    }

    /** Checks of a new account's mobile and passwords; null when they pass. */
    private static String checkNewAccount(State state, String mobile, String password, String repassword) {
        if (!isMobile(mobile)) {
            return "请输入正确的手机号";
        }
        if (password == null || password.length() < 6) {
            return "请输入6位以上密码";
        }
        if (repassword != null && !password.equals(repassword)) {
            return "密码与确认密码不一致";
        }
        if (state.memberByMobile(mobile) != null) {
            return "该手机号已注册";
        }
        return null;
    }

    /** mobile, code, password, repassword (RegisterActivity): obj is the new member number. */
    static Reply registerByMobile(State state, Request r) {
        String mobile = r.param("mobile").trim();
        String error = checkNewAccount(state, mobile, r.param("password"), r.param("repassword"));
        if (error != null) {
            return Envelopes.fail(error);
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        Member m = state.addMember(mobile, r.param("password"));
        return Envelopes.ok("注册成功", m.no);
    }

    /** key = Base64({"mobile","password"}), code (RegistActivity): the new member (UserInfo). */
    static Reply registByKey(State state, Request r) {
        JSONObject key = Ciphertext.decode(r.param("key"));
        if (key == null) {
            return Envelopes.fail("注册参数错误");
        }
        String mobile = text(key, "mobile");
        String error = checkNewAccount(state, mobile, key.getString("password"), null);
        if (error != null) {
            return Envelopes.fail(error);
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        Member m = state.addMember(mobile, key.getString("password"));
        return Envelopes.ok("注册成功", m.toUserInfo(state));
    }

    /** key = Base64({"mobile","password"}), code: sets the password of the mobile's member. */
    static Reply resetPassword(State state, Request r) {
        JSONObject key = Ciphertext.decode(r.param("key"));
        if (key == null) {
            return Envelopes.fail("参数错误");
        }
        String mobile = text(key, "mobile");
        String password = key.getString("password");
        Member m = state.memberByMobile(mobile);
        if (m == null) {
            return Envelopes.fail("该手机号未注册");
        }
        if (password == null || password.length() < 6) {
            return Envelopes.fail("密码须为6位及以上字母加数字组合");
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        m.password = password;
        return Envelopes.ok("密码重置成功", null);
    }

    /** encrypt = Base64({"memberId","password"}), code (PasswordActivity): the new login password. */
    static Reply changePassword(State state, Request r) {
        JSONObject c = Ciphertext.decode(r.param("encrypt"));
        if (c == null) {
            return Envelopes.fail("参数错误");
        }
        Member m = state.member(text(c, "memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        String password = c.getString("password");
        if (password == null || password.length() < 6) {
            return Envelopes.fail("密码须为6位及以上字母加数字组合");
        }
        if (!state.useSmsCodeOf(m, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        m.password = password;
        return Envelopes.ok("密码修改成功", null);
    }

    /** memberId, key = Base64({"mobile","password"}) (the login password), code: binds the mobile. */
    static Reply bindMobile(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject key = Ciphertext.decode(r.param("key"));
        if (key == null) {
            return Envelopes.fail("参数错误");
        }
        String mobile = text(key, "mobile");
        if (!isMobile(mobile)) {
            return Envelopes.fail("请输入正确的手机号");
        }
        if (!m.passwordMatches(key.getString("password"))) {
            return Envelopes.fail("登录密码错误");
        }
        Member holder = state.memberByMobile(mobile);
        if (holder != null && holder != m) {
            return Envelopes.fail("该手机号已被其他账号绑定");
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        m.mobile = mobile;
        return Envelopes.ok("手机号绑定成功", null);
    }

    /** ciphertext = Base64({"account","password"}): restores a cancelled account. */
    static Reply applyRecover(State state, Request r) {
        JSONObject c = Ciphertext.decode(r.param("ciphertext"));
        if (c == null) {
            return Envelopes.fail("参数错误");
        }
        Member m = state.memberByLogin(text(c, "account"));
        if (m == null) {
            return Envelopes.fail("账号不存在");
        }
        if (!m.passwordMatches(c.getString("password"))) {
            return Envelopes.fail("账号或密码错误");
        }
        if (!m.isCancelled()) {
            return Envelopes.fail("账号状态正常，无需恢复");
        }
        m.status = Member.NORMAL;
        m.cancelReason = "";
        m.cancelTime = 0;
        return Envelopes.ok("账号已恢复，请重新登录", null);
    }

    /** reason, mobile, code, ciphertext = Base64({"account": member number, "password"}): cancels the account. */
    static Reply cancelAccount(State state, Request r) {
        JSONObject c = Ciphertext.decode(r.param("ciphertext"));
        if (c == null) {
            return Envelopes.fail("参数错误");
        }
        Member m = state.memberByLogin(text(c, "account"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (r.param("reason").trim().isEmpty()) {
            return Envelopes.fail("账号注销理由不能为空");
        }
        if (!m.passwordMatches(c.getString("password"))) {
            return Envelopes.fail("登录密码错误");
        }
        String mobile = r.param("mobile").trim();
        if (!mobile.equals(m.mobile)) {
            return Envelopes.fail("手机号与账号绑定的手机号不一致");
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        if (m.isCancelled()) {
            return Envelopes.fail("账号已注销");
        }
        m.status = Member.CANCELLED;
        m.cancelReason = r.param("reason").trim();
        m.cancelTime = state.now();
        return Envelopes.ok("账号注销成功", null);
    }

    /** memberId, key = Base64({"account": egg number, "password"}): the member's number becomes the egg number. */
    static Reply bindEggNo(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject key = Ciphertext.decode(r.param("key"));
        if (key == null) {
            return Envelopes.fail("参数错误");
        }
        String eggNo = text(key, "account");
        JSONObject egg = null;
        for (JSONObject candidate : state.eggAccounts) {
            if (eggNo.equals(candidate.getString("no"))) {
                egg = candidate;
            }
        }
        if (egg == null || !String.valueOf(egg.getString("password")).equals(key.getString("password"))) {
            return Envelopes.fail("砸蛋编号或密码错误");
        }
        String boundTo = egg.getString("boundTo");
        Member holder = state.memberByNo(eggNo);
        if ((boundTo != null && !boundTo.isEmpty() && !boundTo.equals(m.id)) || (holder != null && holder != m)) {
            return Envelopes.fail("该砸蛋编号已被绑定");
        }
        egg.put("boundTo", m.id);
        if (m.account == null || m.account.equals(m.no)) {
            m.account = eggNo;
        }
        m.no = eggNo;
        return Envelopes.ok("绑定成功", null);
    }

    /** /front/member/thirdLogin/{access_token}/{openid}/{type}: the member bound to that login, else "complete info". */
    static Reply thirdLogin(State state, Request r) {
        String openId = r.pathValue(1);
        String type = r.pathValue(2);
        if (openId.isEmpty()) {
            return Envelopes.fail("授权信息有误");
        }
        for (Member m : state.members) {
            if (m.thirdLogins.contains(type + ":" + openId)) {
                if (m.isCancelled()) {
                    return Envelopes.fail(cancelledPrompt(m));
                }
                return Envelopes.ok("登录成功", m.toUserInfo(state));
            }
        }
        return Envelopes.fail("该账号尚未绑定，请完善信息");
    }

    /**
     * accessToken, openID, type, binding, key = Base64({"mobile","password"}), code: binding 2 binds
     * an existing account (key's mobile holds its login name), binding 1 registers a new one.
     */
    static Reply thirdLoginBind(State state, Request r) {
        String openId = r.param("openID").trim();
        String type = r.param("type").trim();
        JSONObject key = Ciphertext.decode(r.param("key"));
        if (openId.isEmpty() || key == null) {
            return Envelopes.fail("参数错误");
        }
        Member m;
        if ("2".equals(r.param("binding"))) {
            m = state.memberByLogin(text(key, "mobile"));
            if (m == null || !m.passwordMatches(key.getString("password"))) {
                return Envelopes.fail("账号或密码错误");
            }
        } else {
            String mobile = text(key, "mobile");
            String error = checkNewAccount(state, mobile, key.getString("password"), null);
            if (error != null) {
                return Envelopes.fail(error);
            }
            if (!state.useSmsCode(mobile, r.param("code"))) {
                return Envelopes.fail("验证码错误");
            }
            m = state.addMember(mobile, key.getString("password"));
        }
        for (Member other : state.members) {
            other.thirdLogins.remove(type + ":" + openId);
        }
        m.thirdLogins.add(type + ":" + openId);
        return Envelopes.ok("绑定成功", m.toUserInfo(state));
    }

    /** key: the setting's value (text), or a failure for an unknown key. */
    static Reply valueByKey(State state, Request r) {
        String key = r.param("key");
        if (!state.settings.containsKey(key)) {
            return Envelopes.fail("未找到配置项：" + key);
        }
        return Envelopes.ok(String.valueOf(state.settings.get(key)));
    }

    /** memberId: head image, nick name, balance and score (MemberInfoBean). */
    static Reply memberInfo(State state, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        return Envelopes.ok(Envelopes.obj("id", m.id, "no", m.no, "headImage", m.headImage, "nickName", m.nickName,
                "realName", m.realName, "mobile", m.mobile, "amount", Money.text(m.amount), "score", String.valueOf(m.score)));
    }

    /** /front/nannyInfo/list/{current}/{size}/{memberId}: the accounts this member registered. */
    static Reply nannyList(State state, Request r) {
        Member m = state.member(r.pathValue(2));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONArray rows = new JSONArray();
        for (String id : m.nannyIds) {
            Member n = state.member(id);
            if (n != null) {
                rows.add(Envelopes.obj("memberId", n.id, "memberNo", n.no, "memberName",
                        n.realName.isEmpty() ? n.nickName : n.realName, "memberPhone", n.mobile, "headPortrait", n.headImage));
            }
        }
        return Envelopes.ok(Paging.slice(rows, parse(r.pathValue(0), 1), parse(r.pathValue(1), 20)));
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * memberId (the one registering), name, mobile, code, password, repassword, provinceId, cityId,
     * regionId, townId, address: registers an account the member then looks after; obj is its number.
     */
    static Reply registerForNanny(State state, Request r) {
        Member parent = state.member(r.param("memberId"));
        if (parent == null) {
            return Envelopes.fail("会员不存在");
        }
        String name = r.param("name").trim();
        String mobile = r.param("mobile").trim();
        if (name.isEmpty()) {
            return Envelopes.fail("请输入会员姓名");
        }
        if (r.param("provinceId").isEmpty()) {
            return Envelopes.fail("请选择会员所在地区");
        }
        if (r.param("address").trim().isEmpty()) {
            return Envelopes.fail("请输入会员所在详细地址");
        }
        String error = checkNewAccount(state, mobile, r.param("password"), r.param("repassword"));
        if (error != null) {
            return Envelopes.fail(error);
        }
        if (!state.useSmsCode(mobile, r.param("code"))) {
            return Envelopes.fail("验证码错误");
        }
        Member m = state.addMember(mobile, r.param("password"));
        m.realName = name;
        m.nickName = name;
        m.provinceId = r.param("provinceId");
        m.cityId = r.param("cityId");
        m.regionId = r.param("regionId");
        m.townId = r.param("townId");
        m.address = r.param("address").trim();
        parent.nannyIds.add(m.id);
        return Envelopes.ok("注册成功", m.no);
    }

    /** commonFront: dictType "agreement_code", dictCode: the agreement (data null when none is written). */
    static Reply agreement(State state, Request r) {
        if (!"agreement_code".equals(r.param("dictType"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "字典类型错误");
        }
        JSONObject a = state.agreements.getJSONObject(r.param("dictCode"));
        if (a == null) {
            return Envelopes.commonOk(null);
        }
        return Envelopes.commonOk(Envelopes.obj("agreementTitle", a.getString("agreementTitle"),
                "agreementContent", a.getString("agreementContent"), "filePath", a.getString("filePath")));
    }
}
