/*
 * Maps the response EightNodeActivity parses with Gson: a code and msg envelope, then a data
 * object with a list of super nodes. Each super node names itself and holds a list of department
 * contacts. The activity hands the super-node list straight to its adapter, so the inner item
 * lists are consumed there rather than here. Success is recognised by the code string "000000".
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

public class EightNodeBean {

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
         * Copied whole into the activity's list on success; a null value leaves that list empty
         * after it has been cleared.
         */
        private List<SuperNodeInfoListBean> superNodeInfoList;

        public List<SuperNodeInfoListBean> getSuperNodeInfoList() {
            return superNodeInfoList;
        }

        public void setSuperNodeInfoList(List<SuperNodeInfoListBean> superNodeInfoList) {
            this.superNodeInfoList = superNodeInfoList;
        }

        public static class SuperNodeInfoListBean {

            private String superNodeName;
            /**
             * Second level of nesting: one entry per department under this super node, passed on
             * untouched together with its parent.
             */
            private List<SuperNodeItemListBean> superNodeItemList;

            public String getSuperNodeName() {
                return superNodeName;
            }

            public void setSuperNodeName(String superNodeName) {
                this.superNodeName = superNodeName;
            }

            public List<SuperNodeItemListBean> getSuperNodeItemList() {
                return superNodeItemList;
            }

            public void setSuperNodeItemList(List<SuperNodeItemListBean> superNodeItemList) {
                this.superNodeItemList = superNodeItemList;
            }

            /**
             * Leaf row of department name, contact name and contact mobile, all strings as
             * received.
             */
            public static class SuperNodeItemListBean {

                private String deptName;
                private String contactName;
                private String contactMobile;

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public String getContactName() {
                    return contactName;
                }

                public void setContactName(String contactName) {
                    this.contactName = contactName;
                }

                public String getContactMobile() {
                    return contactMobile;
                }

                public void setContactMobile(String contactMobile) {
                    this.contactMobile = contactMobile;
                }
            }
        }
    }
}
