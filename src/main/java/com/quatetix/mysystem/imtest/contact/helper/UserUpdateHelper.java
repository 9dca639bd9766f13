/*
 * Changes one field of the user's chat profile through the SDK user service and reports the
 * outcome twice: first to the log, then to an optional caller callback that gets the SDK's code,
 * result and exception unchanged.
 */
package com.quatetix.mysystem.imtest.contact.helper;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改云信个人资料（昵称、头像）的一个字段。
 */
public class UserUpdateHelper {

    private static final String TAG = UserUpdateHelper.class.getSimpleName();

    /**
     * 结果先记日志，再交给 callback（可为 null）。未登录云信时修改失败。
     */
    public static void update(final UserInfoFieldEnum field, final Object value, final RequestCallbackWrapper<Void> callback) {
        // The service takes a map of fields, but each call here sends exactly one entry, so
        // changing two fields means two separate requests.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(field, value);
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Only code 200 counts as success in the log; any other code is logged with its
                // value as a failure, and the caller still receives it either way.
                if (code == 200) {
                    LogUtil.i(TAG, "update userInfo success, field=" + field);
                } else {
                    LogUtil.e(TAG, "update userInfo failed, field=" + field + ", code=" + code);
                }
                if (callback != null) {
                    callback.onResult(code, result, exception);
                }
            }
        });
    }
}
