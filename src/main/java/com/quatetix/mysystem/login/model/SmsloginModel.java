/*
 * Implements the SMS-login model around an onSMSloginListener given at construction, which it
 * keeps in a field for the object's lifetime.
 */
package com.quatetix.mysystem.login.model;

import com.quatetix.mysystem.login.listener.onSMSloginListener;

public class SmsloginModel implements ISmsloginModel {

    private onSMSloginListener listener;

    public SmsloginModel( onSMSloginListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadSMSlogin(String mobile, String code) {
    }

    @Override
    public void loadCode(String mobile ) {
    }

    @Override
    public void onDestroy() {

    }
}
