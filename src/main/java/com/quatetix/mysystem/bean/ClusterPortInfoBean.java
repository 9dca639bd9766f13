/*
 * Holds a reply with a code, a message and a data part that pairs one detailed record with a list
 * of licence image entries. The record mixes types: ids, names and statuses are strings, times are
 * longs, postage and registered capital are doubles, and some image and logo references are ints.
 * Because the primitive fields have no null state, an unset time, amount or image number reads as
 * 0 and cannot be told apart from a real zero. All levels are bare getter/setter holders, so
 * callers walk getData() and then getResClusterPortDTO() or getLsBuinessLicenceDTOList(), checking
 * each for null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ClusterPortInfoBean {

    /**
     * Null until setData runs; nothing builds it by default.
     */
    private DataBean data;
    /**
     * Code is text; nothing in this class compares it.
     */
    private String code;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Pairs the single record with its list of licence entries; each is set on its own.
     */
    public static class DataBean {

        private ResClusterPortDTOBean resClusterPortDTO;
        /**
         * Stored as the caller's list reference, not copied.
         */
        private List<LsBuinessLicenceDTOListBean> lsBuinessLicenceDTOList;

        public ResClusterPortDTOBean getResClusterPortDTO() {
            return resClusterPortDTO;
        }

        /**
         * Replaces the record; the licence list is unaffected.
         */
        public void setResClusterPortDTO(ResClusterPortDTOBean resClusterPortDTO) {
            this.resClusterPortDTO = resClusterPortDTO;
        }

        /**
         * Returns null when no list was set, not an empty list.
         */
        public List<LsBuinessLicenceDTOListBean> getLsBuinessLicenceDTOList() {
            return lsBuinessLicenceDTOList;
        }

        public void setLsBuinessLicenceDTOList(List<LsBuinessLicenceDTOListBean> lsBuinessLicenceDTOList) {
            this.lsBuinessLicenceDTOList = lsBuinessLicenceDTOList;
        }

        /**
         * Single record with two approval stages, each with its own status and cause strings, plus
         * recheck and upgrade statuses; none are cross-checked, so any combination of values is
         * accepted.
         */
        public static class ResClusterPortDTOBean {

            /**
             * Phone numbers here and in customerServicePhone are strings, so leading zeros or a
             * leading plus sign are kept as given.
             */
            private String actualManagerMobile;
            private String approval1Cause;
            private String approval1Status;
            private String approval2Cause;
            private String approval2Status;
            /**
             * Location is held as id and name pairs for province, city and area; the class does
             * not check that a name matches its id.
             */
            private String areaId;
            private String areaName;
            private String auroraCode;
            /**
             * Business period bounds are longs; nothing checks that the start is not after the
             * end, and an unset bound reads as 0.
             */
            private long businessEndTime;
            private long businessStartTime;
            /**
             * Card images appear twice, as strings in cardFrontImg and cardReverseImg and as ints
             * in cardImg1 and cardImg2; the class stores both forms separately and keeps them in
             * step in no way.
             */
            private String cardFrontImg;
            /**
             * Int image references read as 0 when unset.
             */
            private int cardImg1;
            private int cardImg2;
            private String cardReverseImg;
            private String cityId;
            private String cityName;
            /**
             * Company name and legal person are free strings with no length or format rule here.
             */
            private String companyName;
            private String competitiveAdvantage;
            private String customerServicePhone;
            /**
             * Founding time is a long that reads as 0 when never set.
             */
            private long foundTime;
            /**
             * Record id is a string here, while the licence entries use int ids.
             */
            private String id;
            /**
             * ID card validity bounds are, like the business period, unchecked longs that default
             * to 0.
             */
            private long idCardEndTime;
            private String idCardNo;
            private long idCardStartTime;
            /**
             * Industry id and name are likewise independent strings.
             */
            private String industryId;
            private String industryName;
            private String legalPerson;
            private String logoImage;
            /**
             * Descriptive text fields with no length limit in this class.
             */
            private String mainBusiness;
            /**
             * Kept independently of auroraCode; no link between the two is enforced.
             */
            private String parentAuroraCode;
            private String pickUpAddress;
            /**
             * Type is free text; no list of allowed values is checked, so any string is stored.
             */
            private String portType;
            /**
             * As a double it holds binary approximations, so 0.1 + 0.2 yields 0.30000000000000004;
             * round before showing or comparing amounts.
             */
            private double postage;
            private String provinceId;
            private String provinceName;
            private String recheckStatus;
            /**
             * Also a double; an unset value reads as 0.0, the same as a stated zero capital.
             */
            private double registeredCapital;
            private String remark;
            /**
             * Logo reference as an int, next to logoImage as a string; the two are stored
             * separately.
             */
            private int resClusterLogo;
            /**
             * Name is separate from companyName; neither is checked against the other.
             */
            private String resClusterName;
            /**
             * Kept as a string, so no format or length is checked.
             */
            private String unifiedSocialCreditCode;
            private String upgradeStatus;

            public String getActualManagerMobile() {
                return actualManagerMobile;
            }

            public void setActualManagerMobile(String actualManagerMobile) {
                this.actualManagerMobile = actualManagerMobile;
            }

            public String getApproval1Cause() {
                return approval1Cause;
            }

            public void setApproval1Cause(String approval1Cause) {
                this.approval1Cause = approval1Cause;
            }

            public String getApproval1Status() {
                return approval1Status;
            }

            public void setApproval1Status(String approval1Status) {
                this.approval1Status = approval1Status;
            }

            public String getApproval2Cause() {
                return approval2Cause;
            }

            public void setApproval2Cause(String approval2Cause) {
                this.approval2Cause = approval2Cause;
            }

            public String getApproval2Status() {
                return approval2Status;
            }

            public void setApproval2Status(String approval2Status) {
                this.approval2Status = approval2Status;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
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

            public long getBusinessEndTime() {
                return businessEndTime;
            }

            /**
             * Takes any long, including a negative one; there is no range check.
             */
            public void setBusinessEndTime(long businessEndTime) {
                this.businessEndTime = businessEndTime;
            }

            public long getBusinessStartTime() {
                return businessStartTime;
            }

            public void setBusinessStartTime(long businessStartTime) {
                this.businessStartTime = businessStartTime;
            }

            public String getCardFrontImg() {
                return cardFrontImg;
            }

            public void setCardFrontImg(String cardFrontImg) {
                this.cardFrontImg = cardFrontImg;
            }

            /**
             * Returns 0 when never set.
             */
            public int getCardImg1() {
                return cardImg1;
            }

            public void setCardImg1(int cardImg1) {
                this.cardImg1 = cardImg1;
            }

            public int getCardImg2() {
                return cardImg2;
            }

            public void setCardImg2(int cardImg2) {
                this.cardImg2 = cardImg2;
            }

            public String getCardReverseImg() {
                return cardReverseImg;
            }

            public void setCardReverseImg(String cardReverseImg) {
                this.cardReverseImg = cardReverseImg;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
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

            public String getCustomerServicePhone() {
                return customerServicePhone;
            }

            public void setCustomerServicePhone(String customerServicePhone) {
                this.customerServicePhone = customerServicePhone;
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

            public long getIdCardEndTime() {
                return idCardEndTime;
            }

            public void setIdCardEndTime(long idCardEndTime) {
                this.idCardEndTime = idCardEndTime;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public long getIdCardStartTime() {
                return idCardStartTime;
            }

            public void setIdCardStartTime(long idCardStartTime) {
                this.idCardStartTime = idCardStartTime;
            }

            public String getIndustryId() {
                return industryId;
            }

            public void setIndustryId(String industryId) {
                this.industryId = industryId;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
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

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public void setPickUpAddress(String pickUpAddress) {
                this.pickUpAddress = pickUpAddress;
            }

            public String getPortType() {
                return portType;
            }

            public void setPortType(String portType) {
                this.portType = portType;
            }

            public double getPostage() {
                return postage;
            }

            /**
             * Accepts any double, including negative, NaN or infinity; nothing is checked.
             */
            public void setPostage(double postage) {
                this.postage = postage;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getRecheckStatus() {
                return recheckStatus;
            }

            public void setRecheckStatus(String recheckStatus) {
                this.recheckStatus = recheckStatus;
            }

            public double getRegisteredCapital() {
                return registeredCapital;
            }

            public void setRegisteredCapital(double registeredCapital) {
                this.registeredCapital = registeredCapital;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getResClusterLogo() {
                return resClusterLogo;
            }

            public void setResClusterLogo(int resClusterLogo) {
                this.resClusterLogo = resClusterLogo;
            }

            public String getResClusterName() {
                return resClusterName;
            }

            public void setResClusterName(String resClusterName) {
                this.resClusterName = resClusterName;
            }

            public String getUnifiedSocialCreditCode() {
                return unifiedSocialCreditCode;
            }

            public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
                this.unifiedSocialCreditCode = unifiedSocialCreditCode;
            }

            public String getUpgradeStatus() {
                return upgradeStatus;
            }

            public void setUpgradeStatus(String upgradeStatus) {
                this.upgradeStatus = upgradeStatus;
            }
        }

        /**
         * One licence image entry; its id and image id are ints, so an unset one reads as 0.
         */
        public static class LsBuinessLicenceDTOListBean {

            private int id;
            private int licenseImgId;
            /**
             * Path stored as given; nothing here resolves it or ties it to licenseImgId.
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
                // Any int is stored; there is no check against the path in licenseImgPath.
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
