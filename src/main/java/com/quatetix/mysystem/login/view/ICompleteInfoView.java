package com.quatetix.mysystem.login.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.LoginBean;

/**
 * Has the same callbacks as IRegisterView, as an IBaseViewNew, for CompleteInfoPresenter. Failure
 * callbacks may get a fixed text on network errors.
 */
public interface ICompleteInfoView extends IBaseViewNew {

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
