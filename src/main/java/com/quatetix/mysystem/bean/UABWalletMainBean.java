/*
 * Holds wallet values in public String fields; the four totals start as "0.0" while the remaining
 * fields start null.
 */
package com.quatetix.mysystem.bean;

public class UABWalletMainBean {
    public String availableTotal = "0.0";
    public String outTotal = "0.0";
    public String inTotal = "0.0";
    public String freezeTotal = "0.0";

    public String rows;
    public String ErrorMessage;
    public String totalCount;
    public String personalContribution;
    public String systemPerfectDegree;
    public String uabValuable;
}
