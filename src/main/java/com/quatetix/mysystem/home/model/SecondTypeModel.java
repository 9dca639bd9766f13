/*
 * Declares a paged load of second-level product classes for a type id and a city.
 */
package com.quatetix.mysystem.home.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface SecondTypeModel extends IBaseModel {
    void getTypeData(int currentPage, int pageSize, String typeId, String cityId);
}
