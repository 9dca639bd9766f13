/*
 * Holds a response listing assigned waiters: the outer object carries a code, a message and a
 * DataBean whose waiterList holds one entry per waiter. All fields start null and are plain
 * get/set pairs with no checks.
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

/**
 * Same outer shape as LoginBackBean, but a separate class; the two cannot be assigned to each
 * other.
 */
public class WaiterBean {

    private DataBean data;
    private String msg;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        /**
         * May be null or empty; check both before reading the first element.
         */
        private List<WaiterListBean> waiterList;

        public List<WaiterListBean> getWaiterList() {
            return waiterList;
        }

        public void setWaiterList(List<WaiterListBean> waiterList) {
            this.waiterList = waiterList;
        }

        public static class WaiterListBean {

            /**
             * Untyped timestamp; reading it as a date or number needs an instanceof test first.
             */
            private Object createTime;
            private String gradeName;
            private String waiterName;
            private String waiterMobile;
            private String waiterHead;

            public String getWaiterHead() {
                return waiterHead;
            }

            public void setWaiterHead(String waiterHead) {
                this.waiterHead = waiterHead;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getWaiterName() {
                return waiterName;
            }

            public void setWaiterName(String waiterName) {
                this.waiterName = waiterName;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getWaiterMobile() {
                return waiterMobile;
            }

            public void setWaiterMobile(String waiterMobile) {
                this.waiterMobile = waiterMobile;
            }
        }
    }
}
