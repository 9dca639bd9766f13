/*
 * Callbacks for one order's detail: loading it, cancelling it, confirming receipt and changing its
 * address, each reported by its own method.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.OrderDetailBean;

public interface OnOrderDetailListener {
    //获取订单信息
    void onGetOrderSuccess(OrderDetailBean orderDetail);

    void onGetOrderFail(String msg);

    void onCancelSuccess(String msg);

    //确认收货
    void onConfimReceiptSuccess(String msg);

    void onConfimReceiptFail(String msg);

    //更换地址
    void onChangeAddressSuccess(String msg);

    void onChangeAddressFail(String msg);

    /**
     * A general failure path, separate from the failure methods above that each belong to one
     * operation.
     */
    void onFail(String errorMsg);
}
