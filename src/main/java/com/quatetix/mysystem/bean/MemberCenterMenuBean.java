/*
 * Describes one member-center menu item that is built up through setters: an int icon, a title and
 * a position.
 */
package com.quatetix.mysystem.bean;

public class MemberCenterMenuBean {
    /**
     * An int, so an icon that is never set reads as 0.
     */
    private int icon;
    private String title;
    private int position;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
