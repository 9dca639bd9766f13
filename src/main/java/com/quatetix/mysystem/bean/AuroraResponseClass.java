/*
 * Holds six public string fields of a reply; it has no methods, and each field stays null until
 * assigned.
 */
package com.quatetix.mysystem.bean;

public class AuroraResponseClass {
    // {"data":"","totalCount":"2","count":"2","error":"-1","rows":"0","ErrorMessage":"用户名未注册"}
    public String data;
    public String totalCount;
    public String count;
    public String error;
    public String rows;
    public String ErrorMessage;
}
