/*
 * Model side of the address manager: load the list and more of it, set a default address, and
 * delete one by id.
 */
package com.quatetix.mysystem.address.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface IManagerModel  extends IBaseModel {
    void loadData(String memberId, String current, String title);

    void loadMore(String memberId, String current, String title);

    void loadDefault(String id, String memberId, String isDefault);

    void loadDelete(String id, String memberId);
}
