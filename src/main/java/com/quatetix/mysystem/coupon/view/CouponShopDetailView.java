/*
 * Callbacks for a coupon shop detail screen: one gets the loaded bean, one an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.CouponShopDetailBean;

public interface CouponShopDetailView extends IBaseViewNew {

    void refreshUI(CouponShopDetailBean bean);


    void onFail(String msg);

}
