/*
 * Holds a balance as a primitive double, unlike BalanceBean's text; it reads 0 when it has never
 * been set.
 */
package com.quatetix.mysystem.wallet.model;

public class CheckBalanceBean {

    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
