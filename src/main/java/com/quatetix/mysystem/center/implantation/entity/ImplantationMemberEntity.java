/*
 * Pairs a code and message with a DataBean that combines an added-member count with a list of
 * member rows. Each row carries codes, contact details, a company name, two time stamps, a service
 * name and code, and three integer counters or states. addNum is a separate field, and nothing
 * here ties it to the list's size. Every class is a mutable holder whose setters assign without
 * checks or copies, so object fields read null and int fields read 0 until set.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;

public class ImplantationMemberEntity {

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
         * Primitive int defaulting to 0. It is stored as given and may disagree with
         * warehouseMemberDTOList.size().
         */
        private int addNum;
        /**
         * Null until set and held by reference, so changes to the caller's list show up here.
         */
        private List<WarehouseMemberDTOListBean> warehouseMemberDTOList;

        public int getAddNum() {
            return addNum;
        }

        public void setAddNum(int addNum) {
            this.addNum = addNum;
        }

        public List<WarehouseMemberDTOListBean> getWarehouseMemberDTOList() {
            return warehouseMemberDTOList;
        }

        public void setWarehouseMemberDTOList(List<WarehouseMemberDTOListBean> warehouseMemberDTOList) {
            this.warehouseMemberDTOList = warehouseMemberDTOList;
        }

        public static class WarehouseMemberDTOListBean {

            /**
             * Row identifier kept as a String, so compare it with equals().
             */
            private String id;
            /**
             * Two code fields kept side by side, with no link enforced between them.
             */
            private String auroraCode;
            private String warehouseAuroraCode;
            private String realName;
            private String memberMobile;
            private String companyName;
            /**
             * createTime and flushTime are both plain text; nothing here orders them or checks
             * that one comes before the other.
             */
            private String createTime;
            private String flushTime;
            private String serviceName;
            private String serviceCode;
            /**
             * Primitive int defaulting to 0. Nothing keeps it non-negative, so a setter may store
             * any int value.
             */
            private int remainCount;
            /**
             * Status as a raw int whose values are not defined in this class. An unset status
             * reads as 0, the same as a stored 0.
             */
            private int runStatus;
            /**
             * Counter defaulting to 0; it changes only through its setter.
             */
            private int updateCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getWarehouseAuroraCode() {
                return warehouseAuroraCode;
            }

            public void setWarehouseAuroraCode(String warehouseAuroraCode) {
                this.warehouseAuroraCode = warehouseAuroraCode;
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

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFlushTime() {
                return flushTime;
            }

            public void setFlushTime(String flushTime) {
                this.flushTime = flushTime;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public int getRemainCount() {
                return remainCount;
            }

            public void setRemainCount(int remainCount) {
                this.remainCount = remainCount;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public int getUpdateCount() {
                return updateCount;
            }

            public void setUpdateCount(int updateCount) {
                this.updateCount = updateCount;
            }
        }
    }
}
