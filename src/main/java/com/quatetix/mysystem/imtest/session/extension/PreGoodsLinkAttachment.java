/*
 * Holds a product card that mixes strings with a double price and an int stock count. It can be
 * filled through setters and packed for sending, or filled from received data by the same keys.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 待发送的商品链接：从商品详情进入聊天时显示在会话中，用户点发送后才以 GoodsLinkAttachment 发出。
 * 字段和数据key与 GoodsLinkAttachment 相同，类型为 PreGoodsLink。
 */
public class PreGoodsLinkAttachment extends CustomAttachment {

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

    /**
     * Uses the PreGoodsLink type, so the parser rebuilds it as this class and not as a goods link.
     */
    public PreGoodsLinkAttachment() {
        super(CustomAttachmentType.PreGoodsLink);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.id = data.getString(KEY_ID);
        // The numeric getters with Value fall back to 0 when a key is absent, so a card without a
        // price reads 0.0 instead of failing.
        this.price = data.getDoubleValue(KEY_PRICE);
        this.title = data.getString(KEY_TITLE);
        this.imgUrl = data.getString(KEY_IMG);
        this.businessId = data.getString(KEY_BUSINESS_ID);
        this.residualQuantity = data.getIntValue(KEY_RESIDUAL_QUANTITY);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The write order differs from parseData's read order, which does no harm because both go
        // by key; only the key strings must stay identical.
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
