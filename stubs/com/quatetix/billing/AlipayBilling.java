package com.quatetix.billing;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in in front of the Alipay SDK's PayTask, written for this project: the SDK cannot
 * complete a payment here (no Alipay app, no network), so payV2 answers at once, in the SDK's
 * result format (resultStatus, result, memo), that the user cancelled: resultStatus "6001", the
 * app's "not paid" branch. Only a test's own call to setAnswerPaidForTest(true) makes it answer
 * paid ("9000").
 */
public final class AlipayBilling {

    private static final String KEY_RESULT_STATUS = "resultStatus";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MEMO = "memo";

    private static volatile boolean answerPaid;

    private final Activity activity;

    public AlipayBilling(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: true makes later payments answer paid. */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Pays the signed order string the backend made; never leaves the device. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid && orderInfo != null && !orderInfo.isEmpty()) {
            result.put(KEY_RESULT_STATUS, "9000");
            result.put(KEY_RESULT, "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put(KEY_MEMO, "");
        } else {
            result.put(KEY_RESULT_STATUS, "6001");
            result.put(KEY_RESULT, "");
            result.put(KEY_MEMO, "用户取消");
        }
        return result;
    }
}
