/*
 * Holds one comment record: author name and head image, comment time, text, star level, a video
 * path and a list of attached pictures. There are no setters or constructor, so values arrive only
 * by reflection, as a JSON mapper does.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private String accountName;
    private String commentTime;
    private String content;
    private String headImage;
    /**
     * Each element carries one picture path; the list stays null if it is never filled.
     */
    private List<CommentPictureBean> listCommentPictureVo;
    /**
     * Star level is kept as text, not a number, so callers must parse it before comparing.
     */
    private String starLevel;
    private String videoPath;

    public String getAccountName() {
        return accountName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<CommentPictureBean> getListCommentPictureVo() {
        return listCommentPictureVo;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
