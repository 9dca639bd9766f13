/*
 * Loads an order's coupon detail as raw JSON and parses it locally. initData appends the id to the
 * request path and sends no parameters. The JsonCallback's onSuccess then uses Gson to read a
 * HttpResultBean that wraps a CouponOrderDetailBean. The server's success flag chooses between
 * refreshUI with the payload and onFail with the server's message, and transport errors end in a
 * fixed failure message.
 */
package com.quatetix.mysystem.coupon.presenter;

import android.util.Log;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.CouponOrderDetailBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.coupon.view.CouponOrderDetailView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CouponOrderDetailPresenter extends BasePresenter {
    CouponOrderDetailView view;

    public CouponOrderDetailPresenter(CouponOrderDetailView view) {
        this.view = view;
    }

    public void initData(String id) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        modelNew.sendRequestToServer("http://coupon-api.example/front/orderCoupon/view/" + id, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic argument at runtime,
                    // which Gson needs in order to build CouponOrderDetailBean inside the wrapper
                    // rather than a plain map.
                    HttpResultBean<CouponOrderDetailBean> result = gson.fromJson(s, new TypeToken<HttpResultBean<CouponOrderDetailBean>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        view.refreshUI(result.getObj());
                    } else {
                        view.onFail(result.getMsg());
                    }
                } catch (Exception ex) {
                    // Parse or view errors are printed and reported through onFail, and the progress
                    // indicator is already hidden by then.
                    ex.printStackTrace();
                    view.onFail("加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base JsonCallback's onError runs first, then the error is logged under the
                // "json" tag and the view is told.
                super.onError(call, response, e);
                Log.e("json", "加载失败");
                view.onFail("加载失败");
            }
        });
    }
}
