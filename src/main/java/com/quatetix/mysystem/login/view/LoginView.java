/*
 * Callbacks that a login screen implements. They cover login results and errors, control of the
 * loading indicator, the outcomes of the WeChat token and user-info requests, and the move to
 * completing account details after a third-party login.
 */
package com.quatetix.mysystem.login.view;

import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.WeChatTokenBean;
import com.quatetix.mysystem.bean.WeChatUserBean;

public interface LoginView {

    void HandleError(String msg);

    void HandleData(LoginBean loginBean);

    void showLoading();

    void dismissLoading();

    void onGetWeChatTokenFail(String msg);


    void onGetWeChatTokenSuccess(WeChatTokenBean weChatTokenBean);


    void onGetWeChatUserInfoSuccess(WeChatUserBean weChatUserBean);

    void onGetWeChatUserInfoFail(String message);


    /**
     * Receives the third-party token, the openid, the login type and a message, passed through
     * from the model.
     */
    void toCompleteInfo(String access_token, String openid,int type,String msg);

}
