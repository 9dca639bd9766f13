/*
 * getData starts four model requests; memberNo is used only for the certificate permission check.
 */
package com.quatetix.mysystem.tab.present.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IFirstPresenter extends IBasePresenter {
    void getData(String memberNo);
    void getMessageNum(String memberId);
    void getAccessGifts(String no);
}
