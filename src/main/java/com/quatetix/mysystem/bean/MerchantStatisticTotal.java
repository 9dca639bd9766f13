/*
 * Holds a count, a money total and a shop id as a plain mutable record with no logic. The totals
 * default to 0 and 0.0 and the id to null until set.
 */
package com.quatetix.mysystem.bean;

public class MerchantStatisticTotal {
    private int totNum;
    private double totMoney;
    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getTotMoney() {
        return totMoney;
    }

    public void setTotMoney(double totMoney) {
        this.totMoney = totMoney;
    }

    public int getTotNum() {
        return totNum;
    }

    public void setTotNum(int totNum) {
        this.totNum = totNum;
    }
}
