/*
 * Does the sign screen's network work. Each load sends an OkGo GET tagged "sign", parses the JSON
 * body with Gson and reports the outcome to the one onListener given at construction. Transport
 * errors and parse or result failures all end in listener.onFailed with a fixed message, while
 * success goes to a callback specific to each load. onDestroy cancels every pending request that
 * carries the shared tag.
 */
package com.quatetix.mysystem.sign.mvp;

import android.util.Log;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SignBean;
import com.quatetix.mysystem.bean.SignNumberBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class SignModel implements ISignModel {
    /**
     * Receives every result; it is set once in the constructor and read from the network
     * callbacks.
     */
    private onListener listener;

    public SignModel(onListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadData(String memberId, String time) {
        // memberId and time are concatenated directly as path segments, so neither value may
        // contain a slash.
        String url = "http://api.example/front/sign/getSign/" + memberId +"/"+ time;
        // The "sign" tag is what lets onDestroy cancel this request.
        OkGo.<String>get(url)
                .tag("sign")
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs the JsonCallback handling first, then reports a generic request
                        // failure; the exception itself is not passed on.
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            SignBean signBean = new Gson().fromJson(data, SignBean.class);
                            // A body that parses but has isSuccess false is reported with the same
                            // message as a parse error.
                            if (signBean.isSuccess()){
                                listener.onSuccess(signBean);
                            }else {
                                listener.onFailed("数据加载失败");
                            }
                        } catch (Exception e) {
                            // Catches malformed JSON, and also an empty body: Gson returns null
                            // for it, so isSuccess throws, and that ends in onFailed too.
                            e.printStackTrace();
                            listener.onFailed("数据加载失败");
                        }
                    }
                });
    }

    @Override
    public void loadSign(String member) {
        // device and memberId are sent as query parameters, and device is always the constant "1".
        OkGo.<String>get("http://api.example/front/sign/add").tag("sign")
        .params("device", "1") //设备
        .params("memberId", member)//会员id
        .execute(new JsonCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.e("当天签到",data);
                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(data, BaseBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server's success flag is not checked here. Any bean that parses goes to
                // onSign, and only a thrown parse error or a null result counts as a failure.
                if (baseBean == null) {
                    listener.onFailed("数据加载失败");
                    return;
                }
                listener.onSign(baseBean);
            }
        });

    }

    @Override
    public void loadInfo(String member) {
        String url = "http://api.example/front/sign/getTotalSigninNumber/" + member;
        OkGo.<String>get(url)
                .tag("sign")
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            // There is no success check, so the parsed count bean is forwarded as
                            // is; only a Gson exception becomes onFailed.
                            SignNumberBean number = new Gson().fromJson(data, SignNumberBean.class);
                            listener.onSignNumber(number);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据加载失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Because all three loads share one tag, this single call cancels every load type.
        OkGo.getInstance().cancelTag("sign");
    }
}
