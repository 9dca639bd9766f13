/*
 * Data holder for a reply that carries a success flag, a message and a list of member entries,
 * each entry holding four strings. It only stores and returns values and does no checking.
 */
package com.quatetix.mysystem.login.nanny;

import java.util.List;

public class AccountNannyEntity {

    private boolean success;
    private String msg;
    /**
     * Stays null until setObj is called, so callers reading getObj must allow for null as well as
     * for an empty list.
     */
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so entries can be created without an AccountNannyEntity instance.
     */
    public static class ObjBean {

        private String memberNo;
        private String memberName;
        private String memberPhone;
        private String headPortrait;

        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}
