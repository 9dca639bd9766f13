/*
 * Holds a response envelope whose code and msg accompany one nested record: a person's name, a
 * mobile number, and an address given as province, city, area and street. Both the outer class and
 * the nested DataBean implement Serializable and carry only String fields, so a whole instance can
 * pass through Java serialization. No field is initialised, so getData() returns null until
 * something sets it, and any unset String reads as null.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.io.Serializable;

public class InformationAdministratorEntity implements Serializable {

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

    /**
     * Static nested, so it can be created without an outer instance. The address arrives as four
     * separate String parts, and this class provides no combined form.
     */
    public static class DataBean implements Serializable {

        private String realName;
        private String memberMobile;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String streetAddress;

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

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }
    }
}
