/*
 * Holds a response with msg, a success flag and a list of entries, each with a title, quantity and
 * property as Strings.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SubsidiesDetailBean {
    private String msg;
    /**
     * The getter returns this same reference, which is null when the response had no list.
     */
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String title;
        private String quantity;
        private String property;

        public String getTitle() {
            return title;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getProperty() {
            return property;
        }
    }
}
