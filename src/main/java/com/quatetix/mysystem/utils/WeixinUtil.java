package com.quatetix.mysystem.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay. The order the backend prepares (JSON with appid, partnerid, prepayid, noncestr,
 * timestamp, package, sign) is handed to the WeChat app, which reports the result as the EventBus
 * string "paySuccess" or "payFail". The WeChat SDK and app are not part of this build, so no
 * payment can be made here: the order is checked, the user is told, and "payFail" is posted.
 */
public class WeixinUtil {
    private static final String TAG = "WeixinUtil";
    private final Context context;

    public WeixinUtil(Context context) {
        this.context = context;
    }

    public void sendwxpay(String order) {
        try {
            JSONObject json = new JSONObject(order);
            Log.i(TAG, "WeChat Pay order " + json.optString("prepayid") + " cannot be paid: no WeChat client");
            Toast.makeText(context.getApplicationContext(), "未安装微信客户端，无法使用微信支付", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e(TAG, "bad WeChat Pay order: " + order, e);
        }
        EventBus.getDefault().post("payFail");
    }
}
