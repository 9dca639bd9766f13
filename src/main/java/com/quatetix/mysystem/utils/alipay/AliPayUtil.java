package com.quatetix.mysystem.utils.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quatetix.billing.AlipayBilling;

import java.util.Map;

/**
 * 支付宝支付：用后台签好的订单信息调起支付，结果以 what=SDK_PAY_FLAG、obj=结果Map 的消息发给 handler，
 * 由 PayResult 解析（resultStatus 为 9000 表示支付成功）。
 */
public class AliPayUtil {

    public static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final Handler handler;

    /**
     * @param context 发起支付的 Activity
     * @param handler 接收支付结果
     */
    public AliPayUtil(Context context, Handler handler) {
        this.activity = (Activity) context;
        this.handler = handler;
    }

    /**
     * @param orderInfo 后台返回的已签名订单信息
     */
    public void sendzfb(final String orderInfo) {
        // 支付在 handler 的线程上依次进行，结果随后以消息送回
        handler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AlipayBilling(activity).payV2(orderInfo, true);
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        });
    }
}
