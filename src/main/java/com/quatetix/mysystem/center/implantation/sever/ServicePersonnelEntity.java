/*
 * Holds a response listing service personnel, each with an auroraCode, a real name, a mobile
 * number and a select flag. Only the MemberListBean items implement Serializable, not the outer
 * class or DataBean. A single member can therefore go through Java serialization, but serializing
 * the whole response throws NotSerializableException.
 */
package com.quatetix.mysystem.center.implantation.sever;

import java.util.List;
import java.io.Serializable;

public class ServicePersonnelEntity {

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
         * Null until set; each item's select flag starts as false.
         */
        private List<MemberListBean> memberList;

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public static class MemberListBean implements Serializable {

            private String auroraCode;
            private String realName;
            private String memberMobile;
            /**
             * select defaults to false on each new item and is set per item. Nothing here limits
             * how many members are selected at once, so a single-choice list has to clear the
             * others itself.
             */
            private boolean select;

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public void setMemberMobile(String memberMobile) {
                this.memberMobile = memberMobile;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
