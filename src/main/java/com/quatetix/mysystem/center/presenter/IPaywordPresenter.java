/*
 * Contract for setting a member's pay password and requesting an SMS.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IPaywordPresenter extends IBasePresenter {
    void getPayWord(String memberId, String payword);
    void getSMS(String memberId);

}
