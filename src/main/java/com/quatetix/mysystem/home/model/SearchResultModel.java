/*
 * Declares a paged product search by class, title, order, price range and city, with IBaseModel's
 * lifecycle methods.
 */
package com.quatetix.mysystem.home.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface SearchResultModel extends IBaseModel{
    void doSearch(String productClassId, String title, String orderBy, int minPrice, int maxPrice,
                  int currentPage, int pageSize, String cityId);
}
