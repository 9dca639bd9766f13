package com.netease.nimlib.sdk.event.model;

/**
 * Stand-in for the NetEase NIM SDK's subscribed event (e.g. an online-state change): its type,
 * the account that published it and when.
 */
public class Event {
    private final int eventType;
    private final String publisherAccount;
    private final long publishTime;

    public Event(int eventType, String publisherAccount, long publishTime) {
        this.eventType = eventType;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
