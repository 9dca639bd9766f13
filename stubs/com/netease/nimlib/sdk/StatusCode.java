package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK's online status, as reported to
 * AuthServiceObserver.observeOnlineStatus after each login and logout.
 */
public enum StatusCode {
    /** Not logged in, or logged out. */
    UNLOGIN,
    /** Logged in. */
    LOGINED,
    /** The last login was refused: account or token missing. */
    PWD_ERROR,
    /** Signed out because the account signed in on another client. */
    KICKOUT;

    /** True for the states the SDK does not leave by logging in again on its own. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR || this == KICKOUT;
    }
}
