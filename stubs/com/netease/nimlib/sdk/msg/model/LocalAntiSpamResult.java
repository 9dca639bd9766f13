package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for the NetEase NIM SDK's local sensitive-word check result. Operator 0 passes the text,
 * 1 sends getContent() instead, 2 drops the message, 3 sends it for server review.
 */
public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
