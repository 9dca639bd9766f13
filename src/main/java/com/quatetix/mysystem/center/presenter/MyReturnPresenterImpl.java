/*
 * Connects a return-order screen to its model: each request from the view is passed unchanged to a
 * MyReturnModelImpl, and the model reports back through this object's listener methods, which
 * forward each result to the view. Refresh and load-more pages arrive on separate callbacks, and
 * which one fires is chosen in the model, not here.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.ReturnOrderClass;
import com.quatetix.mysystem.center.listener.OnMyReturnListener;
import com.quatetix.mysystem.center.model.MyReturnModel;
import com.quatetix.mysystem.center.model.MyReturnModelImpl;
import com.quatetix.mysystem.center.view.MyReturnView;

import java.util.List;

public class MyReturnPresenterImpl implements MyReturnPresenter, OnMyReturnListener {
    MyReturnView   view;
    MyReturnModel  model;

    public MyReturnPresenterImpl(MyReturnView view) {
        this.view = view;
        // Passes this presenter in as the model's listener, so the on* methods below are the only
        // way results reach the view; the view field is assigned first.
        model = new MyReturnModelImpl(this);
    }

    @Override
    public void onDestroy() {
        // Only the model is told to stop here; the view reference is not cleared.
        model.onDestroy();
    }

    @Override
    public void getData(String startSize, String getCount, String memberId) {
        model.getData(startSize, getCount, memberId);
    }

    @Override
    public void cancelReturn(String memberId, String id) {
        model.cancelReturn(memberId, id);
    }


    //model返回结果
    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }

    @Override
    public void onLoadMoreSuccess(List<ReturnOrderClass> obj) {
        view.onLoadMoreSuccess(obj);
    }

    @Override
    public void onRefreshSuccess(List<ReturnOrderClass> obj) {
        view.onRefreshSuccess(obj);
    }

    @Override
    public void onCancelSuccess(String msg) {
        view.onCancelSuccess(msg);
    }
}
