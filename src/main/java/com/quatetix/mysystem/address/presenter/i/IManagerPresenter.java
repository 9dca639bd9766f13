/*
 * Presenter calls for the address manager: load the list, load more, mark an address as default
 * and delete one.
 */
package com.quatetix.mysystem.address.presenter.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IManagerPresenter  extends IBasePresenter {
    void getData(String memberId, String current, String title);

    void getMore(String memberId, String current, String title);

    void isDefault(String id, String memberId, String isDefault);

    void isDelete(String id, String memberId);


}
