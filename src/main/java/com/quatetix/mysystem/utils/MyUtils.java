/*
 * Builds the credential texts sent to the member services, the source strings of request
 * signatures, and a few device, input and resource checks. Every credential builder goes through
 * json, which keeps the fields in argument order; the Base64 variants wrap that result with
 * StringUtils.getStringUtils. sortValueByKey, encrypt32 and getJson only forward to ToolUtils,
 * while sortValueByKeyIM builds its own key=value form. The three Pattern constants are compiled
 * once and are the only shared state; isEasy uses LETTER and DIGIT, validatePhone uses PHONE.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.quatetix.mysystem.R;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Helpers of the member services: the credential texts sent at login, registration and payment,
 * the request signature of the front and IM services, and a few checks.
 * <p>
 * Credential texts are JSON objects with named fields (Gson, fields in the order given below).
 * Login, Regist, bindPhone and binding return the plain JSON; the callers pass it through
 * StringUtils.getStringUtils (Base64) before sending it. ForgetPass, ReSetPass, ReSMS and RePay
 * return it already Base64-encoded (UTF-8, standard alphabet, no line breaks).
 */
public class MyUtils {
    /**
     * Used with find(), so a single letter anywhere in the text is enough for a match.
     */
    private static final Pattern LETTER = Pattern.compile("[A-Za-z]");
    private static final Pattern DIGIT = Pattern.compile("\\d");
    /**
     * Matches either an 11-digit mobile number (1, then 3 to 9, then nine digits) or a landline:
     * 0, two or three more area digits, an optional hyphen, then 7 or 8 digits. For example
     * 0755-1234567 matches with a four-digit area code, while "010 12345678" fails because a space
     * is not the optional hyphen.
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");

    /**
     * 登录：{"account":账号,"password":密码}
     */
    public static String Login(String account, String password) {
        return json("account", account, "password", password);
    }

    /**
     * 注册：{"mobile":手机号,"password":密码}
     */
    public static String Regist(String mobile, String password) {
        return json("mobile", mobile, "password", password);
    }

    /**
     * 绑定手机号：{"mobile":手机号,"password":密码}
     */
    public static String bindPhone(String mobile, String password) {
        return json("mobile", mobile, "password", password);
    }

    /**
     * 绑定其它账号：{"account":账号,"password":密码}
     */
    public static String binding(String account, String password) {
        return json("account", account, "password", password);
    }

    /**
     * 忘记密码：Base64({"mobile":手机号,"password":新密码})
     */
    public static String ForgetPass(String mobile, String password) {
        return StringUtils.getStringUtils(json("mobile", mobile, "password", password));
    }

    /**
     * 设置支付密码：Base64({"memberId":会员id,"password":支付密码})
     */
    public static String ReSetPass(String memberId, String password) {
        return StringUtils.getStringUtils(json("memberId", memberId, "password", password));
    }

    /**
     * 短信找回支付密码：Base64({"memberId":会员id,"code":验证码,"password":支付密码})
     */
    public static String ReSMS(String memberId, String code, String password) {
        return StringUtils.getStringUtils(json("memberId", memberId, "code", code, "password", password));
    }

    /**
     * 支付：Base64({"memberId":会员id,"password":支付密码})
     */
    public static String RePay(String memberId, String password) {
        return StringUtils.getStringUtils(json("memberId", memberId, "password", password));
    }

    /**
     * 支付：Base64({"password":支付密码})
     */
    public static String RePay(String password) {
        return StringUtils.getStringUtils(json("password", password));
    }

    /**
     * Reads the arguments as key, value pairs. The loop needs i + 1 inside the array, so an odd
     * trailing key is dropped: three arguments give one entry.
     */
    private static String json(String... keysAndValues) {
        // LinkedHashMap keeps insertion order, so the JSON fields follow the argument order. A
        // repeated key keeps its first position but takes the last value.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(map);
    }

    /**
     * 参数值按参数名升序拼接（同 ToolUtils.sortValueByKey）
     */
    public static String sortValueByKey(Map<String, String> params) {
        return ToolUtils.sortValueByKey(params);
    }

    /**
     * IM服务的签名原文：按参数名升序拼成 key1=value1&key2=value2（null 值按空串）
     */
    public static String sortValueByKeyIM(Map<String, String> params) {
        // The TreeMap copy sorts keys by natural String order, which puts upper-case letters
        // before lower-case ones. A null key throws NullPointerException, and an empty map gives
        // "". Example: {b="2", a=null} becomes "a=&b=2".
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // The '&' goes only between entries, never before the first one or after the last.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 32位小写MD5（同 ToolUtils.encrypt32）
     */
    public static String encrypt32(String text) {
        return ToolUtils.encrypt32(text);
    }

    /**
     * 读取assets目录下的文本文件（UTF-8）
     */
    public static String getJson(Context context, String fileName) {
        return ToolUtils.getJson(context, fileName);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设备标识：wlan0 的 MAC 地址（AA:BB:CC:DD:EE:FF），取不到时为 02:00:00:00:00:00
     */
    public static String getMacAddress() {
        try {
            // Takes the first interface named wlan0 (any case). Any exception, including a missing
            // interface list, lands in the catch and ends in the fallback.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                // A null or empty hardware address stops the search at once, so the fallback value
                // is returned.
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // For a Byte argument, %02X adds 256 to negative values. The byte -86
                    // therefore prints as "AA", not as a sign-extended value.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 密码是否够复杂：同时含有字母和数字才算（返回 false 表示过于简单）
     */
    public static boolean isEasy(String password) {
        // Returns true only when both a letter and a digit are present. For example, "abc123"
        // gives true, while "123456" and null give false.
        return password != null && LETTER.matcher(password).find() && DIGIT.matcher(password).find();
    }

    /**
     * 联系电话：手机号，或带区号的固定电话（如 010-12345678）
     */
    public static boolean validatePhone(String phone) {
        // Trims before matching, so spaces around an otherwise valid number are accepted.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 是否为特殊商家（资源 special_business_id 中列出的商家id）
     */
    public static boolean isSpecialBusinessId(Context context, String businessId) {
        if (businessId == null) {
            return false;
        }
        // The resource array is read on every call. The match is exact and case-sensitive.
        for (String id : context.getResources().getStringArray(R.array.special_business_id)) {
            if (businessId.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
