/*
 * Holds the detail of one need: ObjBean pairs a DemandBean, the request itself, with a ProductBean
 * for the linked product. Reads go through getObj(), then getDemand() or getProduct(), and either
 * step may return null when the reply omits that part.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class NeedDetailBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private DemandBean demand;
        private ProductBean product;

        public DemandBean getDemand() {
            return demand;
        }

        public ProductBean getProduct() {
            return product;
        }

        public static class ProductBean {
            /**
             * activeId and isActiveEnable are ints that read 0 when absent. isActiveEnable is an
             * int rather than a boolean, so code compares it to a number.
             */
            private int activeId;
            private String content;
            private String id;
            private int isActiveEnable;
            /**
             * listFocusPicture is null rather than empty when no pictures came in, so callers must
             * check it before indexing.
             */
            private List<FocusPic> listFocusPicture;
            /**
             * The price and sales fields are Strings, so marketPrice, specialSellPrice and
             * spikePrice must be parsed before comparing. Compared as strings, "10" would sort
             * before "9".
             */
            private String marketPrice;
            private String sales;
            private String specialSellPrice;
            private String spikePrice;
            private String title;

            public int getActiveId() {
                return activeId;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public int getIsActiveEnable() {
                return isActiveEnable;
            }

            public List<FocusPic> getListFocusPicture() {
                return listFocusPicture;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getSales() {
                return sales;
            }

            public String getSpecialSellPrice() {
                return specialSellPrice;
            }

            public String getSpikePrice() {
                return spikePrice;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class DemandBean {
            private String title;
            private String createTime;
            private String endDateTime;
            private String click;
            private String price;
            private String describe;
            /**
             * imagePath is a single String, while the product keeps a list of FocusPic.
             */
            private String imagePath;
            /**
             * status and action are ints that default to 0; click, price and the times stay
             * Strings.
             */
            private int status;
            private int action;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndDateTime() {
                return endDateTime;
            }

            public String getClick() {
                return click;
            }

            public String getPrice() {
                return price;
            }

            public String getDescribe() {
                return describe;
            }

            public String getImagePath() {
                return imagePath;
            }

            public int getStatus() {
                return status;
            }

            public int getAction() {
                return action;
            }
        }
    }
}
