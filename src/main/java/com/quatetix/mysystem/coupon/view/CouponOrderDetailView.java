/*
 * Callbacks for a coupon order detail screen: one gets the loaded bean, one an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.CouponOrderDetailBean;

public interface CouponOrderDetailView extends IBaseViewNew {

    void refreshUI(CouponOrderDetailBean bean);

    void onFail(String msg);
}
