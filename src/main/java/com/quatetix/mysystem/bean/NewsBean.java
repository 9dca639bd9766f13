/*
 * One news item: id, title, content, thumbnail and link, all Strings read through getters. This
 * class never assigns any of these fields.
 */
package com.quatetix.mysystem.bean;

public class NewsBean {
    private String content;
    private String link;
    private String thumbnail;
    private String title;
    private String id;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
