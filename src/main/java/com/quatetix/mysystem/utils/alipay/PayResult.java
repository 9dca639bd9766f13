/*
 * Wraps the Alipay pay result map; with a null map both fields stay null, and values are kept as
 * given, so callers compare resultStatus as text, e.g. "9000".
 */
package com.quatetix.mysystem.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为结果码（9000 成功，6001 用户取消等），result 为同步返回的需验证信息。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
