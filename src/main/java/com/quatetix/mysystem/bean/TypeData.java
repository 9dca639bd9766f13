/*
 * Offers three constructors. The no-argument one leaves id and name null and select false, the
 * two-argument one sets name and id, and the three-argument one also sets select; every field has
 * a getter and a setter.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

/**
 * A tag or type choice with its id; select marks the chosen one.
 */
public class TypeData implements Serializable {
    private String id;
    private String name;
    private boolean select;

    public TypeData() {
    }

    /**
     * Arguments come name first, then id: new TypeData("Red", "3") gives name "Red" and id "3",
     * with select left false.
     */
    public TypeData(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public TypeData(String name, String id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
