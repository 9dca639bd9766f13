/*
 * Maps a prize draw reply: a success flag and one block describing the prize won, with status,
 * message, price, postage, product id and name, prize id, a picIrl value and a list of further
 * prizes. Each list element repeats those fields and, unlike the outer block, has setters, so code
 * can fill or change entries itself.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class GainAwardBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * isStatus is a string, not a boolean, so compare it by value with equals, never with ==.
         */
        private String isStatus;
        private String message;
        private String price;
        private String prizeId;
        private String productId;
        private String picIrl;
        private String productName;
        /**
         * Price and postage are strings, so adding them needs parsing first.
         */
        private String postage;
        /**
         * Null if the reply lacks the list; each element is a separate prize record.
         */
        private List<PrizeVoListBean> prizeVoList;

        public String getIsStatus() {
            return isStatus;
        }

        public String getMessage() {
            return message;
        }

        public String getPrice() {
            return price;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public String getProductId() {
            return productId;
        }

        public String getPicIrl() {
            return picIrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getPostage() {
            return postage;
        }

        public List<PrizeVoListBean> getPrizeVoList() {
            return prizeVoList;
        }

        /**
         * Carries the same prize fields as the outer block, and its setters let code build entries
         * or edit them after reading.
         */
        public static class PrizeVoListBean {
            private String isStatus;
            private String message;
            private String picIrl;
            private String postage;
            private String price;
            private String productId;
            private String productName;
            private String prizeId;

            public String getIsStatus() {
                return isStatus;
            }

            public void setIsStatus(String isStatus) {
                this.isStatus = isStatus;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getPicIrl() {
                return picIrl;
            }

            public void setPicIrl(String picIrl) {
                this.picIrl = picIrl;
            }

            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setPrizeId(String prizeId) {
                this.prizeId = prizeId;
            }
        }
    }
}
