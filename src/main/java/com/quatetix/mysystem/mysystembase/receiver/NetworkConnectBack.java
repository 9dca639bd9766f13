/*
 * Callback that receives a boolean network-availability flag from its caller.
 */
package com.quatetix.mysystem.mysystembase.receiver;

public interface NetworkConnectBack {
    void isNetwork(boolean isNetWork);
}
