package com.quatetix.mysystem.login.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

/**
 * Contract for SMS login: request a code, then log in with it.
 */
public interface ISmsloginPresenter extends IBasePresenter {
    void getSMSlogin(String mobile, String code);
    void getCode(String phone);
}
