/*
 * Passes registration requests to a RegisterModelImpl and relays its SMS-code and registration
 * results straight to IRegisterView. The presenter gives itself to the model as the listener, so
 * the model's callbacks come back here and then reach the view with their arguments unchanged.
 */
package com.quatetix.mysystem.login.presenter;

import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.login.listener.onRegisterListener;
import com.quatetix.mysystem.login.model.IRegisterModel;
import com.quatetix.mysystem.login.model.RegisterModelImpl;
import com.quatetix.mysystem.login.view.IRegisterView;

public class RegisterPresenterImpl implements IRegisterPresenter, onRegisterListener {

    private IRegisterView view;
    private IRegisterModel model;

    public RegisterPresenterImpl(IRegisterView view) {
        this.view = view;
        // The view is set first, so any callback from the model finds it non-null.
        model = new RegisterModelImpl(this);
    }

    @Override
    public void onDestroy() {
        // Only the model is released, and the view reference is kept.
        model.onDestroy();
    }


    @Override
    public void getSMScode(String mphone) {
        // The phone number is passed on unchanged.
        model.loadSMScode(mphone);
    }

    @Override
    public void getRegister(String key, String mobile, String code, String username, String password) {
        // The arguments are forwarded in the same order that the model's loadRegister declares
        // them.
        model.loadRegister(key, mobile, code, username, password);
    }

    @Override
    public void onSmsCodeFail(String msg) {
        view.onSmsCodeFail(msg);
    }

    @Override
    public void onSmsCodeSuccess(String msg) {
        view.onSmsCodeSuccess(msg);
    }

    @Override
    public void onRegistFailed(String msg) {
        view.onRegistFailed(msg);
    }

    @Override
    public void onRegistSuccess(LoginBean bean) {
        view.onRegistSuccess(bean);
    }
}
