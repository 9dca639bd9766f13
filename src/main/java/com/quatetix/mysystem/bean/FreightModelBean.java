/*
 * Holds a result with a message, a success flag and a list of templates. Each template holds
 * amounts, flags and a list of per-area entries with weights and province data. Gson's
 * @SerializedName maps the JSON key "default" onto defaultX, because default is a Java keyword and
 * can't be a field name. The classes only store and return values, and no amount or weight is
 * computed here. A reader walks getObj() and then each template's getAotemaiFreightAreas(), and
 * either list may be null if it was never set.
 */
package com.quatetix.mysystem.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreightModelBean {

    private String msg;
    /**
     * A primitive boolean, so a flag that is absent or never set reads as false, the same as a
     * reported failure.
     */
    private boolean success;
    private List<ObjBean> obj;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * Typed as Object, so the runtime type depends on what was stored. When Gson fills it, a
         * JSON number becomes a Double and a JSON string becomes a String, so check the type
         * before casting.
         */
        private Object updateTime;
        /**
         * Amounts are doubles and can carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
         * Round before display, or compare with a tolerance.
         */
        private double packageMailAmount;
        private String businessId;
        private Object createTime;
        /**
         * Gson reads and writes this field under the key "default". Renaming defaultX leaves the
         * JSON key unchanged, but without the annotation Gson would look for "defaultX" instead.
         */
        @SerializedName("default")
        private boolean defaultX;
        /**
         * A delete flag appears both here and in each area entry; the two are independent fields,
         * and neither updates the other.
         */
        private boolean delete;
        private double specialAreaAmount;
        private String id;
        private String status;
        private String templateName;
        private List<AotemaiFreightAreasBean> aotemaiFreightAreas;

        public double getPackageMailAmount() {
            return packageMailAmount;
        }

        public void setPackageMailAmount(double packageMailAmount) {
            this.packageMailAmount = packageMailAmount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getSpecialAreaAmount() {
            return specialAreaAmount;
        }

        public void setSpecialAreaAmount(double specialAreaAmount) {
            this.specialAreaAmount = specialAreaAmount;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public List<AotemaiFreightAreasBean> getAotemaiFreightAreas() {
            return aotemaiFreightAreas;
        }

        public void setAotemaiFreightAreas(List<AotemaiFreightAreasBean> aotemaiFreightAreas) {
            this.aotemaiFreightAreas = aotemaiFreightAreas;
        }

        /**
         * Static nested inside ObjBean, so its full name is
         * FreightModelBean.ObjBean.AotemaiFreightAreasBean, and it needs no outer instance.
         */
        public static class AotemaiFreightAreasBean {

            /**
             * Both weights are whole ints, and an unset one reads as 0.
             */
            private int continuedHeavy;
            private boolean delete;
            private int firstHeavy;
            private String id;
            /**
             * A primitive boolean, so it reads as false when unset.
             */
            private boolean normalArea;
            private String provcenName;
            private String provinceId;
            /**
             * Unlike the String id fields elsewhere in this file, this one is an int, so it reads
             * as 0 when unset and needs explicit conversion before it can be compared with a
             * String id.
             */
            private int templateFreightId;

            public int getContinuedHeavy() {
                return continuedHeavy;
            }

            public void setContinuedHeavy(int continuedHeavy) {
                this.continuedHeavy = continuedHeavy;
            }

            public boolean isDelete() {
                return delete;
            }

            public void setDelete(boolean delete) {
                this.delete = delete;
            }

            public int getFirstHeavy() {
                return firstHeavy;
            }

            public void setFirstHeavy(int firstHeavy) {
                this.firstHeavy = firstHeavy;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isNormalArea() {
                return normalArea;
            }

            public void setNormalArea(boolean normalArea) {
                this.normalArea = normalArea;
            }

            public String getProvcenName() {
                return provcenName;
            }

            public void setProvcenName(String provcenName) {
                this.provcenName = provcenName;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public int getTemplateFreightId() {
                return templateFreightId;
            }

            public void setTemplateFreightId(int templateFreightId) {
                this.templateFreightId = templateFreightId;
            }
        }
    }
}
