/*
 * Loads pages of balance records over HTTP GET, deletes single records and reports each result to
 * one OnConsumeListener. loadData stores the date range it is given, and loadMore reuses that
 * range, so loadData must run before loadMore for later pages to keep the same filter. Every
 * response is a ResponseClass envelope whose obj field holds the list as JSON text, so it is
 * parsed twice. All requests share the tag "consume", which lets onDestroy cancel any of them.
 */
package com.quatetix.mysystem.center.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.ConsumeBean;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.center.listener.OnConsumeListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CousumeModle implements IConsumeModel {
    private OnConsumeListener mListener;
    /**
     * The date range from the most recent loadData call. It stays null until loadData has run.
     */
    private String mStartTime;
    private String mEndTime;

    public CousumeModle(OnConsumeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void loadData(String pageNumbe, String pageSize, int type, String startTime, String endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        // The path is page number, page size, stored memberId (an empty string if none is saved)
        // and type. For example, page "1", size "10", member "42" and type 0 give
        // .../page/1/10/42/0. The date range goes in the startDate and endDate query parameters.
        GetRequest request = OkGo.get("http://api.shop.example/front/balance/page/" + pageNumbe + "/" +
                pageSize + "/" + AppPreference.getAppPreference().getString("memberId", "") + "/" + type)
                .tag("consume")
                .params("startDate", startTime)
                .params("endDate", endTime);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and HTTP errors always produce the same fixed message, whatever the
                // cause.
                mListener.onFailed("加载失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {});
                    String msg = responseClass.msg;
                    String data = responseClass.obj;
                    // success is compared as the string "true". If it is missing, the call throws
                    // a NullPointerException, which the catch below reports as a failure.
                    if (responseClass.success.equals("true")) {
                        // obj is a JSON string of its own, so it is parsed a second time into the
                        // record list.
                        List<ConsumeBean> list = JSON.parseObject(data, new TypeReference<List<ConsumeBean>>() {});
                        mListener.onSuccess(list);
                    } else {
                        // A non-true result is always reported as "no data", and the server's msg
                        // is not passed on.
                        mListener.onFailed("暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onFailed("加载失败");
                }
            }
        });
    }

    @Override
    public void loadMore(String pageNumber, String pageSize, int type) {
        // The URL is built the same way as in loadData, but the dates come from the fields saved
        // by that call, not from parameters.
        GetRequest get = OkGo.get("http://api.shop.example/front/balance/page/" + pageNumber + "/" +
                pageSize + "/" + AppPreference.getAppPreference().getString("memberId", "") + "/" + type)
                .tag("consume")
                .params("startDate", mStartTime)
                .params("endDate", mEndTime);
        get.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mListener.onFailed("加载失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {});
                    String msg = responseClass.msg;
                    String data = responseClass.obj;
                    if (responseClass.success.equals("true")) {
                        List<ConsumeBean> list = JSON.parseObject(data, new TypeReference<List<ConsumeBean>>() {
                        });
                        // Further pages go to onMore. A non-true result means the end of the list
                        // and goes to onMoreResult, not to onFailed.
                        mListener.onMore(list);
                    } else {
                        mListener.onMoreResult("没有更多了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors here still go to onFailed, not to the no-more path.
                    mListener.onFailed("加载失败");
                }
            }
        });
    }

    @Override
    public void doDeteleRecored(String id, String memberId) {
        // memberId comes from the caller here, not from AppPreference as it does in the two load
        // methods.
        GetRequest get = OkGo.get(API.BalanceDelete + "/" + id + "/" + memberId).tag("consume");
        get.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mListener.onFailed("加载失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {});
                    String msg = responseClass.msg;
                    String data = responseClass.obj;
                    if (responseClass.success.equals("true")) {
                        mListener.onDeleteSuccess();
                    } else {
                        // Unlike the load methods, a rejected delete passes the server's msg
                        // through to the listener.
                        mListener.onFailed(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onFailed("加载失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // All three request types use the same tag, so this one call cancels whichever of them are
        // still pending.
        OkGo.getInstance().cancelTag("consume");
    }
}
