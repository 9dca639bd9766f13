/*
 * Declares the order-list model's requests: paged loading, cancelling, confirming receipt with or
 * without a payment password, cancelling a return and deleting an order. onDestroy comes from
 * IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface MyOrderModel extends IBaseModel {

    void getData(String memberId, String start, String count,String type);

    void cancelOrder(String id, String memberId);

    void confimReceipt(String id, String memberId);

    void confimReceipt(String id, String memberId, String pwd);

    void cancelReturn(String memberId,String returnId);

    void deleteOrder(String id, String memberId, int adapterPosition);
}
