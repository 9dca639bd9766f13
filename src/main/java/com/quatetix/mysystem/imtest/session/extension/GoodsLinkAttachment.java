/*
 * Goods-link custom attachment holding a product's id, price, title, thumbnail URL, business id
 * and stock count. It converts these fields to and from a JSON object through the parseData and
 * packData hooks inherited from CustomAttachment. The keys written by packData are the same ones
 * parseData reads, so a packed object can be parsed back into equal fields.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;

public class GoodsLinkAttachment extends CustomAttachment {

    private String id; // 商品id
    private double price;
    private String title;
    private String imgUrl;
    private String businessId; // 供应商或者渠道商id
    private int residualQuantity; // 库存

    // 数据key
    private static final String KEY_ID = "productId";
    private static final String KEY_PRICE = "price";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMG = "thumbnail";
    private static final String KEY_BUSINESS_ID = "businessId";
    private static final String KEY_RESIDUAL_QUANTITY = "residualQuantity";

    public GoodsLinkAttachment() {
        // Tags every instance with type id 1 (CustomAttachmentType.GoodsLink), which is how parsed
        // payloads are routed back to this class.
        super(CustomAttachmentType.GoodsLink);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The field names differ from the JSON keys: id is read from "productId" and imgUrl from
        // "thumbnail".
        this.id = data.getString(KEY_ID);
        // fastjson's getDouble and getInteger return boxed values that are unboxed into primitive
        // fields here, so "price" and "residualQuantity" must be present in the data or parsing
        // throws. Missing string keys just leave the field null.
        this.price = data.getDouble(KEY_PRICE);
        this.title = data.getString(KEY_TITLE);
        this.imgUrl = data.getString(KEY_IMG);
        this.businessId = data.getString(KEY_BUSINESS_ID);
        this.residualQuantity = data.getInteger(KEY_RESIDUAL_QUANTITY);
    }

    @Override
    protected JSONObject packData() {
        // Writes the six fields under the same keys parseData reads. Null strings are stored as
        // null values, and a price of 0.0 or a stock of 0 are written as they are.
        JSONObject data = new JSONObject();
        data.put(KEY_ID, id);
        data.put(KEY_TITLE, title);
        data.put(KEY_PRICE, price);
        data.put(KEY_IMG, imgUrl);
        data.put(KEY_BUSINESS_ID, businessId);
        data.put(KEY_RESIDUAL_QUANTITY, residualQuantity);
        return data;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getResidualQuantity() {
        return residualQuantity;
    }

    public void setResidualQuantity(int residualQuantity) {
        this.residualQuantity = residualQuantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
