/*
 * Row model for the pinyin-sorted name lists. ManagementCommitteeActivity fills it from committee
 * members, PinyinComparator orders rows by letters, and TitleItemDecoration compares the letters
 * of neighbouring rows to place headers.
 */
package com.quatetix.mysystem.person_cluster.bean;

/**
 * 推荐会员列表的一行，letters 为姓名拼音首字母，用于排序和侧边索引
 */
public class SortModel {

    private String name;
    /**
     * Not set by toSortModel in ManagementCommitteeActivity, so it stays null for committee rows.
     */
    private String imagPath;
    private String attribute;
    private String phone;
    private String time;
    /**
     * Set by toSortModel to one uppercase A–Z letter or "#"; PinyinComparator calls equals on it,
     * so it must be non-null before sorting.
     */
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagPath() {
        return imagPath;
    }

    public void setImagPath(String imagPath) {
        this.imagPath = imagPath;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
