package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Stand-in for the NetEase NIM uikit's default digest: the text of text and notice messages, a
 * generic label for custom ones.
 */
public class DefaultRecentCustomization implements RecentCustomization {

    @Override
    public String getDefaultDigest(RecentContact recent) {
        switch (recent.getMsgType()) {
            case text:
            case tip:
                return recent.getContent();
            case custom:
                return "[自定义消息]";
            default:
                return "[未知消息]";
        }
    }
}
