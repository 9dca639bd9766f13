/*
 * Pairs an id with three paths (newPath, oldPath, path) and a delete flag. It has only accessors,
 * so what the flag means is up to its callers.
 */
package com.quatetix.mysystem.bean;

public class WhetherDelete {
    private String id;
    private String newPath;
    private String oldPath;
    private String path;
    /**
     * A primitive, so a new instance starts with delete false until setDelete(true) is called.
     */
    private boolean delete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
