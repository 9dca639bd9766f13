/*
 * Submits an order for a coupon and quantity and reports the outcome to a CouponCloseView. It uses
 * the modelNew request helper inherited from BasePresenter rather than a model of its own.
 */
package com.quatetix.mysystem.pay.presenter.iml;

import android.util.Log;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderInfoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.view.CouponCloseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CouponClosePresenter extends BasePresenter {
    CouponCloseView view;

    public CouponClosePresenter(CouponCloseView view) {
        this.view = view;
    }


    public void handleOrder(String cityId, String couponId, String count, String memberId,String shopId) {
        // The progress indicator is turned on before the request is built. The success callback
        // turns it off before parsing.
        view.showProcess(true);
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("couponId", couponId);
        params.put("quantity", count);
        params.put("memberId", memberId);
        params.put("shopId",shopId);

        modelNew.sendRequestToServer("http://api.example/front/orderCoupon/add", params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson1 = new Gson();
                    // The TypeToken subclass keeps the OrderInfoBean type argument that erasure
                    // would drop, so getObj returns an OrderInfoBean rather than a generic map.
                    HttpResultBean<OrderInfoBean> result = gson1.fromJson(s, new TypeToken<HttpResultBean<OrderInfoBean>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        view.handlerOrderSuccess(result.getObj());
                    }else {
                        view.handlerOrderFail(result.getMsg());
                    }
                }catch (Exception e){
                    // This covers a null result from an empty body, which throws on getSuccess,
                    // and ends with the same message as a network error.
                    e.printStackTrace();
                    view.handlerOrderFail("加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("json","加载失败");
                view.handlerOrderFail("加载失败");
            }
        });

    }
}
