/*
 * Holds seven public String fields that are read and written directly with no accessors; each
 * reads as null until assigned.
 */
package com.quatetix.mysystem.bean;

public class InteruptBean {

    public String id;
    public String createTime;
    public String auditTime;
    public String auditName;
    public String auditContent;
    public String productName;
    public String reason;

}
