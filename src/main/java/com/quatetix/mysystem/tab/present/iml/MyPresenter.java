/*
 * Joins a paged product view to a MyModel built in the constructor with this presenter as
 * listener. getData and getMore pass their arguments unchanged to the model. First-page data
 * reaches the view through HandleData, further pages through onMoreData, and the end of the data
 * through onMoreResultData with the model's message. Failures from either load go to the view's
 * onError.
 */
package com.quatetix.mysystem.tab.present.iml;

import com.quatetix.mysystem.bean.TemaiBean;
import com.quatetix.mysystem.tab.model.MyModel;
import com.quatetix.mysystem.tab.model.i.IMyModel;
import com.quatetix.mysystem.tab.present.i.IMyPresenter;
import com.quatetix.mysystem.tab.present.listener.onMyListener;
import com.quatetix.mysystem.tab.view.IMyView;

public class MyPresenter implements IMyPresenter, onMyListener {
    private IMyView view;
    private IMyModel model;

    public MyPresenter(IMyView view) {
        this.view = view;
        model = new MyModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onSuccess(TemaiBean bean) {
        view.HandleData(bean);
    }

    @Override
    public void onFailed(String msg) {
        view.onError(msg);
    }

    @Override
    public void onMore(TemaiBean bean) {
        view.onMoreData(bean);
    }

    @Override
    public void onMreResult(String msg) {
        // msg is the model's fixed end-of-data text, not an error.
        view.onMoreResultData(msg);
    }

    @Override
    public void getData(String current, String size, int query, String activeCode, String activeId, String cityId) {
        model.loadData(current, size, query, activeCode, activeId, cityId);
    }

    @Override
    public void getMore(String current, String size, int query, String activeCode, String activeId, String cityId) {
        model.loadMore(current, size, query, activeCode, activeId, cityId);
    }
}
