/*
 * Wraps a code string, a message string and a DataBean whose only content is a list of city name
 * strings, read through getData().getCityNameList(). Every field starts null until its setter
 * runs.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;

public class CityNameListEntity {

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

    public static class DataBean {

        private List<String> cityNameList;

        public List<String> getCityNameList() {
            return cityNameList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through the
         * getter.
         */
        public void setCityNameList(List<String> cityNameList) {
            this.cityNameList = cityNameList;
        }
    }
}
