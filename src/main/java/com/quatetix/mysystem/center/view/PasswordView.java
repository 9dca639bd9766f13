/*
 * Declares success and failure message callbacks for an SMS request and for a password submission.
 */
package com.quatetix.mysystem.center.view;

public interface PasswordView {
    void onSmsSuccess(String msg);
    void onSmsFailed(String msg);
    void onSubmitFailed(String msg);
    void onSubmitSuccess(String msg);
}
