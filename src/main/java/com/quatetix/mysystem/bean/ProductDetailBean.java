/*
 * Serializable snapshot of a product's detail data: prices, time windows, shop, sales, push
 * content, properties, images, comments and similar products, all read through getters. ShopBean,
 * ProductSalesBean and PushVoBean with its three inner beans also implement Serializable so the
 * whole graph can be written by Java serialization; the list element types must be serializable as
 * well, or writing throws NotSerializableException. Only produceType, propertyName and
 * propertyChildName have setters, so these three can be rewritten after loading.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so any field change
 * makes earlier serialized copies unreadable.
 */
public class ProductDetailBean implements Serializable {
    private int activeId;
    /**
     * Time values such as advanceBeginTime, paymentEndTime and specialSellStartTime are plain
     * strings; nothing here parses them or checks that a begin time comes before its end.
     */
    private String advanceBeginTime;
    private String advanceEndTime;
    private String blockHash;
    private String blockNumber;
    private String businessId;
    /**
     * Most prices are strings (constPrice, marketPrice, orderGoodsPrice, spikePrice, welfarePrice,
     * specialSellPrice, finishedProductCostPrice) while deductiblePrice, downpayment and the
     * return amounts are double; arithmetic needs the strings parsed first, and a null or
     * non-numeric string fails at that step.
     */
    private String constPrice;
    private String content;
    /**
     * Primitive double, so a missing value reads as 0.0 and cannot be told apart from a real zero.
     */
    private double deductiblePrice;
    /**
     * The list getters return the stored list itself, not a copy, so adding to or clearing a
     * returned list changes this bean; an unassigned list is null, not empty.
     */
    private List<String> detailsImagePath;
    private double downpayment;
    private double equityVoucherPoints;
    private String finishedProductCostPrice;
    private String freightTemplateId;
    private String freightTemplateName;
    private String id;
    /**
     * These flags are int rather than boolean, so an unset flag reads as 0.
     */
    private int isActiveEnable;
    private int isAdvance;
    private int isFavorite;
    private List<CommentTagBean> listCommentTagVo;
    private List<FocusPic> listFocusPicture;
    private List<CommentBean> listProductCommentVo;
    /**
     * Elements are ProductPropertyBean, whose own listProductProperty nests further properties of
     * the same type.
     */
    private List<ProductPropertyBean> listProductProperty;
    private List<ListSimilarProductBean> listSimilarProduct;
    private String marketPrice;
    /**
     * maxReturnUab and minReturnUab are independent doubles; nothing here keeps min <= max or
     * returnUab between them.
     */
    private double maxReturnUab;
    private double minReturnUab;
    private String orderGoodsPrice;
    private String paymentBeginTime;
    private String paymentEndTime;
    /**
     * One of the three settable fields, so it can be overwritten after loading; the class gives
     * its int values no meaning.
     */
    private int produceType;
    private String productClassId;
    private String productClassName;
    private ProductSalesBean productSales;
    /**
     * Both property-name fields are settable, so a caller can store names here after the rest of
     * the object is filled.
     */
    private String propertyChildName;
    private String propertyName;
    private PushVoBean pushVo;
    private double returnUab;
    private String searchKey;
    private ShopBean shop;
    private String shopId;
    private String specialSellEndTime;
    private String specialSellPrice;
    private String specialSellStartTime;
    private String spikePrice;
    private String title;
    private int toFetch;
    private String transactionHash;
    private String updateTime;
    private String weight;
    private String welfarePrice;

    public int getActiveId() {
        return activeId;
    }

    public String getAdvanceBeginTime() {
        return advanceBeginTime;
    }

    public String getAdvanceEndTime() {
        return advanceEndTime;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getConstPrice() {
        return constPrice;
    }

    public String getContent() {
        return content;
    }

    public double getDeductiblePrice() {
        return deductiblePrice;
    }

    public List<String> getDetailsImagePath() {
        return detailsImagePath;
    }

    public double getDownpayment() {
        return downpayment;
    }

    public double getEquityVoucherPoints() {
        return equityVoucherPoints;
    }

    public String getFinishedProductCostPrice() {
        return finishedProductCostPrice;
    }

    public String getFreightTemplateId() {
        return freightTemplateId;
    }

    public String getFreightTemplateName() {
        return freightTemplateName;
    }

    public String getId() {
        return id;
    }

    public int getIsActiveEnable() {
        return isActiveEnable;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public List<CommentTagBean> getListCommentTagVo() {
        return listCommentTagVo;
    }

    public List<FocusPic> getListFocusPicture() {
        return listFocusPicture;
    }

    public List<CommentBean> getListProductCommentVo() {
        return listProductCommentVo;
    }

    public List<ProductPropertyBean> getListProductProperty() {
        return listProductProperty;
    }

    public List<ListSimilarProductBean> getListSimilarProduct() {
        return listSimilarProduct;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public double getMaxReturnUab() {
        return maxReturnUab;
    }

    public double getMinReturnUab() {
        return minReturnUab;
    }

    public String getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public String getPaymentBeginTime() {
        return paymentBeginTime;
    }

    public String getPaymentEndTime() {
        return paymentEndTime;
    }

    public int getProduceType() {
        return produceType;
    }

    public void setProduceType(int produceType) {
        this.produceType = produceType;
    }

    public String getProductClassId() {
        return productClassId;
    }

    public String getProductClassName() {
        return productClassName;
    }

    public ProductSalesBean getProductSales() {
        return productSales;
    }

    public String getPropertyChildName() {
        return propertyChildName;
    }

    public void setPropertyChildName(String propertyChildName) {
        this.propertyChildName = propertyChildName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public PushVoBean getPushVo() {
        return pushVo;
    }

    public double getReturnUab() {
        return returnUab;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public ShopBean getShop() {
        return shop;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSpecialSellEndTime() {
        return specialSellEndTime;
    }

    public String getSpecialSellPrice() {
        return specialSellPrice;
    }

    public String getSpecialSellStartTime() {
        return specialSellStartTime;
    }

    public String getSpikePrice() {
        return spikePrice;
    }

    public String getTitle() {
        return title;
    }

    public int getToFetch() {
        return toFetch;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWeight() {
        return weight;
    }

    public String getWelfarePrice() {
        return welfarePrice;
    }

    /**
     * Shop summary in which freight is a double and productNum an int, while fansNum is a string
     * and must be parsed before any numeric comparison.
     */
    public static class ShopBean implements Serializable {
        private String no;
        private String name;
        private int productNum;
        private double freight;
        private String id;
        private String thumbnail;
        private int shopType;
        private String remark;
        private String fansNum;

        public String getNo() {
            return no;
        }

        public String getName() {
            return name;
        }

        public int getProductNum() {
            return productNum;
        }

        public double getFreight() {
            return freight;
        }

        public String getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getShopType() {
            return shopType;
        }

        public String getRemark() {
            return remark;
        }

        public String getFansNum() {
            return fansNum;
        }
    }

    /**
     * Two separate counts; nothing here ties sum to totalSales.
     */
    public static class ProductSalesBean implements Serializable {
        private int totalSales;
        private int sum;

        public int getTotalSales() {
            return totalSales;
        }

        public int getSum() {
            return sum;
        }
    }

    /**
     * Groups push info with a product and a news item, each its own inner class; any of the three
     * is null when not assigned.
     */
    public static class PushVoBean implements Serializable {
        private PushInfoBean pushInfo;
        private ProductBean product;
        private NewsBean news;

        public PushInfoBean getPushInfo() {
            return pushInfo;
        }

        public ProductBean getProduct() {
            return product;
        }

        public NewsBean getNews() {
            return news;
        }

        /**
         * type is an int and content a string; the class attaches no meaning to particular type
         * values.
         */
        public static class PushInfoBean implements Serializable {
            private int type;
            private String content;

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Inside PushVoBean this name resolves to the nested class, shadowing
         * com.quatetix.mysystem.bean.ProductBean, so code here that needs the top-level type must
         * use its full name.
         */
        public static class ProductBean implements Serializable {
            private String title;
            private String thumbnail;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Same three fields as the nested ProductBean but a separate type, so the two are not
         * interchangeable.
         */
        public static class NewsBean implements Serializable {
            private String title;
            private String thumbnail;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getId() {
                return id;
            }
        }
    }
}
