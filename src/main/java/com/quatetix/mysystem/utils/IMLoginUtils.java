/*
 * Makes sure the NIM client is logged in and reports the outcome through an IMLoginResult.
 * doIMLogin finishes at once when the client is already logged in. Otherwise it uses the saved
 * im_account and im_token, or first fetches them from the backend with a signed request and saves
 * them. login records its outcome in is_im_login_success, and on success it also saves the account
 * and token through the IM kit's Preferences. The outcome reaches the caller as onSuccess or
 * onFail, possibly later on the network or SDK callback.
 */
package com.quatetix.mysystem.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.config.NetConfig;
import com.quatetix.mysystem.imtest.config.preference.Preferences;
import com.quatetix.mysystem.okgo.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 按需登录云信：已登录时直接成功；否则用保存的 im_account/im_token 登录，
 * 没有保存时先向后台获取（initUser.do）再登录。
 */
public class IMLoginUtils {

    /**
     * onFail receives a text meant to be shown to the user.
     */
    public interface IMLoginResult {
        void onSuccess();

        void onFail(String msg);
    }

    public static void doIMLogin(final IMLoginResult result) {
        // When already logged in, no stored values are checked and no request is made.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            result.onSuccess();
            return;
        }
        AppPreference preference = AppPreference.getAppPreference();
        String account = preference.getString("im_account", "");
        String token = preference.getString("im_token", "");
        // If either value is missing, both are fetched again. Stored values are reused as they
        // are, and a failed login does not clear them.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            getIMToken(result);
        } else {
            login(account, token, result);
        }
    }

    /**
     * 向后台获取云信帐号和token，保存后登录
     */
    private static void getIMToken(final IMLoginResult result) {
        final AppPreference preference = AppPreference.getAppPreference();
        Map<String, String> stringMap = new HashMap<>();
        // The request carries the saved member number "no", or an empty text when none is saved.
        stringMap.put("auroraCode", preference.getString("no", ""));
        // The sign is computed over the map before "sign" is added, so the sign covers only
        // auroraCode.
        stringMap.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap)));
        OkGo.post(NetConfig.IM_BASEURL + "yunxin/initUser.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("im", s);
                        IMInfoBean imInfoBean = null;
                        try {
                            // Malformed JSON leaves imInfoBean null, which the check below treats
                            // as a failure.
                            imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A reply counts only if it parsed, carries data and has the expected
                        // code; any other reply gives the same failure text.
                        if (imInfoBean != null && imInfoBean.getData() != null && "000000".equals(imInfoBean.getCode())) {
                            // The account and token are saved before login is tried, so later
                            // calls reuse them even if this login fails.
                            preference.putString("im_account", imInfoBean.getData().getAccid());
                            preference.putString("im_token", imInfoBean.getData().getToken());
                            login(imInfoBean.getData().getAccid(), imInfoBean.getData().getToken(), result);
                        } else {
                            result.onFail("获取聊天帐号失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The super call keeps JsonCallback's own error handling before the result
                        // is reported.
                        super.onError(call, response, e);
                        result.onFail("获取聊天帐号失败");
                    }
                });
    }

    private static void login(String account, String token, final IMLoginResult result) {
        // The outcome arrives later through exactly one of the three callbacks below, each of
        // which reports to result.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The flag holds the outcome of the most recent attempt, so a failure overwrites
                // an earlier success.
                AppPreference.getAppPreference().putBoolean("is_im_login_success", true);
                Preferences.saveUserAccount(param.getAccount());
                Preferences.saveUserToken(param.getToken());
                result.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                AppPreference.getAppPreference().putBoolean("is_im_login_success", false);
                result.onFail("登录失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                AppPreference.getAppPreference().putBoolean("is_im_login_success", false);
                result.onFail("登录出错：" + exception.getMessage());
            }
        });
    }
}
