/*
 * Declares the callbacks for an order list: refreshed and appended pages, deletion, cancellation,
 * and confirming receipt, each success or failure with a message.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.OrderClass;

import java.util.List;

public interface MyOrderView {
    void onFail(String msg);
    void onPullRefreshSuccess(List<OrderClass> orderClassList);
    void onLoadMoreSuccess(List<OrderClass> orderClassList);
    /**
     * The index tells the view which list entry the deletion refers to.
     */
    void onDeleteOrderSuccess(String msg, int index);
    void onCancelSuccess(String msg);
    void onCancelOrderSuccess(String msg);
    void onCancelOrderFail(String msg);
    void onConfimReceiptSuccess(String msg);
    void onConfimReceiptFail(String msg);
}
