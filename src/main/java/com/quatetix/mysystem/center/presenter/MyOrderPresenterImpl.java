/*
 * Connects the order list view to MyOrderModelImpl. Requests go to the model unchanged. The model
 * answers through the OnMyOrderListener methods, which forward each result to the MyOrderView
 * method of the same name. Refresh and load-more results come back on separate callbacks, while
 * data-loading failures share onFail.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.center.listener.OnMyOrderListener;
import com.quatetix.mysystem.center.model.MyOrderModel;
import com.quatetix.mysystem.center.model.MyOrderModelImpl;
import com.quatetix.mysystem.center.view.MyOrderView;

import java.util.List;

public class MyOrderPresenterImpl implements MyOrderPresenter,OnMyOrderListener{
    MyOrderView view;
    MyOrderModel model;

    public MyOrderPresenterImpl(MyOrderView View) {
        this.view = View;
        // The model keeps this presenter as its listener for every callback below.
        model=new MyOrderModelImpl(this);
    }

    @Override
    public void onDestroy() {
        // Lets the model release its work when the screen goes away.
        model.onDestroy();
    }

    @Override
    public void getData(String memberId,String start,String count,String type) {
        model.getData(memberId,start,count,type);
    }
    @Override
    public void cancelOrder(String id,String memberId) {
        model.cancelOrder(id,memberId);
    }

    @Override
    public void confimReceipt(String id, String memberId, String pwd) {
        model.confimReceipt(id,memberId,pwd);
    }

    /**
     * The overload without a password, passed to the model's matching overload.
     */
    @Override
    public void confimReceipt(String id, String memberId) {
        model.confimReceipt(id,memberId);
    }

    @Override
    public void cancelReturn(String memberId, String returnId) {
        model.cancelReturn(memberId,returnId);
    }

    @Override
    public void deleteOrder(String id, String memberId, int position) {
        // position goes through the model and comes back in onDeleteOrderSuccess.
        model.deleteOrder(id,memberId,position);
    }

    @Override
    public void onPullRefreshSuccess(List<OrderClass> data) {
        view.onPullRefreshSuccess(data);
    }

    @Override
    public void onLoadMoreSuccess(List<OrderClass> data) {
        view.onLoadMoreSuccess(data);
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    @Override
    public void onCancelOrderFail(String msg) {
        view.onCancelOrderFail(msg);
    }

    @Override
    public void onCancelOrderSuccess(String msg) {
        view.onCancelOrderSuccess(msg);
    }

    @Override
    public void onConfimReceiptSuccess(String msg) {
        view.onConfimReceiptSuccess(msg);
    }

    @Override
    public void onConfimReceiptFail(String msg) {
        view.onConfimReceiptFail(msg);
    }

    @Override
    public void onCancelSuccess(String msg) {
        view.onCancelSuccess(msg);
    }

    @Override
    public void onDeleteOrderSuccess(String msg, int position) {
        // Returns the same position that was given to deleteOrder, so the view can find the row.
        view.onDeleteOrderSuccess(msg,position);
    }
}
