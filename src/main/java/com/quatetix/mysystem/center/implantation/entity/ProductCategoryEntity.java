/*
 * Holds a category list response that reports its outcome through a boolean success flag and msg.
 * The categories come as a list of entries, each with an id, name, position and search text.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;

public class ProductCategoryEntity {

    private boolean success;
    private String msg;
    /**
     * Null until set, and success defaults to false, so an unset instance reads as a failed, empty
     * result.
     */
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        private int id;
        private String name;
        /**
         * position is a plain int, and no ordering is applied by it here; sort by it explicitly if
         * list order matters.
         */
        private int position;
        private String search;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getSearch() {
            return search;
        }

        public void setSearch(String search) {
            this.search = search;
        }
    }
}
