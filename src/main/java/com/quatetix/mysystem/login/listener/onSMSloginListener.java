/*
 * Listener type for SMS login; it declares no callbacks.
 */
package com.quatetix.mysystem.login.listener;

public interface onSMSloginListener {

}
