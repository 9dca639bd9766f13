/*
 * Holds an audit time, an auditor name and an int progress; there are getters only, and progress
 * reads 0 when never set.
 */
package com.quatetix.mysystem.bean;

public class ReturnProcessBean {
    private String auditTime;
    private String auditorName;
    private int progress;

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public int getProgress() {
        return progress;
    }
}
