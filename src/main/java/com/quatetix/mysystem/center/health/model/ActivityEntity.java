/*
 * Holds a result made of a code, a message and a data part whose only content is a list of
 * activities, each with an id and a name. The classes only store and return values, with no
 * checks, and every field stays null until it is set.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class ActivityEntity {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null unless set, so callers that loop over it need a null check first.
         */
        private List<ActiveDTOListBean> activeDTOList;

        public List<ActiveDTOListBean> getActiveDTOList() {
            return activeDTOList;
        }

        public void setActiveDTOList(List<ActiveDTOListBean> activeDTOList) {
            this.activeDTOList = activeDTOList;
        }

        /**
         * Both the id and the name are strings; nothing here requires them to be unique or
         * non-empty.
         */
        public static class ActiveDTOListBean {

            private String id;
            private String activeName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getActiveName() {
                return activeName;
            }

            public void setActiveName(String activeName) {
                this.activeName = activeName;
            }
        }
    }
}
