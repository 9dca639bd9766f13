/*
 * SMS-login model contract: request a code for a mobile number, then log in with it.
 */
package com.quatetix.mysystem.login.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface ISmsloginModel extends IBaseModel{

    void loadSMSlogin(String mobile,String code);
    void loadCode( String mobile);

}
