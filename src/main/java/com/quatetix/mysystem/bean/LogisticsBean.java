/*
 * Holds a list of logistics entries, each an id and a name.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class LogisticsBean {
    private List<ObjBean> obj;

    /**
     * Returns null, not an empty list, when obj was never filled.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
