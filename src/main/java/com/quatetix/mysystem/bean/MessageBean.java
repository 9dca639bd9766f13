/*
 * Wraps a message-list reply: a msg text, a success flag and a list of ObjBean messages.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class MessageBean {
    private String msg;
    /**
     * This is null, not empty, when the reply carried no list, so callers must check it before
     * iterating.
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

    /**
     * One message. id, poid and every other field is a String, and createTime is left unparsed.
     */
    public static class ObjBean {
        private String title;
        private String content;
        private String createTime;
        private String id;
        private String poname;
        private String poid;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getPoname() {
            return poname;
        }

        public String getPoid() {
            return poid;
        }
    }
}
