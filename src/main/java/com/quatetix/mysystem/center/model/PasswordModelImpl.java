/*
 * Sends an SMS verification code to a phone and submits the password change, each as one form POST
 * tagged "Password" whose callback reports to the constructor's listener. doSubmit takes the code
 * as an argument; this class keeps no state linking it to an earlier getSMS call. Each request has
 * its own success and failure pair on the listener.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.listener.OnPasswordListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class PasswordModelImpl implements PasswordModel {

    /**
     * Receives both the SMS and the submit outcomes; set only in the constructor.
     */
    private OnPasswordListener listener;

    public PasswordModelImpl(OnPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void getSMS(String phones) {
        // The phone number goes into the URL path. The member number goes into the form body from
        // the "no" preference, and is empty when unset.
        OkGo.<String>post("http://api.example/front/member/sendSmsCode/" + phones)
                .tag("Password")
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onSmsFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // On success the listener gets a fixed sent-confirmation text, not
                                // the server's msg.
                                listener.onSmsSuccess("短信验证码发送成功");
                            } else {
                                listener.onSmsFailed(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onSmsFailed("数据请求失败");
                        }
                    }
                });
    }

    @Override
    public void doSubmit(String encrypt, String code) {
        // The encrypted value and the SMS code are posted unchanged as form fields over HTTPS,
        // unlike the plain-HTTP SMS request.
        OkGo.<String>post("https://api.example/front/member/editPwd")
                .tag("Password")
                .params("encrypt", encrypt)
                .params("code", code)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onSubmitFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // Both outcomes forward the server's msg.
                                listener.onSubmitSuccess(baseBean.getMsg());
                            } else {
                                listener.onSubmitFailed(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures and listener exceptions end in the same fixed
                            // request-failure text as transport errors.
                            listener.onSubmitFailed("数据请求失败");
                        }
                    }
                });
    }
}
