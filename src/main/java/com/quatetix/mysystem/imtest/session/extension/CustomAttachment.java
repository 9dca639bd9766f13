/*
 * Base class for the app's custom attachments. It holds the type number and splits serialization,
 * so subclasses handle only the data object while packing and the null check stay here.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类：type 为 CustomAttachmentType 中的类型值，data 由子类读写。
 * 发送时写成 {"type":..,"data":{..}}，收到时由 CustomAttachParser 按 type 还原。
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * 从收到的 data 中读取字段；data 为空时保持默认值。
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not consulted, so the same JSON is produced for sending and for
        // storing.
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
