package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat (chat) platform: its name, for ShareSDK.getPlatform.
 */
public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
