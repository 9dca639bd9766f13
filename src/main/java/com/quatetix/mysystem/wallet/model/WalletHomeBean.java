/*
 * One page of wallet log data: a totalCount, a powerTotal kept as text, and rows that each hold an
 * id, an amount and a log type, all as text. totalCount is an int and reads 0 when it has never
 * been set. powerTotal and the row list stay null until set.
 */
package com.quatetix.mysystem.wallet.model;

import java.util.List;

public class WalletHomeBean {

    private int totalCount;
    private String powerTotal;
    private List<RowsBean> rows;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPowerTotal() {
        return powerTotal;
    }

    public void setPowerTotal(String powerTotal) {
        this.powerTotal = powerTotal;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * The amount and log type are text, so a caller that needs a number has to parse it and handle
     * text that is not numeric.
     */
    public static class RowsBean {

        private String id;
        private String amount;
        private String logType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLogType() {
            return logType;
        }

        public void setLogType(String logType) {
            this.logType = logType;
        }
    }
}
