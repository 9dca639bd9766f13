/*
 * Holds one node in a tree of choices. Each node has an id, a name, a select flag and a listChild
 * list of further nodes, and all of them can be set.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class TypeBean implements Serializable {
    private String id;
    /**
     * Serializing a node writes its whole subtree through this list, which must be a Serializable
     * list at runtime; a null list ends the branch.
     */
    private List<TypeBean> listChild;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TypeBean> getListChild() {
        return listChild;
    }

    public void setListChild(List<TypeBean> listChild) {
        this.listChild = listChild;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
