/*
 * Loads a member's return orders page by page and cancels a return, each through one OkGo GET
 * whose callback turns the JSON reply into calls on the listener given to the constructor. Both
 * requests carry the "MyReturn" tag, so onDestroy stops whichever are still running. Server
 * refusals, unparseable bodies and transport errors all end in onFail.
 */
package com.quatetix.mysystem.center.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.bean.ReturnOrderClass;
import com.quatetix.mysystem.center.listener.OnMyReturnListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyReturnModelImpl implements MyReturnModel {

    /**
     * Receives the results of both requests; set only in the constructor.
     */
    OnMyReturnListener listener;

    public MyReturnModelImpl(OnMyReturnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged "MyReturn", which covers both methods here.
        OkGo.getInstance().cancelTag("MyReturn");
    }

    @Override
    public void getData(String startSize, String getCount, String memberId) {
        // Paging values and member id go straight into the URL path, e.g. startSize "1", getCount
        // "10", member "42" gives .../list/1/10/42.
        OkGo.<String>get("http://api.example/front/orderReturns/list/" + startSize + "/" + getCount + "/" + memberId)
                .tag("MyReturn")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            // The reply is parsed twice: first the envelope, then its obj text as
                            // a list of return orders. Only a success value equal to "true"
                            // reaches the list.
                            if ("true".equals(responseClass.success)) {
                                List<ReturnOrderClass> list = JSON.parseObject(responseClass.obj, new TypeReference<List<ReturnOrderClass>>() {
                                });
                                // the first page refreshes the list, later pages append to it
                                if (startSize.equals("1")) {
                                    // Only exactly "1" counts as the first page; "01" would append
                                    // instead, and a null startSize throws here and ends in
                                    // onFail.
                                    listener.onRefreshSuccess(list);
                                } else {
                                    listener.onLoadMoreSuccess(list);
                                }
                            } else {
                                listener.onFail(responseClass.msg);
                            }
                        } catch (Exception e) {
                            // Catches malformed JSON and any exception thrown by the listener
                            // calls above, all reported with the same load-failure text.
                            listener.onFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent JsonCallback handling runs first. The listener then gets the
                        // same text as for a parse failure.
                        super.onError(call, response, e);
                        listener.onFail("加载失败");
                    }
                });
    }

    @Override
    public void cancelReturn(String memberId, String returnId) {
        // The base URL comes from API.CancelReturn, with member and return ids appended as path
        // segments.
        OkGo.<String>get(API.CancelReturn + "/" + memberId + "/" + returnId)
                .tag("MyReturn")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HttpResultBean httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                            if (httpResultBean.getSuccess()) {
                                listener.onCancelSuccess(httpResultBean.getMsg());
                            } else {
                                listener.onFail(httpResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            listener.onFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport failures use a connect-failure message, distinct from the
                        // load-failure text in the catch.
                        listener.onFail("链接服务器失败");
                    }
                });
    }
}
