/*
 * Response with a success flag and a list of id-and-name entries; getObj returns the stored list
 * itself, which is null when none was assigned, and an unset success reads false.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ProvinceBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
