/*
 * Declares the presenter requests, each one matching one of the model's three loads.
 */
package com.quatetix.mysystem.sign.mvp;

import com.quatetix.mysystem.base.IBasePresenter;

public interface ISignPresentor extends IBasePresenter {
    void getData(String memberId,String time);

    void getSign(String memberId);

    void getInfo(String member);
}
