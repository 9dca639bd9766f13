/*
 * Contract for paging a member's return orders, cancelling one, and inherited cleanup.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface MyReturnModel extends IBaseModel {

    void getData(String startSize, String getCount, String memberId);

    void cancelReturn(String memberId, String returnId);
}
