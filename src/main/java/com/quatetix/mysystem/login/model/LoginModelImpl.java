/*
 * Runs the login network calls through OkGo and reports each outcome to the OnLoginListener given
 * at construction, never as a return value. The WeChat flow is two GET calls: exchange an
 * authorization code for a token, then use that token and openid to fetch user info, and each step
 * answers through its own pair of listener callbacks. A server login posts a ciphertext and reads
 * the reply as a generic result before building a LoginBean. A WeChat or QQ login puts the token,
 * openid and type in the URL path and, when the server reports failure, hands them back through
 * toCompleteInfo.
 */
package com.quatetix.mysystem.login.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.WeChatTokenBean;
import com.quatetix.mysystem.bean.WeChatUserBean;
import com.quatetix.mysystem.login.listener.OnLoginListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LoginModelImpl implements LoginModel {
    /**
     * Receives every result of this model; it is set once in the constructor and invoked from
     * inside OkGo's callbacks.
     */
    private OnLoginListener listener;
    private AppPreference preference;

    public LoginModelImpl(OnLoginListener listener) {
        this.listener = listener;
        preference = AppPreference.getAppPreference();
    }

    /**
     * Exchanges a WeChat authorization code for an access token; grant_type is fixed to
     * authorization_code, the OAuth2 code grant.
     */
    @Override
    public void getWeChatToken(String appid, String secret, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        OkGo.<String>get(ARLConfig.accessWeChatToken)
                .tag("Login")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WeChatTokenBean bean = JSON.parseObject(s, new TypeReference<WeChatTokenBean>() {
                        });
                        // A body that parses but carries no access_token counts as a failure, so
                        // only a non-empty token reaches onGetWeChatTokenSuccess.
                        if (bean != null && !TextUtils.isEmpty(bean.getAccess_token()))
                            listener.onGetWeChatTokenSuccess(bean);
                        else listener.onGetWeChatTokenFail("获取授权失败");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The JsonCallback base handler runs first, then the listener gets a fixed
                        // message; every onError in this class keeps that order.
                        super.onError(call, response, e);
                        listener.onGetWeChatTokenFail("连接授权失败");
                    }
                });

    }

    @Override
    public void getWeChatUserInfo(String access_token, String openid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("openid", openid);
        
        OkGo.<String>get(ARLConfig.getWeChatUserInfo)
                .tag("Login")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WeChatUserBean userBean = JSON.parseObject(s, new TypeReference<WeChatUserBean>() {});
                        // Success needs a non-empty unionid, not just a parsed body; a reply
                        // without one goes to onGetWeChatUserInfoFail.
                        if(userBean!=null && !TextUtils.isEmpty(userBean.getUnionid()))
                            listener.onGetWeChatUserInfoSuccess(userBean);
                        else listener.onGetWeChatUserInfoFail("获取微信用户信息失败");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onGetWeChatUserInfoFail("连接获取微信用户信息失败");
                    }
                });


    }

    /**
     * Posts the given string as ciphertext to the member login endpoint, with isNew fixed at 1 and
     * uuid taken from MyUtils.getMacAddress(); the empty boolean arrays fill OkGo's optional
     * replace flag and keep its default.
     */
    @Override
    public void loadLogin(String msg) {
        OkGo.<String>post("https://api.example/front/member/login")
                .params("ciphertext", msg, new boolean[0])
                .params("isNew", 1, new boolean[0])
                .params("uuid", MyUtils.getMacAddress(), new boolean[0])
                .tag("login")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is read twice: first as HttpResultBean to check success and
                        // msg, then as LoginBean only when success is set. Malformed JSON, or an
                        // empty body for which Gson returns null so getSuccess throws, is caught
                        // here and reported with the same message as a network error.
                        try {
                            Gson gson = new Gson();
                            HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                LoginBean userBean = new Gson().fromJson(s, LoginBean.class);
                                listener.onSuccess(userBean);
                            } else {
                                listener.onFailed(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }
                    }
                });

    }

    @Override
    public void doWeChatOrQQLogin(String access_token, String openid, int type) {
        // The token, openid and type are joined into the URL path without encoding; with token
        // abc, openid o1 and type 2 the request goes to API.WeChatOrQQLogin followed by abc/o1/2.
        OkGo.<String>get(API.WeChatOrQQLogin+access_token+"/"+openid+"/"+type )
                .tag("login")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("Login", s);
                        LoginBean userBean = new Gson().fromJson(s, LoginBean.class);

                        // A failure reported by the server never reaches onFailed. It goes to
                        // toCompleteInfo with the original token, openid and type plus the server
                        // message, and only transport errors call onFailed.
                        if (userBean.isSuccess()) {
                            listener.onSuccess(userBean);
                        }else   listener.toCompleteInfo(access_token, openid,type,userBean.getMsg());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("加载失败");
                    }
                });
    }

    /**
     * Cancels pending requests tagged "login", which are the ones started by loadLogin and
     * doWeChatOrQQLogin.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag("login");
    }
}
