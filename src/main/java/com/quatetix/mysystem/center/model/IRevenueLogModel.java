/*
 * Requests one page of revenue log entries for a member and type.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface IRevenueLogModel extends IBaseModel {
    void getData(String pageNumber, String pageSize, String memberId, int type);
}
