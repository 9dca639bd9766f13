/*
 * File attachment sent as a custom message of type SnapChat (2). toJson serializes the inherited
 * path, md5, url and size fields and wraps them with that type id through
 * CustomAttachParser.packData. The JSON constructor restores the same fields through load.
 */
package com.quatetix.mysystem.imtest.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject json) {
        load(json);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            // 本地路径只在不发送时保存
            if (!send && !TextUtils.isEmpty(path)) {
                json.put(KEY_PATH, path);
            }

            if (!TextUtils.isEmpty(md5)) {
                json.put(KEY_MD5, md5);
            }

            json.put(KEY_URL, url);
            // url and size are always written, even when url is null or size is 0.
            json.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, json);
    }

    /**
     * 从json中读取附件数据
     */
    private void load(JSONObject json) {
        // fastjson's getString returns null for an absent key, so a missing path, md5 or url
        // leaves that field null.
        path = json.getString(KEY_PATH);
        md5 = json.getString(KEY_MD5);
        url = json.getString(KEY_URL);
        // Size falls back to 0 when the key is absent, so a payload without it loads with size 0
        // rather than failing.
        if (json.containsKey(KEY_SIZE)) {
            size = json.getLong(KEY_SIZE);
        } else {
            size = 0L;
        }
    }
}
