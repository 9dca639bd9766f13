/*
 * Pairs a word with a selected flag. The only constructor sets both values, and the setters can
 * change either one later.
 */
package com.quatetix.mysystem.wallet.model;

/**
 * 助记词确认页的一个单词，select 表示已被选中
 */
public class KeyWordBean {

    private String word;
    private boolean select;

    public KeyWordBean(String word, boolean select) {
        this.word = word;
        this.select = select;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
