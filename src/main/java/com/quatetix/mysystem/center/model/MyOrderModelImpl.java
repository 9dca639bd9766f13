/*
 * Sends order-list requests through OkGo and reports results to OnMyOrderListener. getData fetches
 * one page of orders, decoding a fastjson envelope and then its obj into a List of OrderClass, and
 * routes the page to the refresh or load-more callback. The other methods each send one order
 * action and decide success from a Gson-parsed HttpResultBean. Requests are tagged either
 * "MyOrder" or "MyReturn", and onDestroy cancels both. onFail is shared by list loading, return
 * cancelling and order deletion, so a listener cannot tell those failures apart by callback alone.
 */
package com.quatetix.mysystem.center.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.center.listener.OnMyOrderListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyOrderModelImpl implements MyOrderModel{

    /**
     * Set once in the constructor and called from every response callback; assumed non-null.
     */
    OnMyOrderListener listener;

    public MyOrderModelImpl(OnMyOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Both tags are cancelled because cancelReturn and deleteOrder use "MyReturn" while the
        // rest use "MyOrder".
        OkGo.getInstance().cancelTag("MyOrder");
        OkGo.getInstance().cancelTag("MyReturn");
    }

    @Override
    public void getData(String memberId, String start, String count,String type) {
        // start, count, memberId and type are joined into the path in that order, unencoded.
        OkGo.<String>get("http://api.example/front/order/list/"+start+"/"+count+"/"+memberId+"/"+type)
                .tag("MyOrder")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                                ResponseClass responseClass = JSON.parseObject(s,new TypeReference<ResponseClass>(){});
                                String msg = responseClass.msg;
                                String obj = responseClass.obj;
                                String suc = responseClass.success;
                                // The list is parsed before the success flag is checked, so an obj
                                // that cannot be read as orders throws and is reported with the
                                // fixed failure message instead of the server's msg. A null
                                // success field likewise throws at the equals call.
                                List<OrderClass> Originallylist = JSON.parseObject(obj, new TypeReference<List<OrderClass>>(){});
                                // Pages are routed by the exact text of start: "1" goes to
                                // onPullRefreshSuccess, while "2", or even "01", goes to
                                // onLoadMoreSuccess.
                                if (suc.equals("true")){
                                    // the first page refreshes the list, later pages append to it
                                    if (start.equals("1")){
                                        listener.onPullRefreshSuccess(Originallylist);
                                    }else{
                                        listener.onLoadMoreSuccess(Originallylist);
                                    }
                                }else{
                                    listener.onFail(msg);
                                }
                        }catch (Exception e){
                            listener.onFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // A cached body goes through the same parsing and routing as the network
                        // reply, including failure reporting, so the listener can receive a result
                        // from each.
                        super.onCacheSuccess(s, call);
                        try {
                                ResponseClass responseClass = JSON.parseObject(s,new TypeReference<ResponseClass>(){});
                                String msg = responseClass.msg;
                                String obj = responseClass.obj;
                                String suc = responseClass.success;
                                List<OrderClass> Originallylist = JSON.parseObject(obj, new TypeReference<List<OrderClass>>(){});
                                if (suc.equals("true")){
                                    if (start.equals("1")){
                                        listener.onPullRefreshSuccess(Originallylist);
                                    }else{
                                        listener.onLoadMoreSuccess(Originallylist);
                                    }
                                }else{
                                    listener.onFail(msg);
                                }
                        }catch (Exception e){
                            listener.onFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure of the list request reports the same fixed message as
                        // a parse failure.
                        listener.onFail("加载失败");
                    }
                });
    }

    @Override
    public void cancelOrder(String id,String memberId) {
        // A GET with orderId and memberId as query parameters. Only the server's msg is passed on,
        // whichever way it turns out.
        OkGo.<String>get("http://api.example/front/order/cancel")
                .tag("MyOrder")
                .params("orderId",id)
                .params("memberId",memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                            // Gson's class-based parse is enough here because only success and msg
                            // are read.
                            if (httpResultBean.getSuccess()){
                                listener.onCancelOrderSuccess(httpResultBean.getMsg());
                            }else {
                                listener.onCancelOrderFail(httpResultBean.getMsg());
                            }
                        }catch (Exception e){
                            // Parse or listener exceptions are reported through the same
                            // cancel-failure callback as a refusal by the server.
                            listener.onCancelOrderFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onCancelOrderFail("加载失败");
                    }
                });
    }

    @Override
    public void confimReceipt(String id, String memberId) {
        // Two-argument confirmation: the same endpoint as the password overload, but without
        // payPwd.
        OkGo.<String>get("http://api.example/front/order/confirmNew")
                .tag("MyOrder")
                .params("orderId",id)
                .params("memberId",memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                            if (httpResultBean.getSuccess()){
                                listener.onConfimReceiptSuccess(httpResultBean.getMsg());
                            }else {
                                listener.onConfimReceiptFail(httpResultBean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onConfimReceiptFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors get a connection-failure message distinct from the
                        // parse-failure message used in onSuccess.
                        listener.onConfimReceiptFail("连接服务器失败");
                    }
                });
    }

    @Override
    public void confimReceipt(String id, String memberId, String pwd) {
        // Sends payPwd as a query parameter alongside orderId and memberId, over an https URL, and
        // uses the untyped OkGo.get builder. Its replies go to the same listener callbacks as the
        // two-argument overload.
        OkGo.get("https://api.example/front/order/confirmNew")
                .tag("MyOrder")
                .params("orderId",id)
                .params("memberId",memberId)
                .params("payPwd",pwd)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                            if (httpResultBean.getSuccess()){
                                listener.onConfimReceiptSuccess(httpResultBean.getMsg());
                            }else {
                                listener.onConfimReceiptFail(httpResultBean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onConfimReceiptFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onConfimReceiptFail("连接服务器失败");
                    }
                });
    }

    @Override
    public void cancelReturn(String memberId, String returnId) {
        // memberId and returnId are joined onto API.CancelReturn, with the slashes inserted here.
        // The request is tagged "MyReturn", so onDestroy covers it.
        OkGo.<String>get(API.CancelReturn+"/"+memberId+"/"+returnId)
        .tag("MyReturn")
        .execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                    if (httpResultBean.getSuccess()){
                        listener.onCancelSuccess(httpResultBean.getMsg());
                    }else {
                        // A refused cancellation goes to the shared onFail rather than to a
                        // return-specific callback.
                        listener.onFail(httpResultBean.getMsg());                    }
                }catch (Exception e){
                    listener.onFail("加载失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail("链接服务器失败");
            }
        });
    }

    @Override
    public void deleteOrder(String id, String memberId, int position) {
        // id is appended directly to API.DeleteOrder with no slash added, then memberId follows
        // after a slash. position is never sent and only travels in the closure.
        OkGo.<String>get(API.DeleteOrder+id+"/"+memberId)
        .tag("MyReturn")
        .execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                Gson gson = new Gson();
                HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                if (httpResultBean.getSuccess()){
                    // position is handed back unchanged with the server message, so the listener
                    // can match the reply to the row it was issued for.
                    listener.onDeleteOrderSuccess(httpResultBean.getMsg(),position);
                }else {
                    listener.onFail(httpResultBean.getMsg());                    }
                }catch (Exception e){
                    listener.onFail("加载失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same connection-failure message as cancelReturn, delivered through the shared
                // onFail.
                listener.onFail("链接服务器失败");
            }
        });
    }
}
