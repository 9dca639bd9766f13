/*
 * Holds a success flag and a list of entries, each an int id and a name.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class TemaiListBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * Because id is an int, a missing id reads as 0 rather than null.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
