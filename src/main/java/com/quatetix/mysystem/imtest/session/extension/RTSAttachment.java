/*
 * Carries a single text field for a real-time session record. It is read and written under the key
 * content, and this class has no getter for it.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 实时会话（白板）记录：只带一段说明文字，不支持撤回。
 */
public class RTSAttachment extends CustomAttachment {

    private static final String KEY_CONTENT = "content";

    private String content;

    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString(KEY_CONTENT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, content);
        return data;
    }
}
