/*
 * Presenter contract for loading a page of type data by product class id and city id.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface SecondTypePresenter extends IBasePresenter {
    void getTypeData(int currentPage, int pageSize, String productClassId, String cityId);
}
