/*
 * Fetches one page of active products from the shop server through OkGo and passes the Gson-parsed
 * TemaiBean to the onMyListener given at construction. loadData serves the first page and also
 * accepts a cached response. loadMore parses only network responses and tells the listener when a
 * page has no product list. Both requests carry the same tag, so onDestroy cancels whichever of
 * them is still pending. Results and errors reach the caller only through the listener.
 */
package com.quatetix.mysystem.tab.model;

import com.quatetix.mysystem.bean.TemaiBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.model.i.IMyModel;
import com.quatetix.mysystem.tab.present.listener.onMyListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyModel implements IMyModel {
    /**
     * Receives every result and failure; it is set once in the constructor and never replaced.
     */
    private onMyListener listener;

    public MyModel(onMyListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadData(String current, String size, int query, String activeCode, String activeId, String cityId) {
        // current and size become path segments, so current "2" and size "10" request
        // .../page/2/10.
        String url = "http://shop.example/front/activeProduct/page/" + current + "/" + size;
        OkGo.get(url).tag("temailist").params("query", 1).params("cityId", cityId).params("activeCode", activeCode).params("activeId", activeId).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A parse failure is printed and reported to the listener through onFailed.
                try {
                    Gson gson = new Gson();
                    TemaiBean bean = gson.fromJson(s, TemaiBean.class);
                    listener.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("数据请求失败");
                }
            }

            // A cached copy is parsed like a network reply, but a parse failure here is only
            // printed, so bad cached data never triggers onFailed.
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                try {
                    Gson gson = new Gson();
                    TemaiBean bean = gson.fromJson(s, TemaiBean.class);
                    listener.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadMore(String current, String size, int query, String activeCode, String activeId, String cityId) {
        String url = "http://shop.example/front/activeProduct/page/" + current + "/" + size;
        OkGo.get(url).tag("temailist").params("query", 1).params("cityId", cityId).params("activeCode", activeCode).params("activeId", activeId).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    TemaiBean bean = gson.fromJson(s, TemaiBean.class);
                    List<TemaiBean.ObjBean> list = bean.getObj();
                    // A reply whose obj list is null is reported as the end of the data through
                    // onMreResult instead of onMore.
                    if (list != null) {
                        listener.onMore(bean);
                    } else {
                        listener.onMreResult("没有更多了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("数据请求失败");
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged temailist, which covers both loadData and loadMore.
        OkGo.getInstance().cancelTag("temailist");
    }
}
