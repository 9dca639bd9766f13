/*
 * Fetches the full list of product classes in one unpaged GET and reports it to a TypeListener.
 * getTypeData tags the request "type" and parses network and cached bodies into
 * HttpResultBean<List<ProductClassBean>>. On success, the list itself goes to onGetTypeSuccess.
 * Server, parsing and network failures all end in onGetTypeFail, except for cached bodies, whose
 * failures are only printed.
 */
package com.quatetix.mysystem.home.model;

import android.util.Log;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ProductClassBean;
import com.quatetix.mysystem.home.listener.TypeListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TypeModelImpl implements TypeModel {
    /**
     * Set by the constructor and used by every callback.
     */
    TypeListener listener;

    public TypeModelImpl(TypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getTypeData() {
        // The request sends no parameters and carries the tag "type".
        OkGo.get("http://api.sample-mall.example/front/product/listProductClass")
                .tag("type")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If the body cannot be parsed, the exception is printed and the
                        // listener gets a fixed failure message.
                        try {
                            Gson gson = new Gson();
                            // The TypeToken keeps List<ProductClassBean>, so Gson builds typed
                            // beans rather than generic maps.
                            Type type = new TypeToken<HttpResultBean<List<ProductClassBean>>>() {
                            }.getType();
                            HttpResultBean<List<ProductClassBean>> result = gson.fromJson(s, type);
                            // The list from obj is passed on as parsed, so it is null or empty if
                            // the body has it so. A null parse result throws here and takes the
                            // catch path with the fixed message.
                            if (result.getSuccess()) {
                                listener.onGetTypeSuccess(result.getObj());
                            } else {
                                listener.onGetTypeFail(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetTypeFail("加载失败");
                        }

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // The super call also sits inside the try, so any exception from it or
                        // from parsing is printed and dropped. A cached body with success false
                        // calls nothing.
                        try {
                            super.onCacheSuccess(s, call);
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<List<ProductClassBean>>>() {
                            }.getType();
                            HttpResultBean<List<ProductClassBean>> result = gson.fromJson(s, type);
                            if (result.getSuccess()) {
                                listener.onGetTypeSuccess(result.getObj());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        e.printStackTrace();
                        // String.valueOf turns a null exception message into "null", since Log
                        // rejects a null message. The listener still gets the fixed text, not e's
                        // message.
                        Log.e("msg", String.valueOf(e.getMessage()));
                        listener.onGetTypeFail("加载失败");
                    }
                });
    }
}
