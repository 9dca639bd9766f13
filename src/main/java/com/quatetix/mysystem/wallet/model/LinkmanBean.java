/*
 * One contact entry with three text fields: an id, a name and an address. ContactListBean's
 * contractInfoList is a list of these.
 */
package com.quatetix.mysystem.wallet.model;

public class LinkmanBean {

    /**
     * The id is text rather than a number, so ids are compared with equals.
     */
    private String id;
    private String contractName;
    private String contractAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }
}
