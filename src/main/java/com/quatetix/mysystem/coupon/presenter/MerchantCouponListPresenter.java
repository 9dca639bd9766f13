/*
 * Pages through the coupons a member holds at one shop. initData posts shopId and the member
 * account, with startSize and getCount as path segments, and parses the JSON reply with Gson into
 * a list of MerchantCouponListBean. A startSize of 1 goes to doRefresh and any other value to
 * doLoadMore. A false success flag forwards the server's message to onFail, and a transport error
 * sends a fixed message.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MerchantCouponListBean;
import com.quatetix.mysystem.coupon.view.MerchantCouponListView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MerchantCouponListPresenter extends BasePresenter {
    MerchantCouponListView view;

    public MerchantCouponListPresenter(MerchantCouponListView view) {
        this.view = view;
    }

    public void initData(final int startSize, int getCount, String account, String shopId) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        // shopId is concatenated with "" so a null becomes the text "null", while account is put
        // as given.
        params.put("shopId", ""+shopId);
        params.put("member", account);
        modelNew.sendRequestToServer("http://coupon-api.example/front/coupon/getMyCouponByShopId/" + startSize + "/" + getCount, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // showProcess(false) runs before parsing, so the indicator is hidden whether or
                // not the reply parses; exceptions in this block are only printed.
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    HttpResultBean<List<MerchantCouponListBean>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<MerchantCouponListBean>>>() {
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
