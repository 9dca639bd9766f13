package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK's user profile service, kept in memory. Updating needs a login
 * (else code 1000) and changes the logged-in account's profile.
 */
public interface UserService {
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    /** Null for an account whose profile was never set. */
    NimUserInfo getUserInfo(String account);
}
