/*
 * Connects the sign view to the network model. View requests pass straight to the model, and the
 * model's listener callbacks come back here and go one-to-one to view methods. The presenter acts
 * as its own model's listener.
 */
package com.quatetix.mysystem.sign.mvp;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SignBean;
import com.quatetix.mysystem.bean.SignNumberBean;

public class SignPresentor implements ISignPresentor, onListener {

    private SignView view;
    private ISignModel model;

    public SignPresentor(SignView view) {
        this.view = view;
        // Passing this makes the presenter the receiver of every model result; the model cannot be
        // swapped from outside.
        model = new SignModel(this);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests; the view reference is kept.
        model.onDestroy();
    }


    @Override
    public void onSuccess(SignBean models) {
        view.HandleData(models);
    }

    @Override
    public void onFailed(String error) {
        view.onError(error);
    }

    @Override
    public void onSign(BaseBean data) {
        view.HandleSign(data);
    }

    @Override
    public void onSignNumber(SignNumberBean bean) {
        view.HandleSignNumber(bean);
    }


    @Override
    public void getData(String memberId,String time) {
        model.loadData(memberId,time);
    }

    @Override
    public void getSign(String memberId) {
        model.loadSign(memberId);
    }

    @Override
    public void getInfo(String member) {
        model.loadInfo(member);
    }
}
