/*
 * Presenter contract for a product search filtered by class, text, price range and city, with sort
 * order and paging.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface SearchResultPresenter extends IBasePresenter {
    void doSearch(String productClassId, String searchString, String orderBy, int minPrice, int maxPrice,
                  int currentPage, int pageSize, String cityId);
}
