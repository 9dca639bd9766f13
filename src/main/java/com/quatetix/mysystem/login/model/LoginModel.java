/*
 * Login model contract covering the two WeChat authorization steps, a server login from a single
 * string, and a WeChat-or-QQ login selected by an int type.
 */
package com.quatetix.mysystem.login.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface LoginModel extends IBaseModel {

    void getWeChatToken(String appid, String secret, String code);
    void getWeChatUserInfo(String access_token, String openid);

    void loadLogin( String openId);
    void doWeChatOrQQLogin(String accessToken,String openid,int type);


}
