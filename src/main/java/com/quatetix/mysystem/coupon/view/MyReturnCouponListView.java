/*
 * Callbacks for a paged list of MyReturnCouponListBean items: a refresh result, a load-more
 * result, and an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.MyReturnCouponListBean;

import java.util.List;

public interface MyReturnCouponListView extends IBaseViewNew {

    void doRefresh(List<MyReturnCouponListBean> list);

    void doLoadMore(List<MyReturnCouponListBean> list);

    void onFail(String msg);

}
