/*
 * Holds one balance as text; BalanceResultBean's list holds these.
 */
package com.quatetix.mysystem.wallet.model;

public class BalanceBean {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
