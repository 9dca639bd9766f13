// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

/**
 * The reply envelopes the app's beans read. Each service has its own:
 * <ul>
 * <li>front ("/front/..."): {@code {"success":true,"msg":"...","obj":...}} (HttpResultBean, BaseBean,
 * LoginBean, CartBean...; callers test {@code success} and show {@code msg});</li>
 * <li>commonFront ("/commonFront/...", IM "/IMFront/...") and the wallet API ("/walletApi/..."):
 * {@code {"code":"000000","msg":"...","data":...}} (BaseResponse and the beans with code/data;
 * callers test {@code code.equals("000000")});</li>
 * <li>the wallet and steward pages ("/appNew!....xhtml"): every field a string,
 * {@code {"data":"","totalCount":"0","count":"1","error":"...","rows":"0","ErrorMessage":""}}
 * (ResponseClass, AuroraResponseClass; callers test {@code count} and read {@code error}).</li>
 * </ul>
 */
public final class Envelopes {
    /** The success code of the commonFront, IM and wallet services. */
    public static final String OK = "000000";
    /** A parameter is missing or wrong. */
    public static final String BAD_PARAM = "100001";
    /** The sign parameter does not match the other parameters. */
    public static final String BAD_SIGN = "100002";
    /** The member (auroraCode, memberNo...) is not known. */
    public static final String NOT_FOUND = "100003";

    private Envelopes() {
    }

    // ---- front ----

    public static JSONObject front(boolean success, String msg, Object obj) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("msg", msg);
        o.put("obj", obj);
        return o;
    }

    public static Reply ok(Object obj) {
        return Reply.json(front(true, "操作成功", obj));
    }

    public static Reply ok(String msg, Object obj) {
        return Reply.json(front(true, msg, obj));
    }

    /** A front failure; obj is null (beans with a typed obj still parse). */
    public static Reply fail(String msg) {
        return Reply.json(front(false, msg, null));
    }

    public static Reply fail(String msg, Object obj) {
        return Reply.json(front(false, msg, obj));
    }

    // ---- commonFront / IM / wallet ----

    public static JSONObject common(String code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    public static Reply commonOk(Object data) {
        return Reply.json(common(OK, "成功", data));
    }

    public static Reply commonFail(String code, String msg) {
        return Reply.json(common(code, msg, null));
    }

    // ---- wallet / steward pages ----

    /** count and error as the pages send them; the other fields empty or zero. */
    public static Reply aurora(int count, String error, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("data", data == null ? "" : data instanceof String ? data : com.alibaba.fastjson.JSON.toJSONString(data));
        o.put("totalCount", String.valueOf(count));
        o.put("count", String.valueOf(count));
        o.put("error", error == null ? "" : error);
        o.put("rows", "0");
        o.put("ErrorMessage", count > 0 ? "" : error == null ? "" : error);
        return Reply.json(o);
    }

    // ---- small builders ----

    /** An ordered JSON object from key, value pairs. */
    public static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return o;
    }

    public static JSONArray array(Collection<?> items) {
        return new JSONArray(new java.util.ArrayList<Object>(items));
    }
}
