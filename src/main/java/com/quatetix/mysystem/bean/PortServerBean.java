/*
 * Holds a response made of a code string, a message string and a DataBean with three port lists.
 * Only serverPortDTOList has a typed element class. Every getter and setter reads or writes one
 * field with no checks, so each value stays null until set. The one exception is the int member
 * count in ServerPortDTOListBean, which starts at 0.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class PortServerBean {

    /**
     * Null until setData is called, so callers must check it before reaching the port lists
     * through getData.
     */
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
     * Static nested, so it can be built without an enclosing PortServerBean. PortSupplyBean's
     * DataBean uses the same three list names, but there supplyPortDTOList is the typed one.
     */
    public static class DataBean {

        /**
         * Declared as Object, so any value fits and nothing is known about its elements; a caller
         * must inspect or cast it before use.
         */
        private Object consumePortDTOList;
        private Object supplyPortDTOList;
        /**
         * The getter returns the stored list reference itself, so changes a caller makes to that
         * list are seen here too.
         */
        private List<ServerPortDTOListBean> serverPortDTOList;

        public Object getConsumePortDTOList() {
            return consumePortDTOList;
        }

        public void setConsumePortDTOList(Object consumePortDTOList) {
            this.consumePortDTOList = consumePortDTOList;
        }

        public Object getSupplyPortDTOList() {
            return supplyPortDTOList;
        }

        public void setSupplyPortDTOList(Object supplyPortDTOList) {
            this.supplyPortDTOList = supplyPortDTOList;
        }

        public List<ServerPortDTOListBean> getServerPortDTOList() {
            return serverPortDTOList;
        }

        public void setServerPortDTOList(List<ServerPortDTOListBean> serverPortDTOList) {
            this.serverPortDTOList = serverPortDTOList;
        }

        /**
         * One entry of serverPortDTOList; join date and codes are kept as String with no parsing
         * or format check.
         */
        public static class ServerPortDTOListBean {

            /**
             * Object here, while the entry in PortSupplyBean declares approvalStatus as String.
             */
            private Object approvalStatus;
            private String portAuroraCode;
            private String portJoinDate;
            /**
             * Primitive int, so an entry whose count was never set reads 0, the same as a real
             * zero.
             */
            private int portMemberCount;
            private Object parentPortAuroraCode;
            private String portUserName;
            private String id;
            private Object superNodeCode;

            public Object getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(Object approvalStatus) {
                this.approvalStatus = approvalStatus;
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

            public int getPortMemberCount() {
                return portMemberCount;
            }

            public void setPortMemberCount(int portMemberCount) {
                this.portMemberCount = portMemberCount;
            }

            public Object getParentPortAuroraCode() {
                return parentPortAuroraCode;
            }

            public void setParentPortAuroraCode(Object parentPortAuroraCode) {
                this.parentPortAuroraCode = parentPortAuroraCode;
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

            public Object getSuperNodeCode() {
                return superNodeCode;
            }

            public void setSuperNodeCode(Object superNodeCode) {
                this.superNodeCode = superNodeCode;
            }
        }
    }
}
