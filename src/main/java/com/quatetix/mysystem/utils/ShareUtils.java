/*
 * Shares to WeChat through ShareSDK. Both showShare overloads fill a Platform.ShareParams and hand
 * it to share, which picks the platform by name and attaches the caller's listener or a
 * ToastListener. The webpage overload switches to image sharing when url is empty, and setImage
 * passes the picture as a URL or a local path depending on its prefix. The file overload checks
 * that the file exists before building anything.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 微信分享：网页链接（标题、描述、缩略图）或一张图片分享到微信好友或朋友圈。
 */
public class ShareUtils {

    /**
     * 分享网页链接。
     *
     * @param url       链接，为空时只分享图片
     * @param imagePath 缩略图：本地文件路径或图片网址
     * @param listener  分享结果回调（PlatformActionListener），为 null 时以 Toast 提示结果
     * @param platform  Wechat.NAME 或 WechatMoments.NAME，为 null 时分享给微信好友
     */
    public static void showShare(Context context, String url, String title, String text, String imagePath,
                                 Object listener, String platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        // A null or empty url makes this an image share; title, text and url are still set on the
        // params.
        params.setShareType(TextUtils.isEmpty(url) ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        setImage(params, imagePath);
        // The listener is typed Object. Anything that is not a PlatformActionListener, null
        // included, becomes null, which makes share fall back to the toast listener.
        share(context, params, listener instanceof PlatformActionListener ? (PlatformActionListener) listener : null, platform);
    }

    /**
     * 分享一张图片给微信好友。
     *
     * @param listener 分享结果回调，为 null 时以 Toast 提示结果
     */
    public static void showShare(Context context, File file, PlatformActionListener listener) {
        if (file == null || !file.exists()) {
            // The application context keeps the toast from holding on to the calling activity.
            Toast.makeText(context.getApplicationContext(), "分享图片尚未生成", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImagePath(file.getAbsolutePath());
        share(context, params, listener, null);
    }

    private static void setImage(Platform.ShareParams params, String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            params.setImageUrl(image);
        } else {
            params.setImagePath(image);
        }
    }

    private static void share(Context context, Platform.ShareParams params, PlatformActionListener listener, String platformName) {
        // A null or empty name selects Wechat.NAME, that is sharing to friends.
        Platform platform = ShareSDK.getPlatform(TextUtils.isEmpty(platformName) ? Wechat.NAME : platformName);
        // Every share replaces the platform's listener, so a listener from an earlier call no
        // longer receives results.
        platform.setPlatformActionListener(listener != null ? listener : new ToastListener(context.getApplicationContext()));
        platform.share(params);
    }

    /**
     * 调用方不关心结果时，用 Toast 提示
     */
    private static class ToastListener implements PlatformActionListener {
        private final Context context;

        ToastListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    }
}
