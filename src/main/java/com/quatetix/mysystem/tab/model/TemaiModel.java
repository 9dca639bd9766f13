/*
 * Loads the list of active promotions from the shop server with a GET that has no parameters,
 * parses it into a TemaiListBean with Gson and passes it to the onTemaiListener given at
 * construction. A cached response is parsed the same way. Network and parse errors reach the
 * listener as onFailed, and onDestroy cancels the pending request by its tag.
 */
package com.quatetix.mysystem.tab.model;

import com.quatetix.mysystem.bean.TemaiListBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.model.i.ITemaiModel;
import com.quatetix.mysystem.tab.present.listener.onTemaiListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class TemaiModel implements ITemaiModel {
    private onTemaiListener listener;

    public TemaiModel(onTemaiListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadData() {
        OkGo.get("http://shop.example/front/activeProduct/listActive").tag("temai").execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parse errors are printed and reported to the listener as a failure.
                try {
                    Gson gson = new Gson();
                    TemaiListBean bean = gson.fromJson(s, TemaiListBean.class);
                    listener.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("数据请求失败");
                }
            }

            // Parse errors on cached data are only printed and never passed to the listener,
            // unlike the network path.
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                try {
                    Gson gson = new Gson();
                    TemaiListBean bean = gson.fromJson(s, TemaiListBean.class);
                    listener.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Matches the tag set in loadData, so the pending list request is dropped.
        OkGo.getInstance().cancelTag("temai");
    }
}
