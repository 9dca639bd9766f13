/*
 * Favorite-list operations, all keyed by member id: a first page, further pages, and deleting one
 * favorite. Lifecycle methods come from IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface ICollectModel extends IBaseModel {
    void loadData(String pageNumber, String pageSize, String memberId);

    void loadMore(String pageNumbe, String pageSize, String memberId);

    void loadDelete(String favoriteId, String memberId);
}
