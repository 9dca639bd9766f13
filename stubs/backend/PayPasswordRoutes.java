// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The payment password: set it with an SMS code (center/activity/PaywordActivity), change it by
 * giving the old one first (center/activity/ChangePayPasswordActivity). The password rides in the
 * "encrypt" text ({@link Ciphertext}): memberId, password, and code for the SMS way.
 */
public final class PayPasswordRoutes {
    /** Members who gave their old payment password and may now set a new one (editPayPwdUI, then editPayPwd). */
    private static final Set<Member> VERIFIED = Collections.newSetFromMap(new WeakHashMap<Member, Boolean>());

    private PayPasswordRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/member/payPwd", r -> setWithCode(state, r));
        router.add("/front/member/editPayPwdUI", r -> checkOld(state, r));
        router.add("/front/member/editPayPwd", r -> setNew(state, r));
    }

    static boolean valid(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,}");
    }

    /** encrypt {memberId, code, password}: the code the member's phone got allows a new payment password. */
    static Reply setWithCode(State state, Request r) {
        JSONObject key = Ciphertext.decode(r.param("encrypt"));
        Member m = key == null ? null : state.member(key.getString("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (!valid(key.getString("password"))) {
            return Envelopes.fail("请输入正确的密码 (6位及以上数字或字母)");
        }
        if (!state.useSmsCodeOf(m, key.getString("code"))) {
            return Envelopes.fail("验证码错误");
        }
        m.payPwd = key.getString("password");
        return Envelopes.ok("支付密码设置成功", null);
    }

    /** encrypt {memberId, password}: the old payment password, checked before a change. */
    static Reply checkOld(State state, Request r) {
        JSONObject key = Ciphertext.decode(r.param("encrypt"));
        Member m = key == null ? null : state.member(key.getString("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (m.payPwd == null || m.payPwd.isEmpty()) {
            return Envelopes.fail("您还没有设置支付密码");
        }
        if (!m.payPwd.equals(key.getString("password"))) {
            return Envelopes.fail("原支付密码错误");
        }
        VERIFIED.add(m);
        return Envelopes.ok(null);
    }

    /** encrypt {memberId, password}: the new payment password, once the old one was given. */
    static Reply setNew(State state, Request r) {
        JSONObject key = Ciphertext.decode(r.param("encrypt"));
        Member m = key == null ? null : state.member(key.getString("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (!VERIFIED.remove(m)) {
            return Envelopes.fail("请先验证原支付密码");
        }
        if (!valid(key.getString("password"))) {
            return Envelopes.fail("请输入正确的密码 (6位及以上数字或字母)");
        }
        m.payPwd = key.getString("password");
        return Envelopes.ok("支付密码修改成功", null);
    }
}
