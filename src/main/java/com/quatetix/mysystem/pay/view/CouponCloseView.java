/*
 * View contract for an order request: OrderInfoBean on success, message string on failure.
 */
package com.quatetix.mysystem.pay.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.OrderInfoBean;

public interface CouponCloseView extends IBaseViewNew {
    void handlerOrderSuccess( OrderInfoBean bean);
    void handlerOrderFail(String msg);
}
