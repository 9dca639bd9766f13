/*
 * Wraps one picture path attached to a comment in CommentBean.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class CommentPictureBean implements Serializable {
    private String picturePath;

    public String getPicturePath() {
        return picturePath;
    }
}
