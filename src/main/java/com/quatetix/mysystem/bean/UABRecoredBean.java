/*
 * Holds one record in public fields; amount is a String, not a number.
 */
package com.quatetix.mysystem.bean;

public class UABRecoredBean {
    public String id;
    public String createTime;
    public String amount;
    public int operation;
    public String sourceType;
}
