package com.quatetix.mysystem.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A product category the user picked, kept in the TYPE_INFO table as a recent choice. id is the
 * category id (one row per id: a new pick of the same id replaces the row).
 */
@Entity
public class TypeInfo {
    @Id(autoincrement = true)
    private Long mid;
    @Unique
    private String id;
    private String name;

    public TypeInfo(Long mid, String id, String name) {
        this.mid = mid;
        this.id = id;
        this.name = name;
    }

    public TypeInfo() {
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
