/*
 * Declares the callbacks for one order's detail: loading an OrderDetailBean, plus success and
 * failure messages for cancelling, confirming receipt and changing the address.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.OrderDetailBean;

public interface OrderDetailView {
    void onGetOrderSuccess(OrderDetailBean orderDetailBean);
    void onGetOrderFail(String msg);
    void onCancelSuccess(String msg);
    void onFail(String msg);
    void onConfimReceiptSuccess(String msg);
    void onConfimReceiptFail(String msg);
    void onChangeAddressSuccess(String msg);
    void onChangeAddressFail(String msg);
}
