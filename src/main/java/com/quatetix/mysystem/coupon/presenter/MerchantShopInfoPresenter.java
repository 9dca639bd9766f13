/*
 * Loads one shop's information and coupons for a member. initData posts the shop id as "id" and
 * the account as "member" to the shop-coupon endpoint. It parses the JSON reply with Gson into a
 * HttpResultBean wrapping a MerchantShopInfoBean. The payload goes to refreshUI when the server
 * reports success, and the server's message goes to onFail otherwise.
 */
package com.quatetix.mysystem.coupon.presenter;

import android.util.Log;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MerchantShopInfoBean;
import com.quatetix.mysystem.coupon.view.MerchantShopInfoView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MerchantShopInfoPresenter extends BasePresenter {
    MerchantShopInfoView view;

    public MerchantShopInfoPresenter(MerchantShopInfoView view) {
        this.view = view;
    }

    public void initData(String shopId, String account) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", shopId);
        params.put("member", account);
        modelNew.sendRequestToServer("http://coupon-api.example/front/shop/getShopCoupon", params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    HttpResultBean<MerchantShopInfoBean> result = gson.fromJson(s, new TypeToken<HttpResultBean<MerchantShopInfoBean>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        view.refreshUI(result.getObj());
                    } else {
                        view.onFail(result.getMsg());
                    }
                } catch (Exception ex) {
                    // Parse or view exceptions are printed only; the indicator was already hidden
                    // at the top of the try block.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error runs the base handler and logs under the "json" tag, then
                // reports a fixed message to the view.
                Log.e("json", "加载失败");
                view.onFail("加载失败");
            }
        });
    }
}
