/*
 * Connects the address manager view to ManagerModel. View requests for the list, more of it,
 * default setting and deletion go straight to the model. The model replies through
 * onManagerListener, and each reply goes unchanged to one view method. Result messages and their
 * Boolean flags pass through as received.
 */
package com.quatetix.mysystem.address.presenter.iml;

import com.quatetix.mysystem.address.model.ManagerModel;
import com.quatetix.mysystem.address.model.i.IManagerModel;
import com.quatetix.mysystem.address.presenter.i.IManagerPresenter;
import com.quatetix.mysystem.address.presenter.listener.onManagerListener;
import com.quatetix.mysystem.address.view.IManagerView;
import com.quatetix.mysystem.bean.AddressBean;

public class ManagerPresenter implements IManagerPresenter, onManagerListener {
    private IManagerView view;
    private IManagerModel model;

    public ManagerPresenter(IManagerView view) {
        this.view = view;
        // The model is built with this presenter as its listener, so its results come back through
        // the callbacks below.
        model = new ManagerModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }


    @Override
    public void onSuccess(AddressBean repo) {
        view.HandleData(repo);
    }

    @Override
    public void onMore(AddressBean repo) {
        view.HandleMore(repo);
    }

    @Override
    public void onFailed(String msg) {
        // Failures reach the view through Error, and load-more messages through MoreResult.
        view.Error(msg);
    }

    @Override
    public void onMoreResult(String msg) {
        view.MoreResult(msg);
    }

    @Override
    public void onDefaultResult(String msg, Boolean person) {
        view.HandleDefault(msg, person);
    }

    @Override
    public void onDeleteResult(String msg, Boolean person) {
        // The delete result goes to the view method named HandleDelate.
        view.HandleDelate(msg, person);
    }

    @Override
    public void getData(String memberId, String current, String title) {
        model.loadData(memberId, current, title);
    }

    @Override
    public void getMore(String memberId, String current, String title) {
        model.loadMore(memberId, current, title);
    }

    @Override
    public void isDefault(String id, String memberId, String isDefault) {
        model.loadDefault(id, memberId, isDefault);
    }

    @Override
    public void isDelete(String id, String memberId) {
        model.loadDelete(id, memberId);
    }


}
