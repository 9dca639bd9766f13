/*
 * An income result that holds a count and an error, both as text; either one is null until set.
 */
package com.quatetix.mysystem.wallet.model;

public class WalletIncomeBean {

    private String count;
    private String error;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
