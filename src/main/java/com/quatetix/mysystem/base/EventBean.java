/*
 * Holds two public string constants for callers to compare against as shared keys.
 */
package com.quatetix.mysystem.base;

public class EventBean {
    public static final String backSuccess="BACK_SUCCESS";
    public static final String deleteWallet="DELETE_WALLET";//解绑钱包
}
