/*
 * Callbacks for a paged list of CouponListBean items: a refresh result, a load-more result, and an
 * error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.CouponListBean;

import java.util.List;

public interface CouponListView extends IBaseViewNew {

    void doRefresh(List<CouponListBean> list);

    void doLoadMore(List<CouponListBean> list);

    void onFail(String msg);

}
