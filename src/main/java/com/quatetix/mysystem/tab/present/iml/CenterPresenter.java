/*
 * Relays between a center view and a CenterModel created in the constructor with this presenter as
 * its listener. Requests for member info, a file upload and the order count go to the model, and
 * its callbacks are forwarded one-to-one to the view. onDestroy only delegates to the model.
 */
package com.quatetix.mysystem.tab.present.iml;

import com.quatetix.mysystem.bean.CenterInfoBean;
import com.quatetix.mysystem.bean.MemberInfoBean;
import com.quatetix.mysystem.bean.OrderCountBean;
import com.quatetix.mysystem.tab.model.CenterModel;
import com.quatetix.mysystem.tab.model.i.ICenterModel;
import com.quatetix.mysystem.tab.present.i.ICenterPresenter;
import com.quatetix.mysystem.tab.present.listener.onCenterListener;
import com.quatetix.mysystem.tab.view.ICenterView;

import java.io.File;

public class CenterPresenter implements ICenterPresenter, onCenterListener {
    private ICenterView view;
    private ICenterModel model;

    public CenterPresenter(ICenterView view) {
        this.view = view;
        model = new CenterModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onSuccess(CenterInfoBean bean) {
        view.HandleData(bean);
    }

    @Override
    public void onFailed(String msg) {
        // A listener failure appears on the view as onError.
        view.onError(msg);
    }

    @Override
    public void onHeader(MemberInfoBean bean) {
        // MemberInfoBean results go to HandleHeader, separate from the CenterInfoBean path through
        // HandleData.
        view.HandleHeader(bean);
    }

    @Override
    public void onOrderCountSuccess(OrderCountBean obj) {
        view.onOrderCountSuccess(obj);
    }

    @Override
    public void getInfo(String id) {
        model.loadInfo(id);
    }

    @Override
    public void updataFile(File file, String memberId) {
        model.loadFile(file,memberId);
    }

    @Override
    public void getOrderCount(String memberId) {
        model.getOrderCount(memberId);
    }
}
