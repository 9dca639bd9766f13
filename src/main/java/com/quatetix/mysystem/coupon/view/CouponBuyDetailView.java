/*
 * Callbacks for a coupon purchase-detail screen: one gets the loaded bean, one an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.CouponDetailBean;

public interface CouponBuyDetailView extends IBaseViewNew {

    void refreshUI(CouponDetailBean bean);


    void onFail(String msg);

}
