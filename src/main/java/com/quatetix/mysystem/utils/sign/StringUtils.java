/*
 * Builds the source text for the wallet signature and a hex form of UTF-8 strings.
 */
package com.quatetix.mysystem.utils.sign;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * Texts for the wallet service.
 */
public class StringUtils {
    /**
     * 钱包签名原文：按参数名升序拼成 key1=value1&key2=value2（null 值按空串）
     */
    public static String walletValueByKey(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // A TreeMap copy sorts the keys in String order, so {b=2, a=null} becomes "a=&b=2"; an
        // empty map gives an empty string, and a null key throws NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 字符串的UTF-8字节转小写十六进制
     */
    public static String strToHex(String text) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops the sign of negative bytes: byte 0xE4 yields the digits e and
            // 4.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
