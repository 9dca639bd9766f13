// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

/**
 * Shared checks of the commonFront, IM and wallet calls: the signature first, then the member the
 * call names. Each returns the error reply to send, or null when the call may go on.
 */
public final class CommonFront {
    private CommonFront() {
    }

    /** commonFront sign (ToolUtils.encrypt32(sortValueByKey)). */
    public static Reply signError(Request r) {
        return Signs.commonOk(r) ? null : Envelopes.commonFail(Envelopes.BAD_SIGN, "签名验证失败");
    }

    /** IM sign (MyUtils.encrypt32(sortValueByKeyIM)). */
    public static Reply imSignError(Request r) {
        return Signs.imOk(r) ? null : Envelopes.commonFail(Envelopes.BAD_SIGN, "签名验证失败");
    }

    /** Wallet sign (MD5Utils.encrypt16(walletValueByKey)) and source "AURORA". */
    public static Reply walletSignError(Request r) {
        if (!"AURORA".equals(r.param("source"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "来源错误");
        }
        return Signs.walletOk(r) ? null : Envelopes.commonFail(Envelopes.BAD_SIGN, "签名验证失败");
    }

    /** The member whose number is the parameter's value, or null. */
    public static Member member(State state, Request r, String param) {
        String no = r.param(param).trim();
        return no.isEmpty() ? null : state.memberByNo(no);
    }

    public static Reply noMember() {
        return Envelopes.commonFail(Envelopes.NOT_FOUND, "会员不存在");
    }
}
