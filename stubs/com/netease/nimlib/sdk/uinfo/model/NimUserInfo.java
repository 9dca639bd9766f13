package com.netease.nimlib.sdk.uinfo.model;

/**
 * Stand-in for the NetEase NIM SDK's user profile, as last set through UserService.updateUserInfo.
 */
public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
