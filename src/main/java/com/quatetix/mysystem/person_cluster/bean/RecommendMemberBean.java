/*
 * Plain data holder for a member-list response: a code and msg envelope, plus a data object with a
 * total count and a list of member rows. The count is an int, while every per-member value,
 * including the join time, is a string. Any date handling or numeric use therefore happens
 * elsewhere.
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

public class RecommendMemberBean {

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
         * Primitive, so it reads 0 when never set, whereas memberList stays null; nothing here
         * ties this total to the list's size.
         */
        private int memberTotal;
        private List<MemberListBean> memberList;

        public int getMemberTotal() {
            return memberTotal;
        }

        public void setMemberTotal(int memberTotal) {
            this.memberTotal = memberTotal;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        /**
         * One row per member, with name, memberHead, mobile, grade name and join time, all kept
         * exactly as received without validation.
         */
        public static class MemberListBean {

            private String memberName;
            private String memberHead;
            private String memberMobile;
            private String gradeName;
            /**
             * Raw string; no parsing or time zone handling is done here.
             */
            private String joinTime;

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberHead() {
                return memberHead;
            }

            public void setMemberHead(String memberHead) {
                this.memberHead = memberHead;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public void setMemberMobile(String memberMobile) {
                this.memberMobile = memberMobile;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }
        }
    }
}
