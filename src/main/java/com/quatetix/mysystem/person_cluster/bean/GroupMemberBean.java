/*
 * Maps the working-group response that GroupMemberMoreActivity parses with Gson: a code and msg
 * envelope around a data object with one member list. Code "000000" marks success there; otherwise
 * msg is shown as a toast.
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

public class GroupMemberBean {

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
         * Copied into the activity's List<Object> on success; a null or empty list makes that
         * screen show its no-data toast.
         */
        private List<GroupMemberListBean> groupMemberList;

        public List<GroupMemberListBean> getGroupMemberList() {
            return groupMemberList;
        }

        public void setGroupMemberList(List<GroupMemberListBean> groupMemberList) {
            this.groupMemberList = groupMemberList;
        }

        /**
         * Each row pairs a group name with a member's name and mobile; the activity stores these
         * objects as they are, without converting them.
         */
        public static class GroupMemberListBean {

            private String groupName;
            private String memberName;
            private String memberMobile;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public void setMemberMobile(String memberMobile) {
                this.memberMobile = memberMobile;
            }
        }
    }
}
