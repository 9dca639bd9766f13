/*
 * Holds one specification option as a description, an interval range, a bargain marker, a price
 * and a sequence number. These are the same five fields as each of the four list item types in
 * PropertyListEntity.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.math.BigDecimal;

/**
 * 质地、长度、重量、频率四种规格选项合并后的通用形式
 */
public class PropertyEntity {

    private String description;
    private String intervalRange;
    /**
     * isBargain is a String, not a boolean, so test it by comparing text; this class does not fix
     * which values it may take.
     */
    private String isBargain;
    private BigDecimal price;
    /**
     * A primitive int that defaults to 0, so an option whose sequence was never set ties with one
     * set to 0.
     */
    private int sequence;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntervalRange() {
        return intervalRange;
    }

    public void setIntervalRange(String intervalRange) {
        this.intervalRange = intervalRange;
    }

    public String getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(String isBargain) {
        this.isBargain = isBargain;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
