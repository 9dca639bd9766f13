/*
 * Presenter calls for one address: fetch it by id and member, add it, delete it and update it.
 * Every argument is a plain string, so callers must keep the declared parameter order.
 */
package com.quatetix.mysystem.address.presenter.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IIncreasePresenter  extends IBasePresenter {

    void getData(String id, String memberId);

    void AddData(String accountId, String contact, String mobile, String ProvinceId, String countId, String distarctId, String townId, String address, String IsDefault);

    void DeleteData(String id, String MemberId);

    void Updata(String id, String accountId, String Name, String mobile, String ProvinceId, String countId, String distarctId, String townId, String address, String IsDefault);


}
