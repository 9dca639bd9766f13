/*
 * Contract for an order list: paged loading by type, cancel, confirm receipt with or without a
 * password, cancel a return, and delete an order.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface MyOrderPresenter extends IBasePresenter {
    void getData(String memberId,String start,String count,String type);
    void cancelOrder(String id,String memberId);

    void confimReceipt(String id,String memberId,String pwd);
    void confimReceipt(String id,String memberId);
    void cancelReturn(String memberId,String returnId);
    /**
     * position identifies the list row being deleted.
     */
    void deleteOrder(String id,String memberId,int position);
}
