/*
 * Fetches a page of coupons through ModelUtil.getCouponList and routes it to CouponListView. A
 * startSize of 1 replaces the list through doRefresh, and any other start appends through
 * doLoadMore, so initData(1, 10, ...) refreshes while initData(2, 10, ...) loads more. The
 * progress indicator is shown before the request and hidden on success, and failures pass the
 * message to onFail.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.base.ModelUtil;
import com.quatetix.mysystem.bean.CouponListBean;
import com.quatetix.mysystem.coupon.view.CouponListView;

import java.util.List;

public class CouponListPresenter extends BasePresenter {
    CouponListView view;

    public CouponListPresenter(CouponListView view) {
        this.view = view;
    }

    public void initData(final int startSize, int getCount, String classType, String cityId) {
        view.showProcess(true);
        ModelUtil.getCouponList(startSize, getCount, classType, cityId, new CallBack<List<CouponListBean>>() {
            @Override
            public void onSuccess(List<CouponListBean> object, String msg) {
                view.showProcess(false);
                if (startSize == 1) {
                    view.doRefresh(object);
                } else {
                    view.doLoadMore(object);
                }
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
