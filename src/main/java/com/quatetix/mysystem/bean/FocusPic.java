/*
 * One picture's id and path, serializable; with no setters, only deserialization or reflection
 * fills them.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class FocusPic implements Serializable {
    private String id;
    private String picturePath;

    public String getId() {
        return id;
    }

    public String getPicturePath() {
        return picturePath;
    }
}
