/*
 * Presenter contract for loading an account's data, then further pages of it by page number and
 * size.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface HotelCollectPresenter extends IBasePresenter {
    void getData(String accountId);
    void getMore(String accountId, int currentPage, int pageSize);
}
