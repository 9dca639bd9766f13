package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK's message notifications. register=false removes an observer.
 */
public interface MsgServiceObserve {
    /** Messages that arrived, or were stored locally with notify=true. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** A message whose send status changed. */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    /** A message that was revoked. */
    void observeRevokeMessage(Observer<IMMessage> observer, boolean register);

    /** The sessions whose latest message or unread count changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
