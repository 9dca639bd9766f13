package com.quatetix.mysystem.okgo;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's OkGo callback: the reply body is handed over as a String (callers parse the JSON
 * themselves). The type parameter is not used for the result; callers write it raw or as
 * JsonCallback&lt;String&gt;.
 * <p>
 * The String forms of the hooks are declared here again so that the many raw
 * {@code new JsonCallback() {...}} subclasses still override them (a raw supertype would
 * otherwise only offer the erased Object forms).
 */
public abstract class JsonCallback<T> extends AbsCallback<String> {
    private static final String TAG = "JsonCallback";

    /**
     * 子线程中执行：读出响应体字符串
     */
    @Override
    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return "";
        }
        return body.string();
    }

    @Override
    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * 读到缓存时回调；默认什么也不做
     */
    @Override
    public void onCacheSuccess(String s, Call call) {
    }

    /**
     * 请求失败：记录日志，子类在此之后给出自己的提示
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        String url = call != null ? call.request().url().toString() : "";
        Log.e(TAG, "request failed: " + url + (response != null ? " (HTTP " + response.code() + ")" : ""), e);
    }

    @Override
    public void onCacheError(Call call, Exception e) {
        Log.e(TAG, "cache read failed", e);
    }
}
