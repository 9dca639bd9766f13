/*
 * Serializable holder of three strings, id, name and zm, so instances can pass through Java
 * serialization, for example as a Bundle extra.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class City implements Serializable {
    private String id;
    private String name;
    private String zm;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZm() {
        return zm;
    }
}
