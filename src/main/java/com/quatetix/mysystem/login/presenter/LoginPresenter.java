/*
 * Contract for message login, WeChat token exchange, and login with a WeChat or QQ access token.
 */
package com.quatetix.mysystem.login.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface LoginPresenter extends IBasePresenter {

    void getWeChatToken(String appid, String secret, String code);

    void getLogin(String msg);

    void doWeChatOrQQLogin(String access_token, String openid, int loginFrom);
}
