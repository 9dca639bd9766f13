/*
 * Connects the single-address view to IncreaseModel for fetching, adding, deleting and updating an
 * address. View requests pass straight to the model. The model replies through onIncreaseListener,
 * and each reply is forwarded to exactly one view method. The Boolean flag that comes with add,
 * delete and update results reaches the view as given.
 */
package com.quatetix.mysystem.address.presenter.iml;

import com.quatetix.mysystem.address.model.IncreaseModel;
import com.quatetix.mysystem.address.model.i.IIncreaseModel;
import com.quatetix.mysystem.address.mybean.AddressOne;
import com.quatetix.mysystem.address.mybean.DefaultBean;
import com.quatetix.mysystem.address.mybean.DeleteBean;
import com.quatetix.mysystem.address.mybean.IncreaseBean;
import com.quatetix.mysystem.address.presenter.i.IIncreasePresenter;
import com.quatetix.mysystem.address.presenter.listener.onIncreaseListener;
import com.quatetix.mysystem.address.view.IIncreaseView;

public class IncreasePresenter  implements IIncreasePresenter, onIncreaseListener {
    private IIncreaseView view;
    private IIncreaseModel model;

    public IncreasePresenter(IIncreaseView view) {
        this.view = view;
        // Passing this as the model's listener is what routes model results back into the
        // callbacks below.
        model = new IncreaseModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void getData(String id, String memberId) {
        model.loadData(id, memberId);
    }

    @Override
    public void AddData(String accountId, String countId, String mobile, String ProvinceId, String toxtId, String areaId, String distarctId, String address, String IsDefault) {
        // The names here differ from those in IIncreasePresenter, but arguments bind by position,
        // so the nine values reach loadAdd in the caller's order.
        model.loadAdd(accountId, countId, mobile, ProvinceId, toxtId, areaId, distarctId, address, IsDefault);
    }

    @Override
    public void DeleteData(String id, String MemberId) {
        model.loadDelete(id, MemberId);
    }

    @Override
    public void Updata(String id, String accountId, String Name, String mobile, String ProvinceId, String countId, String distarctId, String townId, String address, String IsDefault) {
        // All ten values pass to loadUpdata in the order received.
        model.loadUpdata(id, accountId, Name, mobile, ProvinceId, countId, distarctId, townId, address, IsDefault);
    }





    @Override
    public void onSuccess(AddressOne repo) {
        view.HandleData(repo);
    }

    @Override
    public void onError(String msg) {
        // The model's onError is shown on the view through onFailed.
        view.onFailed(msg);
    }

    @Override
    public void onAddResult(IncreaseBean repo, Boolean person) {
        view.HandleAddResult(repo, person);
    }

    @Override
    public void onDeleteResult(DeleteBean repo, Boolean person) {
        view.HandleDeleteResult(repo, person);
    }

    @Override
    public void onUpdata(DefaultBean repo, Boolean person) {
        view.HandleUpdataResult(repo, person);
    }
}
