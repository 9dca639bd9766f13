/*
 * Registration model contract: request an SMS code for a phone number, then submit the
 * registration with that code.
 */
package com.quatetix.mysystem.login.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface IRegisterModel extends IBaseModel{

    void loadSMScode(String mphone);

    void loadRegister(String key, String mobile,String code,String account,String password);

}
