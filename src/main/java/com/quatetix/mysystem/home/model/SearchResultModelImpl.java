/*
 * Runs a paged product search over HTTP and reports the parsed outcome to a SearchResultListener.
 * doSearch builds a GET request with the page number and page size in the path and the filters as
 * query parameters, and tags it "Search". One callback handles network, cached and error
 * responses. Network and cached bodies are parsed the same way into
 * HttpResultBean<SearchResultBean>. onDestroy cancels any request with that tag.
 */
package com.quatetix.mysystem.home.model;

import android.text.TextUtils;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.home.listener.SearchResultListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultModelImpl implements SearchResultModel{
    /**
     * Set once in the constructor; every callback, including the cached one, reports to it.
     */
    SearchResultListener listener;

    public SearchResultModelImpl(SearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Every doSearch call uses this one tag, so this cancels all searches still in flight.
        OkGo.getInstance().cancelTag("Search");
    }

    @Override
    public void doSearch(final String productClassId, final String title, final String orderBy,
                         final int minPrice, final int maxPrice, final int currentPage, int pageSize,
                         final String cityId) {
        // Empty or null text filters are sent as empty strings, and a price bound of 0 is sent
        // empty, so 0 means no bound. For example, minPrice 0 and maxPrice 500 send minPrice=""
        // and maxPrice="500". query is always 1.
        OkGo.get("http://api.sample-mall.example/front/product/page/"+currentPage+"/"+pageSize)
                .tag("Search")
                .params("productClassId",TextUtils.isEmpty(productClassId)?"":productClassId)
                // The city is read from preferences, not from the cityId argument
                .params("cityId",AppPreference.getAppPreference().getString("cityId",""))
                .params("title",TextUtils.isEmpty(title)?"":title)
                .params("query",1)
                .params("orderBy",TextUtils.isEmpty(orderBy)?"":orderBy)
                .params("minPrice",minPrice==0?"":minPrice+"")
                .params("maxPrice",maxPrice==0?"":maxPrice+"").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // If the body cannot be parsed, the exception is printed and the listener is
                // told the load failed.
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type, which Gson
                    // needs to build the nested SearchResultBean inside obj.
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    // A body that parses with success false goes to onSearchFail with the server's
                    // msg. A null parse result, as from an empty body, throws here and takes the
                    // catch path.
                    if (data.getSuccess()) {
                        listener.onSearchSuccess(data.getObj());
                    }else{
                        listener.onSearchFail(data.getMsg());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    listener.onSearchFail("加载失败");
                }

            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // Cached bodies are parsed like network ones, but a parse failure here is only
                // printed and the listener hears nothing.
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    if (data.getSuccess()) {
                        listener.onSearchSuccess(data.getObj());
                    }else{
                        listener.onSearchFail(data.getMsg());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and HTTP errors reach the listener with the same fixed message used for
                // parse failures, so the listener cannot tell the two apart.
                listener.onSearchFail("加载失败");
            }
        });
    }
}
