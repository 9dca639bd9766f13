package com.netease.nimlib.sdk.uinfo.constant;

/**
 * Stand-in for the NetEase NIM SDK's user profile fields the app sets: nickname and avatar url.
 */
public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
