/*
 * Loads one shop's detail. initData shows the progress indicator and requests the shop detail
 * endpoint, with the id as the last path segment and an empty parameter map. modelNew converts the
 * reply into a CouponShopDetailBean, which goes to refreshUI after the indicator is hidden.
 * Exceptions from the view are printed, and request failures reach the view's onFail.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.CouponShopDetailBean;
import com.quatetix.mysystem.coupon.view.CouponShopDetailView;

import java.util.HashMap;
import java.util.Map;

public class CouponShopDetailPresenter extends BasePresenter {
    CouponShopDetailView view;

    public CouponShopDetailPresenter(CouponShopDetailView view) {
        this.view = view;
    }

    public void initData(String id) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        modelNew.sendRequestToServerObject("http://coupon-api.example/front/shop/getDetail/" + id, params, new CallBack<CouponShopDetailBean>() {
            @Override
            public void onSuccess(CouponShopDetailBean object, String msg) {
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
        }, CouponShopDetailBean.class);
    }
}
