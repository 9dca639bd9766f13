/*
 * Backs an order-detail screen: it loads one order, confirms receipt, changes the delivery address
 * and cancels a return. Each is an OkGo request tagged "OrderDetail" whose callback reports to the
 * constructor's listener. Order loading parses the reply twice to get a typed OrderDetailBean,
 * while the other calls only need the envelope's success flag and msg. The two address changes
 * share ChangeAddressCallback, so they report through the same listener methods. onDestroy cancels
 * every request under the tag.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderDetailBean;
import com.quatetix.mysystem.center.listener.OnOrderDetailListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailModelImpl implements OrderDetailModel {

    /**
     * Shared by all callbacks, including the inner ChangeAddressCallback, which reads it from the
     * enclosing instance.
     */
    OnOrderDetailListener listener;

    public OrderDetailModelImpl(OnOrderDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Cancels all requests tagged "OrderDetail", including both address changes and any return
        // cancellation.
        OkGo.getInstance().cancelTag("OrderDetail");
    }

    @Override
    public void getOrder(String orderId) {
        OkGo.<String>get("http://api.example/front/order/view/" + orderId)
                .tag("OrderDetail")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // The first parse uses the raw class only to read success and msg;
                            // Gson leaves obj as an untyped value here.
                            HttpResultBean httpResultBean = gson.fromJson(s, HttpResultBean.class);
                            if (httpResultBean.getSuccess()) {
                                // TypeToken keeps the generic argument, so the second parse builds
                                // obj as an OrderDetailBean. This parse only runs on success, so a
                                // failure body never has to fit that shape.
                                Type type = new TypeToken<HttpResultBean<OrderDetailBean>>() {
                                }.getType();
                                HttpResultBean<OrderDetailBean> orderResult = gson.fromJson(s, type);
                                listener.onGetOrderSuccess(orderResult.getObj());
                            } else {
                                // Server refusals pass on the server's msg; the catch and onError
                                // below use fixed texts instead.
                                listener.onGetOrderFail(httpResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            listener.onGetOrderFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onGetOrderFail("加载失败");
                    }
                });
    }

    @Override
    public void confimReceipt(String id, String memberId) {
        // This is a GET with params, so OkGo adds orderId and memberId to the query string rather
        // than a body.
        OkGo.<String>get("http://api.example/front/order/confirmNew")
                .tag("OrderDetail")
                .params("orderId", id)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HttpResultBean httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                            if (httpResultBean.getSuccess()) {
                                listener.onConfimReceiptSuccess(httpResultBean.getMsg());
                            } else {
                                listener.onConfimReceiptFail(httpResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            listener.onConfimReceiptFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport failure uses the connect-failure text and parse failure the
                        // load-failure text, so the listener can tell them apart by message.
                        listener.onConfimReceiptFail("连接服务器失败");
                    }
                });
    }

    @Override
    public void changeAddress(String addressId, String orderId, String memberId) {
        // Posts a form with three fields; the paid-order variant below omits memberId.
        OkGo.<String>post("http://api.example/front/order/changeAddress")
                .tag("OrderDetail")
                .params("addressId", addressId)
                .params("orderId", orderId)
                .params("memberId", memberId)
                .execute(new ChangeAddressCallback());
    }

    @Override
    public void changeAddressForPay(String addressId, String orderId) {
        // Replies are handled as in changeAddress, through a fresh ChangeAddressCallback; only the
        // endpoint and the missing memberId differ.
        OkGo.<String>post("http://api.example/front/order/changeAddressForPay")
                .tag("OrderDetail")
                .params("addressId", addressId)
                .params("orderId", orderId)
                .execute(new ChangeAddressCallback());
    }

    @Override
    public void cancelReturn(String memberId, String returnId) {
        // Same request as MyReturnModelImpl.cancelReturn but tagged "OrderDetail", so it is
        // cancelled along with this screen's other requests.
        OkGo.<String>get(API.CancelReturn + "/" + memberId + "/" + returnId)
                .tag("OrderDetail")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HttpResultBean httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                            if (httpResultBean.getSuccess()) {
                                // Results go to the general onCancelSuccess/onFail pair, not the
                                // order-specific fail callbacks.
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
                        listener.onFail("链接服务器失败");
                    }
                });
    }

    /**
     * Both address changes answer the same way.
     */
    private class ChangeAddressCallback extends JsonCallback {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            try {
                // Only the envelope is read; the server msg is forwarded on both outcomes.
                HttpResultBean httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                if (httpResultBean.getSuccess()) {
                    listener.onChangeAddressSuccess(httpResultBean.getMsg());
                } else {
                    listener.onChangeAddressFail(httpResultBean.getMsg());
                }
            } catch (Exception e) {
                // Reached on malformed JSON or when a listener call above throws.
                listener.onChangeAddressFail("加载失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Runs after the parent JsonCallback handling and reports a connect failure through
            // the same address-fail method.
            listener.onChangeAddressFail("连接服务器失败");
        }
    }
}
