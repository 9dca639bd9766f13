/*
 * Holds a response envelope of data, message and code whose payload describes one cluster port in
 * detail: its codes, status strings, URLs and member count. It also carries two lists, one of
 * member entries and one of port entries. The member entry has the same four String fields as
 * MemberBean's consume-port entry. The port entry describes another port by id, user code, user
 * name, join date and member count. All accessors only read or write their fields, and the setters
 * store lists by reference.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class PersonCulsterBean {

    /**
     * Null until set, so every read of the payload must check it first.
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

    public static class DataBean {
        private String resClusterPortAddUrl;
        /**
         * Primitive int that defaults to 0. Nothing here ties it to the size of
         * humanCluterPortMemberDTOList, so the two can differ.
         */
        private int memberCount;
        /**
         * A String here but typed Object in PersonClusterHomeBean, so copying between the two
         * needs a type check or conversion.
         */
        private String addPortAuroraCode;
        private String approvalStatus;
        private String auroraCode;
        private String humanCluterPortId;
        private String addPortUserName;
        private String isAddPort;
        private String humanCluterPortAddURL;
        private String isReceive;
        private String humanCluterPortURL;
        private String userRename;
        private String parentAuroraCode;
        /**
         * Both lists are null until set, which is distinct from empty, and the setters keep the
         * caller's list itself.
         */
        private List<HumanCluterPortMemberDTOListBean> humanCluterPortMemberDTOList;
        private List<humanCluterPortDTOListBean> humanCluterPortDTOList;

        public String getResClusterPortAddUrl() {
            return resClusterPortAddUrl;
        }

        public void setResClusterPortAddUrl(String resClusterPortAddUrl) {
            this.resClusterPortAddUrl = resClusterPortAddUrl;
        }

        public String getParentAuroraCode() {
            return parentAuroraCode;
        }

        public void setParentAuroraCode(String parentAuroraCode) {
            this.parentAuroraCode = parentAuroraCode;
        }

        public String getAddPortAuroraCode() {
            return addPortAuroraCode;
        }

        public void setAddPortAuroraCode(String addPortAuroraCode) {
            this.addPortAuroraCode = addPortAuroraCode;
        }

        public String getAddPortUserName() {
            return addPortUserName;
        }

        public void setAddPortUserName(String addPortUserName) {
            this.addPortUserName = addPortUserName;
        }

        public String getIsAddPort() {
            return isAddPort;
        }

        public void setIsAddPort(String isAddPort) {
            this.isAddPort = isAddPort;
        }

        public String getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }

        public String getHumanCluterPortAddURL() {
            return humanCluterPortAddURL;
        }

        public void setHumanCluterPortAddURL(String humanCluterPortAddURL) {
            this.humanCluterPortAddURL = humanCluterPortAddURL;
        }

        /**
         * The element type humanCluterPortDTOListBean begins with a lowercase letter, and every
         * reference to it must use that exact spelling.
         */
        public List<humanCluterPortDTOListBean> getHumanCluterPortDTOList() {
            return humanCluterPortDTOList;
        }

        public void setHumanCluterPortDTOList(List<humanCluterPortDTOListBean> humanCluterPortDTOList) {
            this.humanCluterPortDTOList = humanCluterPortDTOList;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getAuroraCode() {
            return auroraCode;
        }

        public void setAuroraCode(String auroraCode) {
            this.auroraCode = auroraCode;
        }

        public String getHumanCluterPortId() {
            return humanCluterPortId;
        }

        public void setHumanCluterPortId(String humanCluterPortId) {
            this.humanCluterPortId = humanCluterPortId;
        }

        public String getHumanCluterPortURL() {
            return humanCluterPortURL;
        }

        public void setHumanCluterPortURL(String humanCluterPortURL) {
            this.humanCluterPortURL = humanCluterPortURL;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getUserRename() {
            return userRename;
        }

        public void setUserRename(String userRename) {
            this.userRename = userRename;
        }

        public List<HumanCluterPortMemberDTOListBean> getHumanCluterPortMemberDTOList() {
            return humanCluterPortMemberDTOList;
        }

        public void setHumanCluterPortMemberDTOList(List<HumanCluterPortMemberDTOListBean> humanCluterPortMemberDTOList) {
            this.humanCluterPortMemberDTOList = humanCluterPortMemberDTOList;
        }

        /**
         * One member entry, built only from Strings, so no field has a primitive default and each
         * unset field reads as null.
         */
        public static class HumanCluterPortMemberDTOListBean {
            private String approvalStatus;
            private String applyMemberAuroraCode;
            private String applyMemberName;
            /**
             * Held as a String, so ordering entries by time needs parsing. Comparing the Strings
             * directly gives text order, not time order.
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


        /**
         * One port entry inside the payload, identified by its own portId, which is separate from
         * the payload's humanCluterPortId.
         */
        public static class humanCluterPortDTOListBean {
            private String portId;
            private String portUserAuroraCode;
            /**
             * A date kept as a String and never parsed here.
             */
            private String portUserJoinDate;
            /**
             * A count for this port alone, defaulting to 0. Nothing here sums these counts into
             * the payload's memberCount.
             */
            private int portUserMemberCount;
            private String portUserName;

            public String getPortId() {
                return portId;
            }

            public void setPortId(String portId) {
                this.portId = portId;
            }

            public String getPortUserAuroraCode() {
                return portUserAuroraCode;
            }

            public void setPortUserAuroraCode(String portUserAuroraCode) {
                this.portUserAuroraCode = portUserAuroraCode;
            }

            public String getPortUserJoinDate() {
                return portUserJoinDate;
            }

            public void setPortUserJoinDate(String portUserJoinDate) {
                this.portUserJoinDate = portUserJoinDate;
            }

            public int getPortUserMemberCount() {
                return portUserMemberCount;
            }

            public void setPortUserMemberCount(int portUserMemberCount) {
                this.portUserMemberCount = portUserMemberCount;
            }

            public String getPortUserName() {
                return portUserName;
            }

            public void setPortUserName(String portUserName) {
                this.portUserName = portUserName;
            }
        }
    }
}
