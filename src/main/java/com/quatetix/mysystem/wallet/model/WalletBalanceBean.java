/*
 * Holds one wallet balance record as plain mutable fields: a member number, an address, three
 * double amounts and an int flag, each read and written only through its own getter and setter.
 */
package com.quatetix.mysystem.wallet.model;

public class WalletBalanceBean {
    /**
     * The three amounts are plain doubles with no currency or scale attached, and each stays 0.0
     * until its setter runs.
     */
    private double balanceInactive;
    private double balance;
    private double balanceContribution;
    private String address;
    private String memberno;
    /**
     * Defaults to 0 when never set; the class places no range on it.
     */
    private int inactivePay;

    public int getInactivePay() {
        return inactivePay;
    }

    public void setInactivePay(int inactivePay) {
        this.inactivePay = inactivePay;
    }

    public String getMemberno() {
        return memberno;
    }

    public void setMemberno(String memberno) {
        this.memberno = memberno;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getBalanceInactive() {
        return balanceInactive;
    }

    public void setBalanceInactive(double balanceInactive) {
        this.balanceInactive = balanceInactive;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalanceContribution() {
        return balanceContribution;
    }

    public void setBalanceContribution(double balanceContribution) {
        this.balanceContribution = balanceContribution;
    }
}
