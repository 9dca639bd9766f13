package com.quatetix.mysystem.login.view;

import com.quatetix.mysystem.bean.LoginBean;

/**
 * Callbacks from RegisterPresenterImpl. Each message comes from the model unchanged.
 */
public interface IRegisterView {

    /**
     * 获取短信验证码成功
     *
     * @param msg
     */
    void onSmsCodeSuccess(String msg);

    /**
     * 获取短信验证码失败
     *
     * @param msg
     */
    void onSmsCodeFail(String msg);

    /**
     * 注册成功
     */
    void onRegistSuccess(LoginBean bean);

    /**
     * 注册失败
     *
     * @param msg
     */
    void onRegistFailed(String msg);


}
