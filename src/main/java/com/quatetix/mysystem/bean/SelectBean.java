/*
 * Holds one Boolean selection flag that starts false, but setSelect(null) can still make it null.
 */
package com.quatetix.mysystem.bean;

public class SelectBean {
    private Boolean isSelect = false;

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
