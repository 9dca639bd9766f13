/*
 * Declares the two password steps: requesting an SMS code for a phone, then submitting with that
 * code.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter {
    void getSMS(String phones);
    void doSubmit(String encrypt,String Code);
}
