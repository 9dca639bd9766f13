package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;

/**
 * Stand-in for the NetEase NIM SDK's unread-count notification: the observer gets the new total
 * whenever the number of unread messages changes.
 */
public interface SystemMessageObserver {
    void observeUnreadCountChange(Observer<Integer> observer, boolean register);
}
