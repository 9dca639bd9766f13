/*
 * Callbacks for a paged list of CouponShopListBean items: a refresh result, a load-more result,
 * and an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.CouponShopListBean;

import java.util.List;

public interface CouponShopListView extends IBaseViewNew {

    void doRefresh(List<CouponShopListBean> list);

    void doLoadMore(List<CouponShopListBean> list);

    void onFail(String msg);

}
