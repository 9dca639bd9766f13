/*
 * Holds a response made of a code string, a message string and a DataBean whose supplyPortDTOList
 * has a typed element class, while the consume and server lists are plain Object. Accessors copy
 * values in and out with no checks. The layout mirrors PortServerBean, with the typed and untyped
 * lists swapped.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class PortSupplyBean {

    private DataBean data;
    private String msg;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested, so instances need no enclosing PortSupplyBean; a list left unset stays null.
     */
    public static class DataBean {

        private Object consumePortDTOList;
        /**
         * Typed as Object here, although PortServerBean gives the same name a typed list.
         */
        private Object serverPortDTOList;
        /**
         * The getter hands back the stored list reference, not a copy, and returns null until
         * setSupplyPortDTOList runs.
         */
        private List<SupplyPortDTOListBean> supplyPortDTOList;

        public Object getConsumePortDTOList() {
            return consumePortDTOList;
        }

        public void setConsumePortDTOList(Object consumePortDTOList) {
            this.consumePortDTOList = consumePortDTOList;
        }

        public Object getServerPortDTOList() {
            return serverPortDTOList;
        }

        public void setServerPortDTOList(Object serverPortDTOList) {
            this.serverPortDTOList = serverPortDTOList;
        }

        public List<SupplyPortDTOListBean> getSupplyPortDTOList() {
            return supplyPortDTOList;
        }

        public void setSupplyPortDTOList(List<SupplyPortDTOListBean> supplyPortDTOList) {
            this.supplyPortDTOList = supplyPortDTOList;
        }

        /**
         * One supply entry; every member except productNumber is a String, and none is parsed or
         * validated.
         */
        public static class SupplyPortDTOListBean {

            /**
             * String here but Object in PortServerBean's entry, so code shared between the two
             * must not assume one type.
             */
            private String approvalStatus;
            private String portUserName;
            private String id;
            /**
             * Object, so numeric and non-numeric values alike are accepted and callers must check
             * its runtime type.
             */
            private Object productNumber;
            private String portAuroraCode;
            private String portJoinDate;

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getPortUserName() {
                return portUserName;
            }

            public void setPortUserName(String portUserName) {
                this.portUserName = portUserName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(Object productNumber) {
                this.productNumber = productNumber;
            }

            public String getPortAuroraCode() {
                return portAuroraCode;
            }

            public void setPortAuroraCode(String portAuroraCode) {
                this.portAuroraCode = portAuroraCode;
            }

            public String getPortJoinDate() {
                return portJoinDate;
            }

            public void setPortJoinDate(String portJoinDate) {
                this.portJoinDate = portJoinDate;
            }
        }
    }
}
