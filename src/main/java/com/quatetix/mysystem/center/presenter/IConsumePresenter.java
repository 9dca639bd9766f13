/*
 * Contract for a consume-record presenter: load by type and date range, load more by type, and
 * delete one record by id and member.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IConsumePresenter extends IBasePresenter {
    /*
    * 获取加载数据*/
    void getData(String startSize, String getCount, int type, String startDate, String endDate);
    /*获取更多数据*/
    void getMore(String startSize, String getCount, int type);

    void doDeteleRecored(String id,String memberId);
}
