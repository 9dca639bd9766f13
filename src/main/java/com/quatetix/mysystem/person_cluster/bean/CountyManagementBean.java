/*
 * Maps the committee-member response that ManagementCommitteeActivity parses with Gson: a code and
 * msg envelope around a data object holding three member lists. That screen treats code "000000"
 * as success and shows msg otherwise. It reads only coreMemberList, turning each entry into a
 * SortModel. The three nested row types differ only in their first field, which labels the member
 * by position, department or group, while member name and mobile repeat in each.
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

public class CountyManagementBean {

    /**
     * Compared as the exact string "000000" by ManagementCommitteeActivity; any other value,
     * including null, counts as failure.
     */
    private String code;
    private String msg;
    /**
     * May be null when the response carries no data object, and the reading screen checks for that
     * before touching the lists.
     */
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

    /**
     * Any of the three lists stays null when the response omits it, so each must be null-checked
     * before iterating.
     */
    public static class DataBean {

        /**
         * The only list ManagementCommitteeActivity reads; a null list leaves that screen with
         * zero members rather than failing.
         */
        private List<CoreMemberListBean> coreMemberList;
        private List<DeptMemberListBean> deptMemberList;
        private List<GroupMemberListBean> groupMemberList;

        public List<CoreMemberListBean> getCoreMemberList() {
            return coreMemberList;
        }

        public void setCoreMemberList(List<CoreMemberListBean> coreMemberList) {
            this.coreMemberList = coreMemberList;
        }

        public List<DeptMemberListBean> getDeptMemberList() {
            return deptMemberList;
        }

        public void setDeptMemberList(List<DeptMemberListBean> deptMemberList) {
            this.deptMemberList = deptMemberList;
        }

        public List<GroupMemberListBean> getGroupMemberList() {
            return groupMemberList;
        }

        public void setGroupMemberList(List<GroupMemberListBean> groupMemberList) {
            this.groupMemberList = groupMemberList;
        }

        /**
         * In the committee screen, memberName becomes SortModel.name (with null turned into
         * empty), positionName becomes attribute and memberMobile becomes phone.
         */
        public static class CoreMemberListBean {

            private String positionName;
            private String memberName;
            private String memberMobile;

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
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

        public static class DeptMemberListBean {

            private String deptName;
            private String memberName;
            private String memberMobile;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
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

        /**
         * Has the same fields as GroupMemberBean.DataBean.GroupMemberListBean but is a separate
         * type, so the two cannot be passed interchangeably.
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
