/*
 * Drives the payment-password screen: getSMS and getPayWord forward to an IPaywordModelImpl, which
 * reports back through this presenter as its listener. Model replies reach the view by callback:
 * onSuccess goes to HandleSMS, onPayResult goes to HandlePayData, and onFailed goes to onError,
 * each carrying the model's BaseBean or message unchanged.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.listener.onPaywordListener;
import com.quatetix.mysystem.center.model.IPaywordModel;
import com.quatetix.mysystem.center.model.IPaywordModelImpl;
import com.quatetix.mysystem.center.view.IPaywordView;

/**
 * 支付密码Presenter
 */
public class PaywordPresenterImpl implements IPaywordPresenter, onPaywordListener {
    private IPaywordView  view;
    private IPaywordModel model;

    public PaywordPresenterImpl(IPaywordView view) {
        this.view = view;
        model = new IPaywordModelImpl(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    /**
     * 获取验证码
     */
    @Override
    public void getSMS(String mphone) {
        model.loadSMS(mphone);
    }

    /**
     * 提交支付密码
     */
    @Override
    public void getPayWord(String encrypt, String Code) {
        // The view-facing getPayWord maps onto the model's loadPayWord; both take the encrypted
        // value first, then the code.
        model.loadPayWord(encrypt, Code);
    }

    @Override
    public void onFailed(String msg) {
        view.onError(msg);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        view.HandleSMS(bean);
    }

    @Override
    public void onPayResult(BaseBean bean) {
        view.HandlePayData(bean);
    }
}
