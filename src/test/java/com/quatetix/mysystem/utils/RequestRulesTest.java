/*
 * Sends hand-built requests to the test backend to prove that the app's request signature and
 * login ciphertext are accepted, and that an altered signed call is refused. It also checks the
 * pure rules for phone numbers and passwords, exact decimal arithmetic and date conversion. Both
 * HTTP helpers use a fresh OkHttpClient and block until the response is in, so the app's own
 * client and its looper take no part.
 */
package com.quatetix.mysystem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The rules every request of the app rests on: the commonFront signature (ToolUtils) and the
 * login ciphertext (MyUtils + StringUtils), as the backend checks them; and the input and number
 * rules of Validator, BigDecimalUtils and DateUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * The backend address, set before any test and prefixed to each path.
     */
    private static String base;

    @BeforeClass
    public static void backend() {
        base = AppRunner.backend().address();
    }

    private static JSONObject get(String path, Map<String, String> params) throws IOException {
        // The query builder percent-encodes each parameter.
        HttpUrl.Builder url = HttpUrl.get(base + path).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        // The try block closes each response; the call runs synchronously, so no settling is
        // needed.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    private static JSONObject login(String account, String password) throws IOException {
        // The ciphertext is built as the app builds it, first by MyUtils.Login and then by
        // StringUtils.getStringUtils, so a success proves the backend can read both steps.
        FormBody body = new FormBody.Builder()
                .add("ciphertext", StringUtils.getStringUtils(MyUtils.Login(account, password))).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(
                new Request.Builder().url(base + "/front/member/login").post(body).build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    @Test
    public void signedCallIsAnsweredAndAnAlteredOneRefused() throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", "80000001");
        // The signature is computed from the map before the sign entry is added, so it does not
        // cover itself.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        // "000000" is the success code for a correctly signed call.
        assertEquals("000000", get("/commonFront/account/queryCertificationStatus.do", params).getString("code"));

        // Changing a value after signing leaves a stale sign, and the backend answers "100002".
        params.put("auroraCode", "80000002");
        assertEquals("100002", get("/commonFront/account/queryCertificationStatus.do", params).getString("code"));
    }

    @Test
    public void loginCiphertextCarriesAccountAndPassword() throws IOException {
        assertTrue(login("demo", "abc12345").getBoolean("success"));
        // A wrong password in the same ciphertext format must be refused.
        assertFalse(login("demo", "wrong-password").getBoolean("success"));
    }

    @Test
    public void inputRules() {
        // An 11-digit number starting 13 passes. A 12 prefix, ten digits or null all fail.
        assertTrue(Validator.isMobile("13800000001"));
        assertFalse(Validator.isMobile("12800000001"));
        assertFalse(Validator.isMobile("1380000000"));
        assertFalse(Validator.isMobile(null));
        // Eight letters and digits pass. Seven characters, or an added symbol, fail.
        assertTrue(Validator.isPassword("abc12345"));
        assertFalse(Validator.isPassword("abc1234"));
        assertFalse(Validator.isPassword("abc12345!"));
    }

    @Test
    public void decimalRulesKeepExactCents() {
        // 100 - 85.5 = 14.5, kept at scale 2 as "14.50".
        assertEquals("14.50", BigDecimalUtils.sub("100", "85.5", 2));
        // Decimal multiplication gives exactly 0.30, without binary floating-point error.
        assertEquals("0.30", BigDecimalUtils.mul("0.1", "3", 2));
        // 1.005 at scale 2 becomes 1.01, so the rounding is half-up; half-even would give 1.00.
        assertEquals("1.01", BigDecimalUtils.mul("1.005", "1", 2));
    }

    @Test
    public void dateRules() {
        // A leap-day stamp must turn back into the same text.
        long stamp = DateUtils.dateToStamp("2024-02-29 08:30:00");
        assertEquals("2024-02-29 08:30:00", DateUtils.foundSecond(stamp));
        // Text that cannot be parsed yields 0 instead of an exception.
        assertEquals(0, DateUtils.dateToStamp("not a date"));
        // February has 29 days in a leap year and 28 otherwise.
        assertEquals(29, DateUtils.getDays(2024, 2));
        assertEquals(28, DateUtils.getDays(2023, 2));
        // Adding one month to December rolls over into January of the next year.
        assertEquals("2025-01", DateUtils.nextMonth("2024-12", 1));
        // 90061 s is 86400 + 3600 + 60 + 1, shown as one day plus 01:01:01.
        assertEquals("1天 01:01:01", DateUtils.formatDateTime(90061));
    }
}
