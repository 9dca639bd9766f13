package com.quatetix.mysystem.center.model;

/**
 * Sends the SMS code, then submits the new login password (encrypted) with that code.
 */
public interface PasswordModel {
    void getSMS(String phones);

    void doSubmit(String encrypt, String code);
}
