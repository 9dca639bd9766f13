/*
 * Maps a reply listing delivery options, each with id, logistics name and price, plus a message
 * and success flag.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressageBean {
    private String msg;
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

    public static class ObjBean implements Serializable {
        private String id;
        private String logisticsName;
        private double price;
        /**
         * This is the only field with a setter, so code can mark an option as chosen after the
         * list is read; it starts false.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public double getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
