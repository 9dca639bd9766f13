/*
 * Passes payment and balance calls from an IPayView to a PayModel and relays each model callback
 * one to one to a view method. The presenter is its own listener: the constructor hands this to
 * PayModel, so every result comes back here asynchronously. No argument or result is inspected on
 * the way through.
 */
package com.quatetix.mysystem.pay.presenter.iml;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.bean.YEBean;
import com.quatetix.mysystem.pay.model.PayModel;
import com.quatetix.mysystem.pay.model.i.IPayModel;
import com.quatetix.mysystem.pay.presenter.i.IPayPresenter;
import com.quatetix.mysystem.pay.presenter.listener.onPayListener;
import com.quatetix.mysystem.pay.view.IPayView;

public class PayPresenter implements IPayPresenter, onPayListener {
    private IPayView view;
    private IPayModel model;

    public PayPresenter(IPayView view) {
        this.view = view;
        // The model is created and owned here. Calling onDestroy when the view goes away lets
        // PayModel cancel its pending "pay" requests.
        model = new PayModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void getZFB(String orderNo, String totMoney, String productNames, String memberId,String orderStep, int orderGoodsPayType) {
        model.loadZFB(orderNo, totMoney, productNames,memberId,orderStep,orderGoodsPayType);
    }

    @Override
    public void getWX(String orderNo, String totMoney, String productNames, String memberId,String orderStep, int orderGoodsPayType) {
        model.loadWX(orderNo, totMoney, productNames,memberId,orderStep,orderGoodsPayType);
    }

    @Override
    public void getYE(String encrypt, String orderNo,String orderStep, int orderGoodsPayType) {
        model.loadYE(encrypt, orderNo,orderStep,orderGoodsPayType);
    }

    @Override
    public void uabPay(String encrypt, String orderNo, String orderStep, int orderGoodsPayType) {
        model.uabPayRequest(encrypt, orderNo,orderStep,orderGoodsPayType);
    }

    @Override
    public void getYE_number(String memberId) {
        model.loadYE_number(memberId);
    }

    @Override
    public void getUab_number(String memberId) {
        model.loadUAB_number(memberId);
    }

    @Override
    public void getAoruola_number(String memberId) {
        model.loadAoruola_number(memberId);
    }

    @Override
    public void onZFB(BaseBean bean) {
        view.HandleZFB(bean);
    }

    /**
     * Every failure, network or parse, from any of the seven requests arrives here. The view's
     * onError alone can't tell which request failed.
     */
    @Override
    public void onFailed(String msg) {
        view.onError(msg);
    }

    @Override
    public void onWX(WXbean bean) {
        view.HandleWX(bean);
    }

    /**
     * HandleYE and HandleUAB receive the BaseBean whether or not it reports success, because the
     * model does not filter these two.
     */
    @Override
    public void onYEResult(BaseBean bean) {
        view.HandleYE(bean);
    }

    @Override
    public void onUABPayResult(BaseBean bean) {
        view.HandleUAB(bean);
    }

    @Override
    public void onYE_Number(YEBean bean) {
        view.HandleYE_Number(bean);
    }

    @Override
    public void onUAB_Number(UabBean bean) {
        view.HandleUAB_Number(bean);
    }

    /**
     * The Aoruola and UAB balance queries share UabBean but go to different view methods.
     */
    @Override
    public void onAoruola_Number(UabBean bean) {
        view.HandleAoruola_Number(bean);
    }
}
