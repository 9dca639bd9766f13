/*
 * Carries one integer choice for a rock-paper-scissors message, read from and written to the data
 * key value, and turns that choice into a display name.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息：value 为 1 石头、2 剪刀、3 布。
 */
public class GuessAttachment extends CustomAttachment {

    private static final String KEY_VALUE = "value";

    /**
     * Only parseData sets this field in this class, so a locally built instance stays at 0 and
     * getDesc returns an empty string for it.
     */
    private int value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    protected void parseData(JSONObject data) {
        value = data.getIntValue(KEY_VALUE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_VALUE, value);
        return data;
    }

    /**
     * 出拳的中文名；未知的值返回空串。
     */
    public String getDesc() {
        switch (value) {
            case 1:
                return "石头";
            case 2:
                return "剪刀";
            case 3:
                return "布";
            default:
                return "";
        }
    }
}
