/*
 * Holds a code, message and data envelope whose payload carries two separate lists of payroll
 * entries. The two entry classes have identical fields, a long createTime and a BigDecimal
 * payrollMoney, yet they are distinct types, so code that handles both lists either repeats itself
 * or copies values across. Neither list is merged, sorted or totalled here.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class ReleaseRecordEntity {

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
         * The two lists are independent and each is null until set; one may be filled while the
         * other is absent.
         */
        private List<GroupPayrollDTOListBean> groupPayrollDTOList;
        private List<InvitePayrollDTOList> invitePayrollDTOList;

        public List<GroupPayrollDTOListBean> getGroupPayrollDTOList() {
            return groupPayrollDTOList;
        }

        public void setGroupPayrollDTOList(List<GroupPayrollDTOListBean> groupPayrollDTOList) {
            this.groupPayrollDTOList = groupPayrollDTOList;
        }

        public List<InvitePayrollDTOList> getInvitePayrollDTOList() {
            return invitePayrollDTOList;
        }

        public void setInvitePayrollDTOList(List<InvitePayrollDTOList> invitePayrollDTOList) {
            this.invitePayrollDTOList = invitePayrollDTOList;
        }

        /**
         * Same shape as InvitePayrollDTOList but not interchangeable with it, since neither class
         * extends the other.
         */
        public static class GroupPayrollDTOListBean {

            /**
             * A long rather than the String times used elsewhere in this package; its unit is not
             * fixed here, and when unset it reads as 0.
             */
            private long createTime;
            private BigDecimal payrollMoney;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public BigDecimal getPayrollMoney() {
                return payrollMoney;
            }

            public void setPayrollMoney(BigDecimal payrollMoney) {
                this.payrollMoney = payrollMoney;
            }
        }

        /**
         * A separate class from GroupPayrollDTOListBean, so elements of one list cannot be added
         * to the other list.
         */
        public static class InvitePayrollDTOList {

            private long createTime;
            private BigDecimal payrollMoney;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public BigDecimal getPayrollMoney() {
                return payrollMoney;
            }

            public void setPayrollMoney(BigDecimal payrollMoney) {
                this.payrollMoney = payrollMoney;
            }
        }
    }
}
