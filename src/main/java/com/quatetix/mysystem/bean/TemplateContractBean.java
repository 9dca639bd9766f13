/*
 * Holds a response with msg, a success flag and a payload of records. Each record has id, title,
 * property, an int productClassId and four double values: marketPrice, spikePrice, minReturnUab
 * and maxReturnUab. Every record field except id and title has a setter, so code can change
 * prices, property and class after loading while id and title stay as received.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateContractBean {
    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Records can be serialized without the outer classes. No serialVersionUID is declared, so
         * changing the field set changes the derived id and breaks reading older copies.
         */
        public static class RecordsBean implements Serializable {
            private String id;
            private double marketPrice;
            private double maxReturnUab;
            /**
             * The setters apply no checks, so minReturnUab can end up above maxReturnUab; any
             * ordering between them is left to the code that sets them.
             */
            private double minReturnUab;
            private int productClassId;
            private String property;
            private double spikePrice;
            private String title;

            public String getId() {
                return id;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getMaxReturnUab() {
                return maxReturnUab;
            }

            public void setMaxReturnUab(double maxReturnUab) {
                this.maxReturnUab = maxReturnUab;
            }

            public double getMinReturnUab() {
                return minReturnUab;
            }

            public void setMinReturnUab(double minReturnUab) {
                this.minReturnUab = minReturnUab;
            }

            public int getProductClassId() {
                return productClassId;
            }

            public void setProductClassId(int productClassId) {
                this.productClassId = productClassId;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public double getSpikePrice() {
                return spikePrice;
            }

            public void setSpikePrice(double spikePrice) {
                this.spikePrice = spikePrice;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
