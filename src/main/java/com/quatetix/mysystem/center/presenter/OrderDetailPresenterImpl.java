/*
 * Relays order-detail actions between an OrderDetailView and an OrderDetailModelImpl. Each action
 * method forwards its arguments unchanged to the model, and the model reports back through the
 * OnOrderDetailListener methods, which this class passes straight to the view. Loading, receipt
 * confirmation and address change each have their own success and failure pair, while onFail and
 * onCancelSuccess have no action-specific partner.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.OrderDetailBean;
import com.quatetix.mysystem.center.listener.OnOrderDetailListener;
import com.quatetix.mysystem.center.model.OrderDetailModel;
import com.quatetix.mysystem.center.model.OrderDetailModelImpl;
import com.quatetix.mysystem.center.view.OrderDetailView;

public class OrderDetailPresenterImpl implements OrderDetailPresenter, OnOrderDetailListener {

    OrderDetailView view;
    OrderDetailModel model;

    public OrderDetailPresenterImpl(OrderDetailView view) {
        this.view = view;
        // The model is built with this presenter as its listener, so no separate registration step
        // is needed before calling the action methods.
        model = new OrderDetailModelImpl(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void getOrder(String orderId) {
        model.getOrder(orderId);
    }

    @Override
    public void confimReceipt(String id, String memberId) {
        // Argument order here is order id first, then member id, while cancelReturn takes member
        // id first; swapping them when changing calls sends the wrong values to the model.
        model.confimReceipt(id, memberId);
    }

    @Override
    public void changeAddress(String addressId, String orderId, String memberId) {
        model.changeAddress(addressId, orderId, memberId);
    }

    @Override
    public void cancelReturn(String memberId, String id) {
        model.cancelReturn(memberId, id);
    }

    @Override
    public void changeAddressForPay(String addressId, String orderId) {
        model.changeAddressForPay(addressId, orderId);
    }

    @Override
    public void onGetOrderFail(String msg) {
        view.onGetOrderFail(msg);
    }

    @Override
    public void onGetOrderSuccess(OrderDetailBean obj) {
        view.onGetOrderSuccess(obj);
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
    public void onChangeAddressSuccess(String msg) {
        view.onChangeAddressSuccess(msg);
    }

    @Override
    public void onChangeAddressFail(String msg) {
        view.onChangeAddressFail(msg);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }

    @Override
    public void onCancelSuccess(String msg) {
        view.onCancelSuccess(msg);
    }

}
