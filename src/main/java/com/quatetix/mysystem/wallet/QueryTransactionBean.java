/*
 * Holds a wallet service reply to a transaction query: the code and msg of the reply and, under
 * data, the list of trading records.
 */
package com.quatetix.mysystem.wallet;

import com.quatetix.mysystem.wallet.model.TradingRecordBean;
import java.util.List;

public class QueryTransactionBean {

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

    public static class DataBean {

        /**
         * Stays null until it is set, so callers check it before use.
         */
        private List<TradingRecordBean> transactionList;

        public List<TradingRecordBean> getTransactionList() {
            return transactionList;
        }

        public void setTransactionList(List<TradingRecordBean> transactionList) {
            this.transactionList = transactionList;
        }
    }
}
