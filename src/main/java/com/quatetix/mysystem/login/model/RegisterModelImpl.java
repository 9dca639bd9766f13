/*
 * Sends the registration requests, first fetching an SMS code for a phone number and then
 * submitting the registration, and reports each result through the onRegisterListener passed to
 * the constructor. Both calls share the "register" tag, so onDestroy cancels them together. Every
 * reply is first read as a generic HttpResultBean to test success. Only a successful registration
 * is read again as a LoginBean, and its member id is then saved in AppPreference under memberId.
 */
package com.quatetix.mysystem.login.model;

import android.util.Log;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.login.listener.onRegisterListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterModelImpl implements IRegisterModel {

    /**
     * Gets every SMS-code and registration outcome; it is set once in the constructor.
     */
    private onRegisterListener listener;

    public RegisterModelImpl(onRegisterListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadSMScode(String mphone) {
        // The phone number is appended to the URL path without encoding, and the request is a GET
        // with no other parameters.
        String url = "https://api.example/front/member/sendSmsCodeForRegist/" + mphone;
        Log.e("发送验证码", "loadSMScode: " + url);
        OkGo.<String>get(url)
                .tag("register")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onSmsCodeFail("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                            // The server's msg is passed on in both branches, so the text for
                            // success and for failure comes from the response. A parse error or an
                            // empty body falls to the catch and uses a fixed message instead.
                            if (resultBean.getSuccess())
                                listener.onSmsCodeSuccess(resultBean.getMsg());
                            else listener.onSmsCodeFail(resultBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onSmsCodeFail("加载失败");
                        }
                    }
                });
    }

    @Override
    public void loadRegister(String key,String mobile,String code,String account,String password) {
        Log.e("注册", "loadRegister");
        // Registration is sent as a GET with key and code as query parameters, under the shared
        // register tag.
        OkGo.<String>get("https://api.example/front/member/regist")
                .tag("register")
                .params("key", key, new boolean[0])
                .params("code",code,new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        e.printStackTrace();
                        Log.e("注册", "onError"+e.getMessage());
                        listener.onRegistFailed("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HttpResultBean result = new Gson().fromJson(s, HttpResultBean.class);
                            // memberId is written to AppPreference only after onRegistSuccess
                            // returns, so code inside that callback that reads memberId still sees
                            // the value stored before.
                            if (result.getSuccess()){
                                LoginBean userBean = new Gson().fromJson(s, LoginBean.class);
                                listener.onRegistSuccess(userBean);
                                AppPreference.getAppPreference().putString("memberId",userBean.getObj().getId());
                            }else listener.onRegistFailed(result.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onRegistFailed("加载失败");
                        }
                    }
                });
    }


    /**
     * Cancels both request types, since loadSMScode and loadRegister use the same register tag.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag("register");
    }


}
