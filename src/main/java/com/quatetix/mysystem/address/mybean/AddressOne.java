/*
 * Holds the response for one address. The obj wrapper's ObjBean carries the contact name and
 * mobile, the street address, a default flag, and an id and name pair for each of province, city,
 * region and town. Every field is a String with a plain getter and setter, so any of them may be
 * null when the response leaves it out.
 */
package com.quatetix.mysystem.address.mybean;

/**
 * Top-level holder, whose obj stays null until it is set.
 */
public class AddressOne {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Each area level keeps its id and its display name as two separate fields, so changing one
     * does not change the other.
     */
    public static class ObjBean {

        private String name;
        private String mobile;
        private String address;
        /**
         * The default flag is kept as a string rather than a boolean.
         */
        private String isDefault;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String regionId;
        private String regionName;
        private String townId;
        private String townName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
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

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getTownId() {
            return townId;
        }

        public void setTownId(String townId) {
            this.townId = townId;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }
    }
}
