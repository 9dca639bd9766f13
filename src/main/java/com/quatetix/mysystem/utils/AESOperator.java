package com.quatetix.mysystem.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the links put into share pages and QR codes, which the share service opens:
 * AES/CBC/PKCS5Padding with a 16-byte key and IV (below), the UTF-8 text in, Base64 out (standard
 * alphabet, no line breaks).
 */
public class AESOperator {
    private static final String KEY = "mysystem-aes-key";
    private static final String IV = "mysystem-aes-iv0";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static AESOperator instance;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(UTF_8)));
            byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
