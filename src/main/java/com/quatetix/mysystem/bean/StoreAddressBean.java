/*
 * Holds an address list response: a code and msg as Strings and a data payload with a list of
 * address records. Unlike most responses in this package there is no success boolean, so the
 * outcome can be read only from code or msg.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class StoreAddressBean {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<CreditInfoDTOListBean> creditInfoDTOList;

        public List<CreditInfoDTOListBean> getCreditInfoDTOList() {
            return creditInfoDTOList;
        }

        /**
         * A static nested class keeps no link to its outer object, so an address record can be
         * serialized without DataBean or StoreAddressBean. No serialVersionUID is declared, so the
         * JVM derives one from the class shape, and adding or removing a field breaks reading
         * copies serialized earlier.
         */
        public static class CreditInfoDTOListBean implements Serializable {
            private String areaName;
            private String auroraCode;
            private String cityName;
            private String memberMobile;
            private String provinceName;
            private String realName;
            private String streetAddress;

            public String getAreaName() {
                return areaName;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public String getCityName() {
                return cityName;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getRealName() {
                return realName;
            }

            public String getStreetAddress() {
                return streetAddress;
            }
        }
    }
}
