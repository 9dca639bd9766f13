/*
 * Presenter calls an address-list view makes to request the initial data or more of it.
 */
package com.quatetix.mysystem.address.presenter.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IAddressPresenter  extends IBasePresenter {

    void getData(String memberId, String current, String title);

    void getMore(String memberId, String current, String title);
}
