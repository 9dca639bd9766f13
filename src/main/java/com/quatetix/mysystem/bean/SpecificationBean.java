/*
 * Holds a product's property tree. The payload lists properties, each with an id, a name and a
 * list of child choices that carry their own name, id and int quantity. Alongside the list sit an
 * implantationProduct flag and an int giveNumber, which read as false and 0 if absent.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SpecificationBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private List<ListProductPropertyBean> listProductProperty;
        private boolean implantationProduct;
        private int giveNumber;

        public List<ListProductPropertyBean> getListProductProperty() {
            return listProductProperty;
        }

        public boolean isImplantationProduct() {
            return implantationProduct;
        }

        public int getGiveNumber() {
            return giveNumber;
        }

        public static class ListProductPropertyBean {
            private String id;
            /**
             * Each call returns the same list, which is null when the property has no children, so
             * check it before iterating.
             */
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
                private int quantity;
                private String id;

                public String getName() {
                    return name;
                }

                public int getQuantity() {
                    return quantity;
                }

                /**
                 * This is the only setter in the file, so a child's quantity is the one value code
                 * can change after reading. The edit is visible through every list that holds this
                 * child.
                 */
                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
