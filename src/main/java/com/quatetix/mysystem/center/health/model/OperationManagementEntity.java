/*
 * Pairs a name string with an int icon value, with no checks on either.
 */
package com.quatetix.mysystem.center.health.model;

public class OperationManagementEntity {

    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
