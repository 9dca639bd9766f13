/*
 * Parses the map returned by an Alipay auth call into three strings; each field stays null when
 * the map, the result text or its matching pair is missing.
 */
package com.quatetix.mysystem.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 为结果码；result 形如 success="true"&result_code="200"&auth_code="xxx"，
 * 从中取出 result_code 和 auth_code。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉 result 中各值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Splits on every '&' and takes the text after the first '=' as the value, so a value may
        // itself hold '='; keys other than result_code and auth_code are skipped, and a repeated
        // key keeps its last value.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // -1 means the pair has no '=', and 0 means its key is empty; both kinds of pair are
            // skipped.
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                value = removeQuotes(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String removeQuotes(String value) {
        // Strips one pair of quotes only when both ends have one: "\"200\"" becomes 200, while a
        // lone quote is kept as it is.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
