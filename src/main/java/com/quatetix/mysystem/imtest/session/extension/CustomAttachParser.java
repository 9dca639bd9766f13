/*
 * Turns the JSON of a received custom attachment into an attachment object, and builds that JSON
 * for sending. parse reads the type number, picks the matching class and lets that class fill
 * itself from the data object. packData is the shared writer that CustomAttachment.toJson calls,
 * so both directions agree on the type and data keys.
 */
package com.quatetix.mysystem.imtest.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器：附件 JSON 为 {"type":类型,"data":{..}}，按 type 生成对应的附件对象。
 * 未知类型或格式错误时返回 null。
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getIntValue(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            CustomAttachment attachment;
            // Every branch except SnapChat and default creates an empty object and falls through
            // to fromJson below. A new type therefore needs a case here as well as its own
            // parseData and packData.
            switch (type) {
                case CustomAttachmentType.GoodsLink:
                    attachment = new GoodsLinkAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // 阅后即焚是文件附件，不走 CustomAttachment
                    return data == null ? null : new SnapChatAttachment(data);
                case CustomAttachmentType.OrderInfo:
                    attachment = new OrderInfoAttachment();
                    break;
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.PreGoodsLink:
                    attachment = new PreGoodsLinkAttachment();
                    break;
                default:
                    return null;
            }
            // data may be null here; fromJson then leaves the new object with its default field
            // values instead of failing.
            attachment.fromJson(data);
            return attachment;
        } catch (Exception e) {
            // Any exception, from malformed JSON or from a subclass's parseData, is printed and
            // turned into a null result rather than thrown to the SDK.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打包成附件 JSON；data 为空时只写 type。
     */
    public static String packData(int type, JSONObject data) {
        // Example: packData(5, null) yields {"type":5}, while passing data {"value":2} yields an
        // object holding type 5 and that data object.
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
