/*
 * Callbacks driven by MyCouponListPresenter: two paged lists, coupon orders and returned coupons,
 * each with refresh, load-more and failure callbacks, plus results for deleting and cancelling an
 * order.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.MyCouponListBean;
import com.quatetix.mysystem.bean.MyReturnCouponListBean;

import java.util.List;

public interface MyCouponListView extends IBaseViewNew {

    void doRefresh(List<MyCouponListBean> list);

    void doLoadMore(List<MyCouponListBean> list);

    void onFail(String msg);

    /**
     * position is the index passed to deleteOrder, returned unchanged.
     */
    void onDeleteOrderSuccess(String msg, int position);

    void onCancelSuccess(String msg);

    void doReturnRefresh(List<MyReturnCouponListBean> list);

    void doReturnLoadMore(List<MyReturnCouponListBean> list);

    void onReturnFail(String msg);
}
