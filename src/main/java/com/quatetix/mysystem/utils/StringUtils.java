package com.quatetix.mysystem.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encoding of the credential texts before they are sent.
 */
public class StringUtils {
    /**
     * Base64（UTF-8，标准字母表，不换行）
     */
    public static String getStringUtils(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
