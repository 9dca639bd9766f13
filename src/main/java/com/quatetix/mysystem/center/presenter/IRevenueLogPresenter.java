/*
 * Contract for loading one page of a member's revenue log, with an extra int model argument.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IRevenueLogPresenter extends IBasePresenter{
    void getData(String current, String size, String memberId, int model);
}
