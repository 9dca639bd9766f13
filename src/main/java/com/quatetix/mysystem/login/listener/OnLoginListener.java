/*
 * Callback contract for login: one success path carrying a LoginBean, a general failure, a request
 * to complete account info, and success and failure pairs for the WeChat token and user-info
 * fetches.
 */
package com.quatetix.mysystem.login.listener;

import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.WeChatTokenBean;
import com.quatetix.mysystem.bean.WeChatUserBean;

public interface OnLoginListener {

    void onFailed(String msg);
    void onSuccess(LoginBean userBean);
    void toCompleteInfo(String access_token, String openid,int type,String msg);

    void onGetWeChatTokenSuccess(WeChatTokenBean tokenBean);
    void onGetWeChatTokenFail(String msg);

    void onGetWeChatUserInfoSuccess(WeChatUserBean userBean);
    void onGetWeChatUserInfoFail(String msg);

}
