/*
 * Declares the order-detail actions a screen can request: load one order, confirm receipt, change
 * the address, cancel a return, and change the address before payment.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface OrderDetailPresenter extends IBasePresenter {
    void getOrder(String orderId);
    void confimReceipt(String id,String memberId);
    void changeAddress(String addressId,String orderId,String memberId);
    void cancelReturn(String memberId, String id);
    void changeAddressForPay(String addressId, String orderId);
}
