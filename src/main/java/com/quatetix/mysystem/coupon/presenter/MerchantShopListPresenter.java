/*
 * Pages through shops for a member near a location. initData posts member, longitude and latitude
 * and appends startSize and getCount to the shop paging path. It parses the JSON reply with Gson
 * into a list of CouponShopListBean, the same bean the coupon shop list uses. Page 1 goes to
 * doRefresh and later pages to doLoadMore. A false success flag or a transport error goes to
 * onFail.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.CouponShopListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.coupon.view.MerchantShopListView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MerchantShopListPresenter extends BasePresenter {
    MerchantShopListView view;

    public MerchantShopListPresenter(MerchantShopListView view) {
        this.view = view;
    }

    public void initData(final int startSize, int getCount, String account,String longitude,String latitude) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        // Each value is concatenated with "", so null arguments are sent as the text "null" rather
        // than as a null map value.
        params.put("member", ""+account);
        params.put("longitude", ""+longitude);
        params.put("latitude", ""+latitude);
        modelNew.sendRequestToServer("http://coupon-api.example/front/shop/page/" + startSize + "/" + getCount, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    HttpResultBean<List<CouponShopListBean>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<CouponShopListBean>>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        // startSize is final so the callback can read it; initData(1, 20, ...)
                        // refreshes the list, and any other start appends.
                        if (startSize == 1) {
                            view.doRefresh(result.getObj());
                        } else {
                            view.doLoadMore(result.getObj());
                        }
                    } else {
                        view.onFail(result.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.onFail("加载失败");
            }
        });
    }
}
