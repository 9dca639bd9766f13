package com.quatetix.mysystem.utils;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of hidden password fields: only digits and latin letters can be typed, and the
 * input stays a password (dots).
 */
public class PasswordListener extends NumberKeyListener {
    static final char[] ACCEPTED = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
