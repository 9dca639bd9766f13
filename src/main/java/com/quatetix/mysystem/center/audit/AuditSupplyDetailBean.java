/*
 * Plain data holders for one supply-side record as it comes back from the server. The outer object
 * carries a code and a message. Its data part holds one record of company details plus a list of
 * business licence images. Every field has only a getter and setter, with no checks or conversion,
 * so a value that is absent from the input keeps the Java default: null for objects, 0 for
 * numbers.
 */
package com.quatetix.mysystem.center.audit;

import java.util.List;

/**
 * Response envelope; any check of the result code, and the handling of msg when it is not the
 * expected value, happens in the code that reads this object.
 */
public class AuditSupplyDetailBean {

    /**
     * Kept as text, so callers compare it with equals and not as a number; it is null if the input
     * had no code.
     */
    private String code;
    private String msg;
    /**
     * Null when the response carries no data section, so callers must check it before they read
     * the record or the licence list.
     */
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

    /**
     * Groups the single detail record with the list of licence images that belongs to it.
     */
    public static class DataBean {

        /**
         * Named after its input key; renaming a field changes the key a name-based JSON mapper
         * looks for, and the value then stays null.
         */
        private ResClusterPortDTOBean resClusterPortDTO;
        /**
         * May be null if the key is absent, or empty if no licences were sent; the spelling of the
         * name must stay as it is for the same key-matching reason.
         */
        private List<LsBuinessLicenceDTOSBean> lsBuinessLicenceDTOS;

        public ResClusterPortDTOBean getResClusterPortDTO() {
            return resClusterPortDTO;
        }

        public void setResClusterPortDTO(ResClusterPortDTOBean resClusterPortDTO) {
            this.resClusterPortDTO = resClusterPortDTO;
        }

        public List<LsBuinessLicenceDTOSBean> getLsBuinessLicenceDTOS() {
            return lsBuinessLicenceDTOS;
        }

        public void setLsBuinessLicenceDTOS(List<LsBuinessLicenceDTOSBean> lsBuinessLicenceDTOS) {
            this.lsBuinessLicenceDTOS = lsBuinessLicenceDTOS;
        }

        /**
         * Flat record for one supply-side company: identity, location names, company facts, audit
         * state and comment.
         */
        public static class ResClusterPortDTOBean {

            /**
             * Every String field here may be null; display code that concatenates them will show
             * the text "null".
             */
            private String actualManager;
            /**
             * The two approval statuses are separate free-form strings; this class does not
             * compare them or derive one from the other.
             */
            private String approval1Status;
            private String approval2Status;
            private String areaName;
            private String auroraCode;
            private String cityName;
            private String commentContent;
            /**
             * The timestamps are plain longs with no unit or time zone fixed here, and a missing
             * value reads as 0, which formats as the epoch start.
             */
            private long commentTime;
            private String companyName;
            private String competitiveAdvantage;
            private long createTime;
            private long foundTime;
            /**
             * The record id is a String, while the licence entry below uses an int id, so the two
             * id types must not be mixed.
             */
            private String id;
            private String industryName;
            /**
             * Primitive counters: a missing value is indistinguishable from a real count of 0.
             */
            private int isNotPassCount;
            private int isPassCount;
            private String legalPerson;
            private String logoImage;
            private String mainBusiness;
            /**
             * Stored next to auroraCode with no link between the two enforced by this class.
             */
            private String parentAuroraCode;
            private String provinceName;
            /**
             * A double, so large or fractional amounts may not print exactly; a missing value
             * reads as 0.0.
             */
            private double registeredCapital;
            private String resClusterName;

            public String getActualManager() {
                return actualManager;
            }

            public void setActualManager(String actualManager) {
                this.actualManager = actualManager;
            }

            public String getApproval1Status() {
                return approval1Status;
            }

            public void setApproval1Status(String approval1Status) {
                this.approval1Status = approval1Status;
            }

            public String getApproval2Status() {
                return approval2Status;
            }

            public void setApproval2Status(String approval2Status) {
                this.approval2Status = approval2Status;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public long getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(long commentTime) {
                this.commentTime = commentTime;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompetitiveAdvantage() {
                return competitiveAdvantage;
            }

            public void setCompetitiveAdvantage(String competitiveAdvantage) {
                this.competitiveAdvantage = competitiveAdvantage;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getFoundTime() {
                return foundTime;
            }

            public void setFoundTime(long foundTime) {
                this.foundTime = foundTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            public int getIsNotPassCount() {
                return isNotPassCount;
            }

            public void setIsNotPassCount(int isNotPassCount) {
                this.isNotPassCount = isNotPassCount;
            }

            public int getIsPassCount() {
                return isPassCount;
            }

            public void setIsPassCount(int isPassCount) {
                this.isPassCount = isPassCount;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public void setLegalPerson(String legalPerson) {
                this.legalPerson = legalPerson;
            }

            public String getLogoImage() {
                return logoImage;
            }

            public void setLogoImage(String logoImage) {
                this.logoImage = logoImage;
            }

            public String getMainBusiness() {
                return mainBusiness;
            }

            public void setMainBusiness(String mainBusiness) {
                this.mainBusiness = mainBusiness;
            }

            public String getParentAuroraCode() {
                return parentAuroraCode;
            }

            public void setParentAuroraCode(String parentAuroraCode) {
                this.parentAuroraCode = parentAuroraCode;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public double getRegisteredCapital() {
                return registeredCapital;
            }

            public void setRegisteredCapital(double registeredCapital) {
                this.registeredCapital = registeredCapital;
            }

            public String getResClusterName() {
                return resClusterName;
            }

            public void setResClusterName(String resClusterName) {
                this.resClusterName = resClusterName;
            }
        }

        /**
         * One licence image entry: its own id, the id of the image and the path of the image.
         */
        public static class LsBuinessLicenceDTOSBean {

            /**
             * Both ids are ints and default to 0 when absent, so 0 cannot mark a valid entry apart
             * from a missing one.
             */
            private int id;
            private int licenseImgId;
            /**
             * Stored exactly as received; any host or base path has to be added by the caller
             * before loading.
             */
            private String licenseImgPath;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLicenseImgId() {
                return licenseImgId;
            }

            public void setLicenseImgId(int licenseImgId) {
                this.licenseImgId = licenseImgId;
            }

            public String getLicenseImgPath() {
                return licenseImgPath;
            }

            public void setLicenseImgPath(String licenseImgPath) {
                this.licenseImgPath = licenseImgPath;
            }
        }
    }
}
