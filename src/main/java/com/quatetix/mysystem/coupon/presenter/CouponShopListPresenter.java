/*
 * Pages through the shops tied to one coupon near a location. initData posts couponId, longitude
 * and latitude to API.CouponShopList with startSize and getCount appended as path segments. It
 * parses the JSON reply with Gson into a HttpResultBean holding a list of CouponShopListBean and
 * routes it to CouponShopListView. Page 1 replaces the list and later pages append. A false
 * success flag, a parse or view exception, and a transport error all end in onFail.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.CouponShopListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.coupon.view.CouponShopListView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CouponShopListPresenter extends BasePresenter {
    CouponShopListView view;

    public CouponShopListPresenter(CouponShopListView view) {
        this.view = view;
    }

    public void initData(final int startSize, int getCount, final String couponId,String longitude,String latitude) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with "" turns a null argument into the text "null" rather than putting a
        // null value in the map.
        params.put("couponId", ""+couponId);
        params.put("longitude", ""+longitude);
        params.put("latitude", ""+latitude);
        // startSize and getCount follow the constant directly, so 2 and 10 give API.CouponShopList
        // + "2/10".
        modelNew.sendRequestToServer(API.CouponShopList + startSize + "/" + getCount, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    HttpResultBean<List<CouponShopListBean>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<CouponShopListBean>>>() {
                    }.getType());
                    if (result.getSuccess()) {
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
                    view.onFail("加载失败");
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
