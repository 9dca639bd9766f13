/*
 * Three recharge requests are posted as forms tagged "recharge": create the order, get Alipay
 * data, and get WeChat data. Each reports to the constructor's listener, and onFailed takes every
 * failure with a channel-specific message. The payment calls take orderNo and totMoney as
 * arguments, so any link to the order from loadOrder is made by the caller, not stored here.
 * onDestroy cancels all three under the shared tag.
 */
package com.quatetix.mysystem.center.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.RechargeBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.center.listener.onRechargeListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充值Model: creates the recharge order, then asks for its Alipay or WeChat payment data.
 */
public class RechargeModel implements IRechargeModel {

    /**
     * Receives order, payment-data and failure callbacks; set only in the constructor.
     */
    private onRechargeListener listener;

    public RechargeModel(onRechargeListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadOrder(String money, String memberId) {
        // The amount stays a string and is posted as-is, so this class does no formatting or
        // rounding.
        OkGo.<String>post("http://api.example/front/balance/add")
                .tag("recharge")
                .params("money", money)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport failure for order creation uses the generic request-failure
                        // text.
                        listener.onFailed("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // The envelope decides success. The same text is then parsed again as
                            // RechargeBean, so RechargeBean is mapped from the whole body rather
                            // than from obj.
                            HttpResultBean result = gson.fromJson(s, HttpResultBean.class);
                            if (result.getSuccess()) {
                                listener.onOrder(gson.fromJson(s, RechargeBean.class));
                            } else {
                                listener.onFailed(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("数据请求失败");
                        }
                    }
                });
    }

    @Override
    public void loadZFB(String orderNo, String totMoney, String productNames, String memberId) {
        // Uses the same four form fields as loadWX; only the endpoint and the failure texts
        // differ.
        OkGo.<String>post("http://api.example/front/alipayBalance/appPay")
                .tag("recharge")
                .params("orderNo", orderNo)
                .params("totMoney", totMoney)
                .params("productNames", productNames)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("支付宝数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // The listener gets the whole parsed BaseBean, not just its msg.
                                listener.onZFB(baseBean);
                            } else {
                                listener.onFailed(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed("支付宝数据请求失败");
                        }
                    }
                });
    }

    @Override
    public void loadWX(String orderNo, String totMoney, String productNames, String memberId) {
        OkGo.<String>post("http://api.example/front/wxpayBalance/appPay")
                .tag("recharge")
                .params("orderNo", orderNo)
                .params("totMoney", totMoney)
                .params("productNames", productNames)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFailed("微信数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Parsed with fastjson into WXbean and passed on without a success
                            // check, so a refusal body that still parses also reaches onWX.
                            WXbean wXbean = JSON.parseObject(s, new TypeReference<WXbean>() {
                            });
                            listener.onWX(wXbean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a parse failure or a throwing listener lands here.
                            listener.onFailed("微信数据请求失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged "recharge", covering all three methods.
        OkGo.getInstance().cancelTag("recharge");
    }
}
