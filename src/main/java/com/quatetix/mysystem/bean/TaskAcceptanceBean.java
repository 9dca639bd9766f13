/*
 * Holds a response with msg, a success flag and a payload of context text, a list of pics strings
 * and a recordId.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class TaskAcceptanceBean {
    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The payload can be serialized without its outer class, so it can be passed on alone, but its
     * pics list must be a Serializable list at runtime.
     */
    public static class ObjBean implements Serializable {
        private String context;
        private List<String> pics;
        private String recordId;

        public String getContext() {
            return context;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
