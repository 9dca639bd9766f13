/*
 * Loads one page of the next-level product classes under a given class id and city, and hands the
 * parsed SecondTypeBean to a SecondTypeListener. getTypeData sends a GET tagged "SecondType", with
 * the page number and page size in the path. One callback handles network, cached and error
 * responses. onDestroy cancels requests with that tag.
 */
package com.quatetix.mysystem.home.model;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.SecondTypeBean;
import com.quatetix.mysystem.home.listener.SecondTypeListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class SecondTypeModelImpl implements SecondTypeModel {
    /**
     * Set by the constructor; every callback reports to it.
     */
    SecondTypeListener listener;

    public SecondTypeModelImpl(SecondTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void getTypeData(int currentPage, int pageSize, String typeId, String cityId) {
        // typeId and cityId are passed through as given, with no substitution for null or empty
        // values.
        OkGo.get("http://api.sample-mall.example/front/product/listNextProductClassById/" + currentPage + "/" + pageSize)
                .tag("SecondType")
                .params("id", typeId)
                .params("cityId", cityId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If the body cannot be parsed, the exception is printed and the
                        // listener gets a fixed failure message.
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<SecondTypeBean>>() {
                            }.getType();
                            HttpResultBean<SecondTypeBean> data = gson.fromJson(s, type);
                            // A response with success false sends the server's msg. Any exception,
                            // including one from a null parse result, sends the fixed message
                            // instead.
                            if (data.getSuccess()) {
                                listener.onGetTypeSuccess(data.getObj());
                            } else {
                                listener.onGetTypeFail(data.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetTypeFail("加载失败");
                        }

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // A cached body reaches the listener only when it parses with success
                        // true; a cached body with success false calls nothing.
                        Gson gson = new Gson();
                        Type type = new TypeToken<HttpResultBean<SecondTypeBean>>() {
                        }.getType();
                        HttpResultBean<SecondTypeBean> data = gson.fromJson(s, type);
                        if (data.getSuccess()) {
                            listener.onGetTypeSuccess(data.getObj());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        e.printStackTrace();
                        // Errors are printed, then reported with the same fixed message used for
                        // parse failures.
                        listener.onGetTypeFail("加载失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests with this tag, which every getTypeData call shares.
        OkGo.getInstance().cancelTag("SecondType");
    }
}
