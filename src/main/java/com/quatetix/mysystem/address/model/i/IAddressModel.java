/*
 * Model side of the address list: one call loads the initial data, the other loads more.
 */
package com.quatetix.mysystem.address.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface IAddressModel extends IBaseModel{
    void loadData(String memberId, String current, String title);

    void loadMore(String memberId, String current, String title);
}
