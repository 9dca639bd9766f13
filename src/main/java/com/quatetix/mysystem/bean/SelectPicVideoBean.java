/*
 * Mutable pair of a path and a flag that tells whether the path is a video rather than a picture;
 * video defaults to false.
 */
package com.quatetix.mysystem.bean;

public class SelectPicVideoBean {
    private String path;
    private boolean video;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
