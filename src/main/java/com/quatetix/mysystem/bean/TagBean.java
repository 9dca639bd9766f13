package com.quatetix.mysystem.bean;

public class TagBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
