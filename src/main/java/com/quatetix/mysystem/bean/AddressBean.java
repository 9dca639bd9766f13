package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean implements Serializable {
        private String address;
        private int cityId;
        private String cityName;
        private String id;
        private String isDefault;
        private String mobile;
        private String name;
        private int provinceId;
        private String provinceName;
        private String regionName;
        private String townName;

        public String getAddress() {
            return address;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getTownName() {
            return townName;
        }
    }
}
