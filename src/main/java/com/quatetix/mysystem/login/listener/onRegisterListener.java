/*
 * Callbacks for the registration flow, pairing success and failure for sending an SMS code and for
 * registering.
 */
package com.quatetix.mysystem.login.listener;

import com.quatetix.mysystem.bean.LoginBean;

public interface onRegisterListener {

    void onSmsCodeSuccess(String msg);
    void onSmsCodeFail(String msg);
    void onRegistSuccess(LoginBean userBean);
    void onRegistFailed(String msg);

}
