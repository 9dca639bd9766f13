/*
 * Gson maps the dealer query response onto this class. It holds a top-level msg and code, plus a
 * data block with the remaining add quota and one page of dealer rows. Field names must equal the
 * JSON keys because nothing renames them. A missing key leaves its field null, or 0 for the int.
 * DealerManagementActivity reads code first and reads data only when code equals its success
 * value.
 */
package com.quatetix.mysystem.center.implantation.dealer;

import java.util.List;

/**
 * 大区经销商管理
 */
public class DealerManagementEntity {

    /**
     * On failure this text is shown as a toast, unless it contains the retry phrase the activity
     * filters out.
     */
    private String msg;
    /**
     * Compared as a string, so the success value must match exactly, including leading zeros.
     */
    private String code;
    /**
     * Read without a null check on the success path. A success response therefore needs a data
     * block, or the activity's catch absorbs the failure.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The remaining number of dealers the user may add. A missing key gives 0, which makes the
         * add button show a toast instead of opening the add screen.
         */
        private int ableInsertNum;
        /**
         * The activity treats null or an empty list as the end of the data and turns load-more
         * off.
         */
        private List<DataListBean> dataList;

        public int getAbleInsertNum() {
            return ableInsertNum;
        }

        public void setAbleInsertNum(int ableInsertNum) {
            this.ableInsertNum = ableInsertNum;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One dealer row, with every field held as a string. The recommend fields describe the
         * builder whose name, code and phone the detail page shows under the dealer's own.
         */
        public static class DataListBean {

            private String createTimeStr;
            private String warehouseAuroraCode;
            private String auroraCode;
            private String id;
            private String warehouseId;
            /**
             * The dealer's own name, shown in the list row and as DealerName on the detail page.
             */
            private String realName;
            private String memberMobile;
            /**
             * The builder's name, shown in the list row's service slot and as BuilderName on the
             * detail page.
             */
            private String recommendRealName;
            private String recommendMobile;
            private String recommendAuroraCode;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getWarehouseId() {
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getWarehouseAuroraCode() {
                return warehouseAuroraCode;
            }

            public void setWarehouseAuroraCode(String warehouseAuroraCode) {
                this.warehouseAuroraCode = warehouseAuroraCode;
            }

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

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public void setMemberMobile(String memberMobile) {
                this.memberMobile = memberMobile;
            }

            public String getRecommendAuroraCode() {
                return recommendAuroraCode;
            }

            public void setRecommendAuroraCode(String recommendAuroraCode) {
                this.recommendAuroraCode = recommendAuroraCode;
            }

            public String getRecommendMobile() {
                return recommendMobile;
            }

            public void setRecommendMobile(String recommendMobile) {
                this.recommendMobile = recommendMobile;
            }

            public String getRecommendRealName() {
                return recommendRealName;
            }

            public void setRecommendRealName(String recommendRealName) {
                this.recommendRealName = recommendRealName;
            }
        }
    }
}
