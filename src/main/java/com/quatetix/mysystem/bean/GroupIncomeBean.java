/*
 * Wraps a message, a code and a DataBean that carries one list of entries, each holding an excel
 * name and path, a group id, creation values, two amounts and two flags. A caller goes through
 * getData(), then getGroupExcelDTOList(), then each entry, and both the data and the list are null
 * until set, so each needs a null check. Nothing is computed: an entry stores createTime as a long
 * and createDate as a String separately, and nothing keeps the two in agreement.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class GroupIncomeBean {

    private String msg;
    private DataBean data;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        /**
         * Null until set; a caller iterating it has to treat a missing list and an empty list as
         * separate cases.
         */
        private List<GroupExcelDTOListBean> groupExcelDTOList;

        public List<GroupExcelDTOListBean> getGroupExcelDTOList() {
            return groupExcelDTOList;
        }

        public void setGroupExcelDTOList(List<GroupExcelDTOListBean> groupExcelDTOList) {
            this.groupExcelDTOList = groupExcelDTOList;
        }

        public static class GroupExcelDTOListBean {

            private String createDate;
            /**
             * A long holds values beyond the int maximum of 2147483647; for example, 1000000000000
             * fits here but would overflow an int.
             */
            private long createTime;
            private String excelName;
            private String excelPath;
            /**
             * factAllot and shouldAllot are independent doubles, so any difference between them
             * must be computed by the caller, allowing for binary rounding.
             */
            private double factAllot;
            private String groupId;
            private String id;
            /**
             * isDownload is an int while isTransfer is a String, so the two flags are tested
             * differently: one by number, the other by exact text.
             */
            private int isDownload;
            private String isTransfer;
            private double shouldAllot;

            public int getIsDownload() {
                return isDownload;
            }

            public void setIsDownload(int isDownload) {
                this.isDownload = isDownload;
            }

            public double getFactAllot() {
                return factAllot;
            }

            public void setFactAllot(double factAllot) {
                this.factAllot = factAllot;
            }

            public String getExcelName() {
                return excelName;
            }

            public void setExcelName(String excelName) {
                this.excelName = excelName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getIsTransfer() {
                return isTransfer;
            }

            public void setIsTransfer(String isTransfer) {
                this.isTransfer = isTransfer;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public double getShouldAllot() {
                return shouldAllot;
            }

            public void setShouldAllot(double shouldAllot) {
                this.shouldAllot = shouldAllot;
            }

            public String getExcelPath() {
                return excelPath;
            }

            public void setExcelPath(String excelPath) {
                this.excelPath = excelPath;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
