/*
 * Carries out the request contract with the OkGo library. The constructor initializes OkGo with
 * the application and sets retries, a connect timeout and a persistent cookie store on its shared
 * instance. get and post copy the caller's parameters into a new map and send them. They then pass
 * the body or a fixed failure message to the caller's CallBack.
 */
package com.quatetix.mysystem.proxy;

import android.app.Application;

import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OKHttpProcess implements IHttpProxy {
    public OKHttpProcess(Application application) {
        OkGo.init(application); // 必须调用初始化;
        // If configuring the shared instance throws, the stack trace is printed and construction
        // still completes, so requests can still be sent.
        try {
            OkGo.getInstance()
                    .setRetryCount(3)
                    .setConnectTimeout(6000L)
                    .setCookieStore(new PersistentCookieStore());// cookie使用持久化，不使用内存
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    @Override
    public void get(String url, Map<String, Object> params, final CallBack<String> stringCallBack) {
        // Copying into a fresh HashMap keeps the caller's map out of the request builder; a null
        // params map throws NullPointerException here, before anything is sent.
        Map requstparams = new HashMap<>();
        requstparams.putAll(params);
        OkGo.get(url)
                .params(requstparams)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response body string is passed as both arguments of onSuccess.
                        stringCallBack.onSuccess(s,s);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent's error handling runs first; the caller then gets only the
                        // fixed failure text, never the exception or response.
                        super.onError(call, response, e);
                        stringCallBack.onFail("请求失败");
                    }
                });
    }

    @Override
    public void post(String url, Map<String, Object> params, final CallBack<String> stringCallBack) {
        // Same copying and callback mapping as get, sent as a POST.
        Map requstparams = new HashMap<>();
        requstparams.putAll(params);
        OkGo.post(url)
                .params(requstparams)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        stringCallBack.onSuccess(s,s);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        stringCallBack.onFail("请求失败");
                    }
                });
    }
}
