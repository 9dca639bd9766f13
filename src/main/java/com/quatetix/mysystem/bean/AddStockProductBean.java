/*
 * A reply with a success flag and a list of groups, each an id, a name and child items with name,
 * id and quantity. With no setters, values come from field-name JSON mapping; absent lists are
 * null, not empty, and success then stays false.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class AddStockProductBean {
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
        private List<ListChildBean> listChild;
        private String name;

        public String getId() {
            return id;
        }

        public List<ListChildBean> getListChild() {
            return listChild;
        }

        public String getName() {
            return name;
        }

        public static class ListChildBean {
            private String name;
            /**
             * A whole number, 0 when the key is absent.
             */
            private int quantity;
            private String id;

            public String getName() {
                return name;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getId() {
                return id;
            }
        }
    }
}
