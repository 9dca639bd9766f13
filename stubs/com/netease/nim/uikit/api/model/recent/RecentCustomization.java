package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Stand-in for the NetEase NIM uikit's recent-contact customisation: the one-line digest shown for
 * a session's latest message.
 */
public interface RecentCustomization {
    String getDefaultDigest(RecentContact recent);
}
