/*
 * Balance-record operations: a first page filtered by type and a date range, further pages by
 * type, and deleting one record for a member. Lifecycle methods come from IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface IConsumeModel extends IBaseModel {
    void loadData(String pageNumbe, String pageSize, int type, String startTime, String endTime);

    void loadMore(String pageNumbe, String pageSize, int type);

    void doDeteleRecored(String uuid, String memberId);
}
