/*
 * Holds a response with msg, a success flag and a list of records, each with subsidyDate,
 * quantity, createTime and id as Strings.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SubsidiesRecordBean {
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

    public static class ObjBean {
        /**
         * Both dates are raw text, so sorting records by them compares strings. That gives time
         * order only if the text puts larger units first.
         */
        private String subsidyDate;
        private String quantity;
        private String createTime;
        private String id;

        public String getSubsidyDate() {
            return subsidyDate;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }
    }
}
