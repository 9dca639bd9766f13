/*
 * Holds a list of profit records for the revenue screens. Each record pairs a creation time, an
 * amount and an order number with a view type, which the list adapter reads through getItemType to
 * choose a row layout.
 */
package com.quatetix.mysystem.center.activity.revenue;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EarningHelp {

    private List<ProfitDTOListBean> profitDTOList;

    public List<ProfitDTOListBean> getProfitDTOList() {
        return profitDTOList;
    }

    public void setProfitDTOList(List<ProfitDTOListBean> profitDTOList) {
        this.profitDTOList = profitDTOList;
    }

    public static class ProfitDTOListBean implements MultiItemEntity {
        public final static int TYPE_LOG = 0;
        public final static int TYPE_RECORDER = 1;
        public final static int TYPE_EMPTY = 2;

        private long createTime;
        private float allotMoney;
        private String orderNo;
        /**
         * Starts as TYPE_LOG, so a record shows as a log row until setType changes it; the
         * fragment overwrites it with its own tab index, 0 or 1.
         */
        private int type = TYPE_LOG;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public float getAllotMoney() {
            return allotMoney;
        }

        public void setAllotMoney(float allotMoney) {
            this.allotMoney = allotMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setType(int type) {

            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
