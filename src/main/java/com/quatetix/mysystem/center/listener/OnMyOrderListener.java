/*
 * Callbacks for an order list: a pull refresh delivers the first page and a load more delivers the
 * next one. Cancelling, deleting and confirming receipt report their own results, and onFail
 * reports general failures.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.OrderClass;

import java.util.List;

public interface OnMyOrderListener {
    void onPullRefreshSuccess(List<OrderClass> orderList);

    void onLoadMoreSuccess(List<OrderClass> orderList);

    void onFail(String errorMsg);

    /**
     * Besides the message, it receives an int position alongside the deleted order.
     */
    void onDeleteOrderSuccess(String msg, int position);

    void onCancelSuccess(String msg);

    //取消订单
    void onCancelOrderSuccess(String msg);

    void onCancelOrderFail(String msg);

    //确认收货
    void onConfimReceiptSuccess(String msg);

    void onConfimReceiptFail(String msg);
}
