/*
 * Wraps a success flag, a message and a list of stores, each with an address, city, county and
 * province names, an id, a phone number, a store name and a selection flag.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class SelectShopBean {
    private String msg;
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * ObjBean implements Serializable while the outer class does not; a static nested entry
     * carries no outer reference, so it can be serialized by itself.
     */
    public static class ObjBean implements Serializable {
        private String address;
        private String cityName;
        private String countyName;
        private String id;
        private String phone;
        private String provinceName;
        private String storeName;
        /**
         * selected has no setter, so it reads false unless a value was placed in the field.
         */
        private boolean selected;

        public String getAddress() {
            return address;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getStoreName() {
            return storeName;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
