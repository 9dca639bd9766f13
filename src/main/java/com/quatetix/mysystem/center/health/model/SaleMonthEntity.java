/*
 * Holds a code, message and data envelope whose payload is a message string plus a list of
 * per-month entries. Each entry pairs a month string with an unfold flag and a
 * SaleProceedsEntivity value, the only type referenced here that this document does not declare.
 * Nothing is computed or checked; entries keep the order of the list passed to the setter.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class SaleMonthEntity {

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
         * Separate from the envelope's msg; both are plain strings, and neither is derived from
         * the other.
         */
        private String msgStr;
        private List<InviteProfitDTOListBean> inviteProfitDTOList;

        public String getMsgStr() {
            return msgStr;
        }

        public void setMsgStr(String msgStr) {
            this.msgStr = msgStr;
        }

        public List<InviteProfitDTOListBean> getInviteProfitDTOList() {
            return inviteProfitDTOList;
        }

        public void setInviteProfitDTOList(List<InviteProfitDTOListBean> inviteProfitDTOList) {
            this.inviteProfitDTOList = inviteProfitDTOList;
        }

        public static class InviteProfitDTOListBean {

            private String monthStr;
            /**
             * Primitive, so an entry starts as false until it is set to true.
             */
            private boolean unfold;
            /**
             * Null until set.
             */
            private SaleProceedsEntivity saleProceeds;

            public String getMonthStr() {
                return monthStr;
            }

            public void setMonthStr(String monthStr) {
                this.monthStr = monthStr;
            }

            public boolean isUnfold() {
                return unfold;
            }

            public void setUnfold(boolean unfold) {
                this.unfold = unfold;
            }

            public SaleProceedsEntivity getSaleProceeds() {
                return saleProceeds;
            }

            public void setSaleProceeds(SaleProceedsEntivity saleProceeds) {
                this.saleProceeds = saleProceeds;
            }
        }
    }
}
