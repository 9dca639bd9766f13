/*
 * Four nested levels of place data: a province holds cities, a city holds counties, a county holds
 * hometown entries, and each level has just an id and a name besides its child list. Gson, as
 * APP.initJsonData uses it, fills the fields by matching JSON keys to field names, so renaming
 * city, county or hometown would leave those lists null. Any list is null, not empty, when its key
 * is absent.
 */
package com.quatetix.mysystem.address.mybean;

import java.util.List;

/**
 * 省市区街道四级地区，由 city.json 的每个省份对象解析而来
 */
public class ProvinceBean {

    private String id;
    private String name;
    /**
     * Cities in JSON order; APP.initJsonData treats null and an empty list alike and gives such a
     * province one empty city name.
     */
    private List<CityBean> city;

    /**
     * 地区选择器显示的省份名称
     */
    public String getPickerViewText() {
        // Same value as getName(), so it is null until a name is set.
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * One city with its id, name and county list; static, so it can be created without a province
     * instance.
     */
    public static class CityBean {

        private String id;
        private String name;
        private List<CountyBean> county;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CountyBean> getCounty() {
            return county;
        }

        public void setCounty(List<CountyBean> county) {
            this.county = county;
        }

        /**
         * One county; APP.initJsonData takes its name for the third picker list.
         */
        public static class CountyBean {

            private String id;
            private String name;
            /**
             * APP.initJsonData sets this to null after loading, so after startup it is null here.
             */
            private List<HometownBean> hometown;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<HometownBean> getHometown() {
                return hometown;
            }

            public void setHometown(List<HometownBean> hometown) {
                this.hometown = hometown;
            }

            /**
             * Lowest level: only an id and a name, no child list.
             */
            public static class HometownBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
