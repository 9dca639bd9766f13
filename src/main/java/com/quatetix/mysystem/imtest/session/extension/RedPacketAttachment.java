/*
 * Carries three strings for a red packet message: an id, a content text and a title, each read
 * from and written to its own data key.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息：红包id、祝福语和标题，不支持撤回。
 */
public class RedPacketAttachment extends CustomAttachment {

    /**
     * The id is stored under redPacketId although the Java field is rpId; parseData reads back by
     * the key string, not the field name.
     */
    private static final String KEY_ID = "redPacketId";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";

    private String rpId;
    private String rpContent;
    private String rpTitle;

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        rpId = data.getString(KEY_ID);
        rpContent = data.getString(KEY_CONTENT);
        rpTitle = data.getString(KEY_TITLE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID, rpId);
        data.put(KEY_CONTENT, rpContent);
        data.put(KEY_TITLE, rpTitle);
        return data;
    }
}
