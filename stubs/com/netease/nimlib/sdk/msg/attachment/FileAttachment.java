package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase NIM SDK's file attachment: local path, checksum, download url and size
 * of a file sent with a message. Subclasses write their own JSON.
 */
public abstract class FileAttachment implements MsgAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;
}
