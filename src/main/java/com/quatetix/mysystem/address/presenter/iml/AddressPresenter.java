/*
 * Connects an address-list view to AddressModel. Requests from the view go straight to the model.
 * The model answers through the onAddressListener methods, and each of these hands its result
 * unchanged to the matching view method. The presenter keeps only these two references.
 */
package com.quatetix.mysystem.address.presenter.iml;

import com.quatetix.mysystem.address.model.AddressModel;
import com.quatetix.mysystem.address.model.i.IAddressModel;
import com.quatetix.mysystem.address.presenter.i.IAddressPresenter;
import com.quatetix.mysystem.address.presenter.listener.onAddressListener;
import com.quatetix.mysystem.address.view.IAddressView;
import com.quatetix.mysystem.bean.AddressBean;

public class AddressPresenter implements IAddressPresenter, onAddressListener {
    private IAddressView view;
    private IAddressModel model;

    public AddressPresenter(IAddressView view) {
        this.view = view;
        // The model gets this presenter as its listener, so its results come back through the
        // callbacks below.
        model = new AddressModel(this);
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
        view.onError(msg);
    }

    @Override
    public void onMoreResult(String msg) {
        // A load-more message has its own view handler, separate from onError.
        view.HandleMoreResult(msg);
    }

    @Override
    public void getData(String memberId, String current, String title) {
        model.loadData(memberId, current, title);
    }

    @Override
    public void getMore(String memberId, String current, String title) {
        model.loadMore(memberId, current, title);
    }
}
