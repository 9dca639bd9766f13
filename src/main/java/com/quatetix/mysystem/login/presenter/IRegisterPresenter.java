package com.quatetix.mysystem.login.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

/**
 * Contract for requesting a registration SMS code and for submitting the registration form.
 */
public interface IRegisterPresenter extends IBasePresenter {

    void getSMScode(String mphone);

    void getRegister(String key, String mobile, String code, String username, String password);
}
