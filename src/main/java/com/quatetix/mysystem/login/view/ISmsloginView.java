/*
 * View contract for SMS login. It currently declares no callbacks.
 */
package com.quatetix.mysystem.login.view;

public interface ISmsloginView {
}
