/*
 * Holds a response envelope of data, message and code. Its payload keeps the supply-port and
 * server-port entries as untyped Object values and only the consume-port entries as a typed list
 * of member entries. Each accessor just reads or writes its field, with no checks and no copies.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class MemberBean {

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

    public static class DataBean {
        /**
         * Typed Object, as is serverPortDTOList, so the stored value comes back untyped. Reading
         * it as a list needs an instanceof check and a cast, and it is null until set.
         */
        private Object supplyPortDTOList;
        private Object serverPortDTOList;
        /**
         * The only typed list in this payload. It is null until set, which is distinct from an
         * empty list.
         */
        private List<ConsumePortDTOListBean> consumePortDTOList;

        public Object getSupplyPortDTOList() {
            return supplyPortDTOList;
        }

        public void setSupplyPortDTOList(Object supplyPortDTOList) {
            this.supplyPortDTOList = supplyPortDTOList;
        }

        public Object getServerPortDTOList() {
            return serverPortDTOList;
        }

        public void setServerPortDTOList(Object serverPortDTOList) {
            this.serverPortDTOList = serverPortDTOList;
        }

        public List<ConsumePortDTOListBean> getConsumePortDTOList() {
            return consumePortDTOList;
        }

        public void setConsumePortDTOList(List<ConsumePortDTOListBean> consumePortDTOList) {
            this.consumePortDTOList = consumePortDTOList;
        }

        /**
         * One member entry, with the same four String fields as PersonCulsterBean's member entry.
         * A value from one still has to be copied field by field to become the other type.
         */
        public static class ConsumePortDTOListBean {
            private String approvalStatus;
            private String applyMemberAuroraCode;
            private String applyMemberName;
            /**
             * A String here, not the long used in IssueRecordBean's records, so ordering or
             * comparing these times needs parsing first.
             */
            private String createTime;

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getApplyMemberAuroraCode() {
                return applyMemberAuroraCode;
            }

            public void setApplyMemberAuroraCode(String applyMemberAuroraCode) {
                this.applyMemberAuroraCode = applyMemberAuroraCode;
            }

            public String getApplyMemberName() {
                return applyMemberName;
            }

            public void setApplyMemberName(String applyMemberName) {
                this.applyMemberName = applyMemberName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
