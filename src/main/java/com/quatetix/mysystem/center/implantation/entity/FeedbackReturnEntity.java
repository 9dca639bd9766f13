/*
 * Pairs a code and message with a DataBean listing profit entries, each with an order number, an
 * edit type label, a creation time and an amount. Fields are stored and returned without checks,
 * and the list is kept by reference.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;
import java.math.BigDecimal;

public class FeedbackReturnEntity {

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

        private List<ProfitDTOListBean> profitDTOList;

        public List<ProfitDTOListBean> getProfitDTOList() {
            return profitDTOList;
        }

        public void setProfitDTOList(List<ProfitDTOListBean> profitDTOList) {
            this.profitDTOList = profitDTOList;
        }

        public static class ProfitDTOListBean {

            /**
             * Text identifier, so compare it with equals(), not ==.
             */
            private String orderNo;
            /**
             * A free-form String; no set of allowed values is enforced here.
             */
            private String editType;
            private String createTime;
            /**
             * Exact BigDecimal amount with no limit on its sign or scale, so it may be negative.
             * Note that 1.0 and 1.00 differ under equals() even though compareTo() returns 0.
             */
            private BigDecimal money;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getEditType() {
                return editType;
            }

            public void setEditType(String editType) {
                this.editType = editType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public BigDecimal getMoney() {
                return money;
            }

            public void setMoney(BigDecimal money) {
                this.money = money;
            }
        }
    }
}
