/*
 * Connects a view to a TemaiModel created with this presenter as its listener. getData asks the
 * model to load, a parsed TemaiListBean goes to the view's HandleData, any failure message goes to
 * its onError, and onDestroy lets the model cancel its request.
 */
package com.quatetix.mysystem.tab.present.iml;

import com.quatetix.mysystem.bean.TemaiListBean;
import com.quatetix.mysystem.tab.model.TemaiModel;
import com.quatetix.mysystem.tab.model.i.ITemaiModel;
import com.quatetix.mysystem.tab.present.i.ITemaiPresenter;
import com.quatetix.mysystem.tab.present.listener.onTemaiListener;
import com.quatetix.mysystem.tab.view.ITemaiView;

public class TemaiPresenter implements ITemaiPresenter, onTemaiListener {
    private ITemaiView view;
    private ITemaiModel model;

    public TemaiPresenter(ITemaiView view) {
        this.view = view;
        model = new TemaiModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onSuccess(TemaiListBean bean) {
        view.HandleData(bean);
    }

    @Override
    public void onFailed(String msg) {
        view.onError(msg);
    }

    @Override
    public void getData() {
        model.loadData();
    }
}
