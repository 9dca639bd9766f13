/*
 * Runs the account recharge flow between an IRechargeView and a RechargeModel. getOrder asks for a
 * recharge order from an amount and member, while getZFB and getWX take an order number, total and
 * product names to fetch Alipay or WeChat payment data. Each model reply is routed to a matching
 * view handler: HandleOrder, HandleZFB, HandleWX, or onError for failures.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.RechargeBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.center.listener.onRechargeListener;
import com.quatetix.mysystem.center.model.IRechargeModel;
import com.quatetix.mysystem.center.model.RechargeModel;
import com.quatetix.mysystem.center.view.IRechargeView;

/**
 * 充值Presenter
 */
public class RechargePresenter implements IRechargePresenter, onRechargeListener {
    private IRechargeView  view;
    private IRechargeModel model;

    public RechargePresenter(IRechargeView view) {
        this.view = view;
        // The model is created here with this presenter as listener, so its four result callbacks
        // below are the only path back to the view.
        model = new RechargeModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    /**
     * 获取充值订单
     */
    @Override
    public void getOrder(String money, String memberId) {
        model.loadOrder(money, memberId);
    }

    /**
     * 获取支付宝信息
     */
    @Override
    public void getZFB(String orderNo, String totMoney, String productNames, String memberId) {
        model.loadZFB(orderNo, totMoney, productNames, memberId);
    }

    /**
     * 获取微信信息
     */
    @Override
    public void getWX(String orderNo, String totMoney, String productNames, String memberId) {
        // Takes the same arguments as getZFB; the two differ only in which model call, and so
        // which view handler, is used.
        model.loadWX(orderNo, totMoney, productNames, memberId);
    }

    @Override
    public void onOrder(RechargeBean bean) {
        view.HandleOrder(bean);
    }

    @Override
    public void onFailed(String msg) {
        view.onError(msg);
    }

    @Override
    public void onZFB(BaseBean bean) {
        view.HandleZFB(bean);
    }

    @Override
    public void onWX(WXbean wXbean) {
        view.HandleWX(wXbean);
    }
}
