/*
 * Requests a registration SMS code and submits the follow-up details for a WeChat or QQ login
 * through the modelNew request helper inherited from BasePresenter. Both requests follow the same
 * path. The JSON body is parsed with Gson into a result bean, and its success flag decides between
 * the view's success and failure callbacks. A parse exception or a network error maps to the
 * failure callback with a fixed message. The view is held for the presenter's whole lifetime.
 */
package com.quatetix.mysystem.login.presenter;

import android.util.Log;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.login.view.ICompleteInfoView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CompleteInfoPresenter extends BasePresenter {

    /**
     * Set once in the constructor and never cleared, so callbacks can reach the view even after
     * the screen is gone.
     */
    private ICompleteInfoView view;

    public CompleteInfoPresenter(ICompleteInfoView view) {
        this.view = view;
    }

    /**
     * 获取短信验证码
     */
    public void getSMScode(String mphone) {

        // The phone number travels in the URL path, and the parameter map is empty.
        modelNew.sendRequestToServer("http://app.example/front/member/sendSmsCodeForRegist/" + mphone, new HashMap<>(), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Gson returns null for a null body, so the getSuccess call then throws and
                    // the catch reports a failure.
                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                    if (resultBean.getSuccess()) {
                        view.onSmsCodeSuccess(resultBean.getMsg());
                    } else {
                        view.onSmsCodeFail(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch also covers exceptions thrown by the view's own callback. A
                    // success callback that throws is therefore followed by a failure callback.
                    view.onSmsCodeFail("数据请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent's error handling runs before the view is told, and the view always
                // gets the same fixed message whatever the cause.
                super.onError(call, response, e);
                view.onSmsCodeFail("数据请求失败");
            }
        });

    }


    /**
     * 完善信息
     *
     * @param key
     * @param accessToken
     * @param openID
     * @param code
     * @param binding
     * @param type
     */
    public void completeInfo(String key, String accessToken, String openID, String code, int binding, int type) {


        // Every value is sent as a string. The ints are turned into text by concatenation, so
        // binding 1 and type 2 become "1" and "2".
        Map<String, String> params = new HashMap<>();

        params.put("accessToken", accessToken);
        params.put("openID", openID);
        params.put("code", code);
        params.put("binding", binding + "");
        params.put("type", type + "");
        params.put("key", key);


        modelNew.sendRequestToServer(API.WeChatOrQQLoginSecond, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw response body is logged at error level under the "login" tag before it
                // is parsed.
                Log.e("login", s);
                // As in getSMScode, a parse failure here is caught inside onSuccess.
                try {
                    LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                    if (bean.isSuccess()) {
                        view.onRegistSuccess(bean);
                    } else {
                        view.onRegistFailed(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onRegistFailed("数据请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.onRegistFailed("数据请求失败");
            }
        });


    }

}
