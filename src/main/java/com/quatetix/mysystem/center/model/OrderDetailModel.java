/*
 * Contract for loading one order, confirming receipt, changing its address before or after
 * payment, and cancelling a return.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface OrderDetailModel extends IBaseModel {

    void getOrder(String orderId);

    void confimReceipt(String id, String memberId);

    //未付款订单更换地址
    void changeAddress(String addressId, String orderId, String memberId);

    //已付款订单更换地址
    void changeAddressForPay(String addressId, String orderId);

    void cancelReturn(String memberId, String returnId);
}
