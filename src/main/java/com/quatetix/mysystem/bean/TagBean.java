package com.quatetix.mysystem.bean;

/**
 * A search word (hot word or history entry). Two tags with the same name are equal, so the search
 * history keeps each word once.
 */
public class TagBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagBean)) {
            return false;
        }
        return name == null ? ((TagBean) o).name == null : name.equals(((TagBean) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
