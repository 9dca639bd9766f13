/*
 * Declares success and failure callbacks, each with a message string, for requesting an SMS code
 * and for binding a phone number.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.base.IBaseViewNew;

public interface IBindPhoneView extends IBaseViewNew {
    void onSmsCodeSuccess(String msg);

    void onSmsCodeFail(String msg);

    void onBindPhoneSuccess(String msg);

    void onBindPhoneFail(String msg);
}
