/*
 * Callbacks for a paged list of MerchantCouponListBean items: a refresh result, a load-more
 * result, and an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.MerchantCouponListBean;

import java.util.List;

public interface MerchantCouponListView extends IBaseViewNew {

    void doRefresh(List<MerchantCouponListBean> list);

    void doLoadMore(List<MerchantCouponListBean> list);

    void onFail(String msg);

}
