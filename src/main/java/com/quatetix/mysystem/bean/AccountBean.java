/*
 * Three double amounts from a reply; with no setters they come from field mapping and default to
 * 0.0 when absent.
 */
package com.quatetix.mysystem.bean;

public class AccountBean {
    private double amount;
    private double totalMagMoney;
    private double totalMoney;

    public double getAmount() {
        return amount;
    }

    public double getTotalMagMoney() {
        return totalMagMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
