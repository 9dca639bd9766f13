/*
 * Holds a response whose data is a list of finished order entries. Each entry has an order number,
 * a creation time as text, editType and sourceCode strings, product information, and two
 * BigDecimal amounts, money and orderMoney. The list is null until set, and nothing here relates
 * the two amounts to each other. Any total over the entries is not stored and has to be summed
 * with BigDecimal.add.
 */
package com.quatetix.mysystem.center.implantation.semi;

import java.util.List;
import java.math.BigDecimal;

public class SemiFinishedAccountEntity {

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
         * Null until set. An empty list and a null list both mean there are no entries to show,
         * but they must be told apart before calling size().
         */
        private List<FinishedOrderDTOListBean> finishedOrderDTOList;

        public List<FinishedOrderDTOListBean> getFinishedOrderDTOList() {
            return finishedOrderDTOList;
        }

        public void setFinishedOrderDTOList(List<FinishedOrderDTOListBean> finishedOrderDTOList) {
            this.finishedOrderDTOList = finishedOrderDTOList;
        }

        public static class FinishedOrderDTOListBean {

            private String orderNo;
            private String createTime;
            /**
             * editType and sourceCode are plain Strings with no set of allowed values defined
             * here, so comparisons against them are exact text matches.
             */
            private String editType;
            private String sourceCode;
            private String productInfo;
            /**
             * money and orderMoney are separate BigDecimal values. For example, summing 0.1 and
             * 0.2 with add gives exactly 0.3, where double arithmetic would not.
             */
            private BigDecimal money;
            private BigDecimal orderMoney;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEditType() {
                return editType;
            }

            public void setEditType(String editType) {
                this.editType = editType;
            }

            public String getSourceCode() {
                return sourceCode;
            }

            public void setSourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
            }

            public String getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(String productInfo) {
                this.productInfo = productInfo;
            }

            public BigDecimal getMoney() {
                return money;
            }

            public void setMoney(BigDecimal money) {
                this.money = money;
            }

            public BigDecimal getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(BigDecimal orderMoney) {
                this.orderMoney = orderMoney;
            }
        }
    }
}
