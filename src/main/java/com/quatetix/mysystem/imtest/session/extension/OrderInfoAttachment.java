/*
 * Holds an order summary sent as a custom message. Seven string fields are read from the data
 * object by key, written back under the same keys, and exposed to display code through getters.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 确认订单信息：订单号、商品图与标题、商品描述，以及收货人、电话和地址。
 */
public class OrderInfoAttachment extends CustomAttachment {

    private String id; // 订单id
    private String title;
    private String des;
    private String imgUrl;
    private String name; // 收货人
    private String phone;
    private String address;

    // 数据key
    private static final String KEY_ID = "orderId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DES = "des";
    private static final String KEY_IMG = "thumbnail";
    private static final String KEY_NAME = "name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ADDRESS = "address";

    /**
     * There are no setters, so the fields are filled only through parseData.
     */
    public OrderInfoAttachment() {
        super(CustomAttachmentType.OrderInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null, so the getters can return null and display code
        // must allow for that.
        this.id = data.getString(KEY_ID);
        this.title = data.getString(KEY_TITLE);
        this.des = data.getString(KEY_DES);
        this.imgUrl = data.getString(KEY_IMG);
        this.name = data.getString(KEY_NAME);
        this.phone = data.getString(KEY_PHONE);
        this.address = data.getString(KEY_ADDRESS);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // These keys must match what parseData reads: the id goes out as orderId and the image as
        // thumbnail, and any mismatch makes received orders lose those fields.
        data.put(KEY_ID, id);
        data.put(KEY_TITLE, title);
        data.put(KEY_DES, des);
        data.put(KEY_IMG, imgUrl);
        data.put(KEY_NAME, name);
        data.put(KEY_PHONE, phone);
        data.put(KEY_ADDRESS, address);
        return data;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
