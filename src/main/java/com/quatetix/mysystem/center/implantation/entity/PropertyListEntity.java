/*
 * Holds a specification options response whose data splits the options into four lists (material,
 * length, weight and frequency), each with its own item type. The four item types declare the same
 * five fields as PropertyEntity but share no supertype with it or with each other. Turning them
 * into PropertyEntity values, or treating two lists alike, therefore means copying field by field.
 * Each list is null until set and may be empty. sequence is an int defaulting to 0, and price is a
 * BigDecimal that may be null.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;
import java.math.BigDecimal;

public class PropertyListEntity {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One field per option kind. The four lists are independent: a missing list does not imply the
     * others are missing, and no length or ordering relation between them is kept.
     */
    public static class DataBean {

        private List<MaterialListBean> materialList;
        private List<LengthListBean> lengthList;
        private List<WeightListBean> weightList;
        private List<FrequencyListBean> frequencyList;

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<MaterialListBean> materialList) {
            this.materialList = materialList;
        }

        public List<LengthListBean> getLengthList() {
            return lengthList;
        }

        public void setLengthList(List<LengthListBean> lengthList) {
            this.lengthList = lengthList;
        }

        public List<WeightListBean> getWeightList() {
            return weightList;
        }

        public void setWeightList(List<WeightListBean> weightList) {
            this.weightList = weightList;
        }

        public List<FrequencyListBean> getFrequencyList() {
            return frequencyList;
        }

        public void setFrequencyList(List<FrequencyListBean> frequencyList) {
            this.frequencyList = frequencyList;
        }

        /**
         * Material option item. Its description, intervalRange and isBargain are free text, so any
         * parsing of them happens outside this class.
         */
        public static class MaterialListBean {

            private String description;
            /**
             * intervalRange is a single String rather than two numbers, so reading a lower and
             * upper bound from it depends on a text format that this class does not define.
             */
            private String intervalRange;
            private String isBargain;
            private BigDecimal price;
            /**
             * sequence is a primitive int. Entries are not sorted by it here, and items without
             * one all read as 0 and tie.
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

            /**
             * price may be null when absent, and BigDecimal arithmetic on a null reference throws
             * NullPointerException, so check it first.
             */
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

        /**
         * Length option item, field for field the same as the material item.
         */
        public static class LengthListBean {

            private String description;
            private String intervalRange;
            private String isBargain;
            /**
             * Price is kept as a BigDecimal so decimal amounts such as 0.10 stay exact; combine
             * prices with add() rather than converting them to double.
             */
            private BigDecimal price;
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

        /**
         * Weight option item with the same five fields. A change to one item type's fields is not
         * carried over to the other three or to PropertyEntity.
         */
        public static class WeightListBean {

            private String description;
            private String intervalRange;
            private String isBargain;
            private BigDecimal price;
            /**
             * As in the other item types, sorting by sequence is the caller's job; for example,
             * items with sequences 2, 0, 1 stay in the order received.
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

        /**
         * Frequency option item with the same five fields as the other three.
         */
        public static class FrequencyListBean {

            private String description;
            private String intervalRange;
            /**
             * isBargain is text, so compare it with equals called on a literal, so that a null
             * value does not throw.
             */
            private String isBargain;
            private BigDecimal price;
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
    }
}
