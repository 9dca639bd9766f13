/*
 * Sends the payment-screen network requests with OkGo and turns each response into a bean for the
 * listener given at construction. Every public method builds one POST or GET, tags it "pay", and
 * handles the reply in an anonymous JsonCallback. Network errors and parse exceptions both end in
 * listener.onFailed with a fixed message. Only the ZFB result is filtered on its success flag
 * here. The other callbacks pass the parsed bean on whatever it reports, so the receiver has to
 * check it. onDestroy cancels every request that still carries the "pay" tag.
 */
package com.quatetix.mysystem.pay.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.bean.YEBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.model.i.IPayModel;
import com.quatetix.mysystem.pay.presenter.listener.onPayListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class PayModel implements IPayModel {
    /**
     * Set once in the constructor, and every callback below reports through it, whether the
     * outcome is a result or a failure.
     */
    private onPayListener listener;
    public PayModel(onPayListener listener) {
        this.listener = listener;

    }
    @Override
    public void loadZFB(String orderNo, String totMoney, String productNames,String memberId,String orderStep, int orderGoodsPayType) {
        // TextUtils.isEmpty is true for null too, so a null or empty orderStep becomes "" and the
        // orderStep field is still sent, just empty.
        if (orderStep == null || TextUtils.isEmpty(orderStep)) {
            orderStep = "";
        }
        // The tag lets onDestroy cancel this call if the screen goes away before the reply
        // arrives.
        OkGo.<String>post("http://api.example/front/alipay/appPay")
                .tag("pay")
                .params("orderNo", orderNo)
                .params("totMoney", totMoney)
                .params("productNames", productNames)
                .params("memberId", memberId)
                .params("orderStep", orderStep)
                .params("orderGoodsPayType", orderGoodsPayType)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Calling super first keeps whatever handling JsonCallback adds before the
                        // listener is told.
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson returns null for an empty body, so isSuccess() then throws; that
                        // lands in the catch below and is reported like a network error.
                        try {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            // Only a bean whose isSuccess() is true reaches onZFB. Otherwise the
                            // server's own message goes to onFailed, e.g. a bean with isSuccess()
                            // false and getMsg() "x" ends in onFailed("x").
                            if (baseBean.isSuccess()) {
                                listener.onZFB(baseBean);
                            } else {
                                listener.onFailed(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }


                    }
                });
    }

    /**
     * Same form fields and orderStep handling as loadZFB, but sent to the WX endpoint, and the
     * reply is parsed by fastjson instead of Gson.
     */
    @Override
    public void loadWX(String orderNo, String totMoney, String productNames, String memberId,String orderStep, int orderGoodsPayType) {

        if (orderStep == null || TextUtils.isEmpty(orderStep)) {
            orderStep = "";
        }
        OkGo.<String>post("http://api.example/front/wxpay/appPay")
                .tag("pay")
                .params("orderNo", orderNo)
                .params("totMoney", totMoney)
                .params("productNames", productNames)
                .params("memberId", memberId)
                .params("orderStep",orderStep)
                .params("orderGoodsPayType", orderGoodsPayType)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The anonymous TypeReference gives fastjson the target type. The bean
                            // goes to onWX with no success check, so the view has to inspect it.
                            WXbean baseBean = JSON.parseObject(s, new TypeReference<WXbean>() {
                            });
                            listener.onWX(baseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }

                    }
                });
    }

    /**
     * Checks the encrypt value for the order. Its parsed BaseBean goes to onYEResult whether or
     * not it reports success.
     */
    @Override
    public void loadYE(String encrypt, String orderNo,String orderStep,int orderGoodsPayType) {
        if (orderStep == null || TextUtils.isEmpty(orderStep)) {
            orderStep = "";
        }
        OkGo.<String>post("https://api.example/front/order/checkPayPwd")
                .params("encrypt", encrypt)
                .params("orderNo", orderNo)
                .params("orderStep",orderStep)
                .params("orderGoodsPayType",orderGoodsPayType)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure here uses a different fixed message from the other
                        // requests, so the view shows different text for the same kind of error.
                        listener.onFailed("连接服务器失败");

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            listener.onYEResult(baseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }


                    }
                });
    }


    /**
     * Same shape as loadYE but against the UAB check endpoint. The result goes to onUABPayResult
     * unfiltered.
     */
    @Override
    public void uabPayRequest(String encrypt, String orderNo,String orderStep,int orderGoodsPayType) {
        if (orderStep == null || TextUtils.isEmpty(orderStep)) {
            orderStep = "";
        }

        OkGo.<String>post("http://api.example/front/order/checkPayUAB/")
                .params("encrypt", encrypt)
                .params("orderNo", orderNo)
                .params("orderStep",orderStep)
                .params("orderGoodsPayType",orderGoodsPayType)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            listener.onUABPayResult(baseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }


                    }
                });

    }

    /**
     * Balance query with no form fields: memberId is appended straight onto the URL path.
     */
    @Override
    public void loadYE_number(String memberId) {
        OkGo.<String>post("http://api.example/front/order/getMemberMoney//" + memberId)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            Gson gson = new Gson();
                            // The YEBean is handed on as parsed, without a success or null check.
                            YEBean bean = gson.fromJson(s, YEBean.class);
                            listener.onYE_Number(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }


                    }
                });

    }

    /**
     * The call, the raw response body and errors are all written to Log.e under one tag, so the
     * body appears in the log before it is parsed.
     */
    @Override
    public void loadAoruola_number(String memberId) {
        Log.e("奥若拉余额查询", "调用了:" + memberId);
        // A GET that carries memberId as a query parameter built by string concatenation.
        OkGo.<String>get("http://api.example/front/account/getAoRuoLaBalance?memberId=" + memberId)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                        Log.e("奥若拉余额查询", "onError:" );
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Log.e("奥若拉余额查询", "onSuccess:" +s);
                            Gson gson = new Gson();
                            UabBean bean = gson.fromJson(s, UabBean.class);
                            // Gson yields null rather than throwing for an empty body. This check
                            // turns that case into onFailed instead of passing null to
                            // onAoruola_Number.
                            if (bean != null) {
                                listener.onAoruola_Number(bean);
                            } else {
                                listener.onFailed("数据请求失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }
                    }
                });

    }

    /**
     * Same UabBean type as the Aoruola query, but from a different endpoint, keyed by an id
     * parameter and reported through onUAB_Number.
     */
    @Override
    public void loadUAB_number(String memberId) {

        OkGo.<String>get("http://api.example/front/account/getUABBalance?id=" + memberId)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            UabBean bean = gson.fromJson(s, UabBean.class);
                            listener.onUAB_Number(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }

                    }
                });
    }

    /**
     * cancelTag works on the global OkGo instance. It therefore stops every in-flight request
     * tagged "pay", which covers all seven built above and any other request sharing that tag
     * string.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag("pay");
    }
}
