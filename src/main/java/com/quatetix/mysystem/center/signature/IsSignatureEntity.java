/*
 * Plain data holder for a response with a code, a message and one DataBean of signature details;
 * every member is a bare getter or setter, so nothing is validated and unset fields stay null.
 */
package com.quatetix.mysystem.center.signature;

public class IsSignatureEntity {

    /**
     * The code is text, not a number, so checks against it compare strings, and it is null when
     * never set.
     */
    private String code;
    private String msg;
    /**
     * A single object rather than a list; null when unset, so readers check it before reaching the
     * sign fields.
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
     * Nine string fields with no parsing: status, date and address parts come back exactly as set,
     * so any mapping of signStatus values or of the date format belongs to the caller.
     */
    public static class DataBean {

        private String signStatus;
        private String signName;
        private String signIdCard;
        private String signProvinceName;
        private String signCityName;
        private String signAreaName;
        private String signAddress;
        /**
         * Holds whatever text is set, with no URL checking here.
         */
        private String signImgUrl;
        private String signDate;

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getSignIdCard() {
            return signIdCard;
        }

        public void setSignIdCard(String signIdCard) {
            this.signIdCard = signIdCard;
        }

        public String getSignProvinceName() {
            return signProvinceName;
        }

        public void setSignProvinceName(String signProvinceName) {
            this.signProvinceName = signProvinceName;
        }

        public String getSignCityName() {
            return signCityName;
        }

        public void setSignCityName(String signCityName) {
            this.signCityName = signCityName;
        }

        public String getSignAreaName() {
            return signAreaName;
        }

        public void setSignAreaName(String signAreaName) {
            this.signAreaName = signAreaName;
        }

        public String getSignAddress() {
            return signAddress;
        }

        public void setSignAddress(String signAddress) {
            this.signAddress = signAddress;
        }

        public String getSignImgUrl() {
            return signImgUrl;
        }

        public void setSignImgUrl(String signImgUrl) {
            this.signImgUrl = signImgUrl;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
