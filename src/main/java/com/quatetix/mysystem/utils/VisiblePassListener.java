package com.quatetix.mysystem.utils;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of shown password fields: the same characters as PasswordListener, in plain
 * text.
 */
public class VisiblePassListener extends NumberKeyListener {
    @Override
    protected char[] getAcceptedChars() {
        return PasswordListener.ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
