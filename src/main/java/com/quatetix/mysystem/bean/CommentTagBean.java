/*
 * Pairs a star level with a number, both strings; it is Serializable.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class CommentTagBean implements Serializable {
    private String number;
    private String starLevel;

    public String getNumber() {
        return number;
    }

    public String getStarLevel() {
        return starLevel;
    }
}
