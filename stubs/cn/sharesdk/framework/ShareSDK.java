package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's entry point: hands out the platform of a name (e.g. Wechat.NAME). Shares
 * fail, since no platform client can be reached here; only a test's own call to
 * setShareCompletesForTest(true) makes them complete.
 */
public final class ShareSDK {

    private static volatile boolean shareCompletes;

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** For tests only: true makes every later share report onComplete. */
    public static void setShareCompletesForTest(boolean complete) {
        shareCompletes = complete;
    }

    static boolean sharesComplete() {
        return shareCompletes;
    }
}
