/*
 * Forwards SMS-code requests and password submissions from a PasswordView to a PasswordModelImpl,
 * and relays the model's success and failure messages back to the view, one callback per outcome.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.center.listener.OnPasswordListener;
import com.quatetix.mysystem.center.model.PasswordModel;
import com.quatetix.mysystem.center.model.PasswordModelImpl;
import com.quatetix.mysystem.center.view.PasswordView;

public class PasswordPresenterImpl implements PasswordPresenter, OnPasswordListener {

    PasswordView   view;
    PasswordModel model;

    public PasswordPresenterImpl(PasswordView view) {
        this.view = view;
        // This presenter is the model's listener, so the four on* methods below are where its
        // results land.
        model = new PasswordModelImpl(this);
    }

    /**
     * Unlike the other presenters here, the model is not told anything on destroy.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void getSMS(String phones) {
        model.getSMS(phones);
    }

    @Override
    public void doSubmit(String encrypt, String code) {
        model.doSubmit(encrypt, code);
    }

    @Override
    public void onSmsFailed(String msg) {
        view.onSmsFailed(msg);
    }

    @Override
    public void onSmsSuccess(String msg) {
        view.onSmsSuccess(msg);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        view.onSubmitSuccess(msg);
    }

    @Override
    public void onSubmitFailed(String msg) {
        view.onSubmitFailed(msg);
    }
}
