/*
 * Model contract for one address: load it by id and member, add it, delete it or update it. Every
 * field is passed as a string.
 */
package com.quatetix.mysystem.address.model.i;

import com.quatetix.mysystem.base.IBaseModel;

/**
 * Loads, adds, deletes and updates one address.
 */
public interface IIncreaseModel extends IBaseModel {
    void loadData(String id, String memberId);

    void loadAdd(String accountId, String Name, String mobile, String provinceId, String cityId, String regionId, String townId, String address, String isDefault);

    void loadDelete(String id, String memberId);

    /**
     * Takes the same fields as loadAdd, plus the id of the address to change first.
     */
    void loadUpdata(String id, String accountId, String Name, String mobile, String provinceId, String cityId, String regionId, String townId, String address, String isDefault);
}
