/*
 * Results of sending an SMS code and of submitting a password; every callback receives a message
 * string.
 */
package com.quatetix.mysystem.center.listener;

public interface OnPasswordListener {
    void onSmsSuccess(String error);

    void onSmsFailed(String error);

    void onSubmitSuccess(String error);

    void onSubmitFailed(String error);
}
