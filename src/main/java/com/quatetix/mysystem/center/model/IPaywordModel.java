/*
 * Sends an SMS code to a member and submits a password together with a code. Lifecycle methods
 * come from IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface IPaywordModel extends IBaseModel {
    void loadSMS(String memberId);

    void loadPayWord(String password, String code);
}
