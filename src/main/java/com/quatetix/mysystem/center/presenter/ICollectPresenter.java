/*
 * Contract for a collect-list presenter: first page, next page and delete, each tied to a member
 * id.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface ICollectPresenter extends IBasePresenter{
    void getData(String current,String size,String memberId);
    void getMore(String current,String size,String memberId);
    void getDelete(String id,String memberId);
}
