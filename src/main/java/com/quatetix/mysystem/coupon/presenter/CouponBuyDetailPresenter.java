/*
 * Loads one coupon's detail for a given location and hands it to CouponBuyDetailView. initData
 * turns the progress indicator on, then posts longitude and latitude through the inherited
 * modelNew, with the id appended to the request path. On success it hides the indicator and passes
 * the typed CouponDetailBean to refreshUI, and failures go straight to the view's onFail.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.CouponDetailBean;
import com.quatetix.mysystem.coupon.view.CouponBuyDetailView;

import java.util.HashMap;
import java.util.Map;

public class CouponBuyDetailPresenter extends BasePresenter {
    CouponBuyDetailView view;

    public CouponBuyDetailPresenter(CouponBuyDetailView view) {
        this.view = view;
    }

    public void initData(String id,String longitude,String latitude) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        modelNew.sendRequestToServerObject("http://coupon-api.example/front/coupon/getDetail/" + id, params, new CallBack<CouponDetailBean>() {
            @Override
            public void onSuccess(CouponDetailBean object, String msg) {
                // An exception thrown by the view while updating is only printed, so it does not
                // propagate out of the callback.
                try {
                    view.showProcess(false);
                    view.refreshUI(object);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        }, CouponDetailBean.class);
    }
}
