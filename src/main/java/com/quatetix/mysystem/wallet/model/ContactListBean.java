/*
 * The shape of a contact-list response: a code, a message, and data whose contractInfoList holds
 * LinkmanBean entries. Each entry carries an id, a name and an address. Every field stays null
 * until it is set, so callers check data and contractInfoList before walking the entries.
 */
package com.quatetix.mysystem.wallet.model;

import java.util.List;

public class ContactListBean {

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

        private List<LinkmanBean> contractInfoList;

        public List<LinkmanBean> getContractInfoList() {
            return contractInfoList;
        }

        public void setContractInfoList(List<LinkmanBean> contractInfoList) {
            this.contractInfoList = contractInfoList;
        }
    }
}
