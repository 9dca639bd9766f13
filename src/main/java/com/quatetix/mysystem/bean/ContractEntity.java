/*
 * Maps one wallet balance line to a greenDAO table, tying it to an account through accountId and
 * storing address, name, kind code and balance as text. The no-argument constructor and setters
 * let the DAO and callers build a row field by field, while the full constructor sets every column
 * at once.
 */
package com.quatetix.mysystem.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One balance line (contract) of a wallet account, kept in the CONTRACT_ENTITY table. numbers tells
 * the kind: "00000" active, "00001" inactive, "00002" contribution.
 */
@Entity
public class ContractEntity {
    /**
     * A null id on insert lets the database assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String accountId;
    private String address;
    private String name;
    private String numbers;
    /**
     * Balance is a string, so sums or comparisons need parsing first.
     */
    private String balance;

    public ContractEntity(Long id, String accountId, String address, String name, String numbers, String balance) {
        this.id = id;
        this.accountId = accountId;
        this.address = address;
        this.name = name;
        this.numbers = numbers;
        this.balance = balance;
    }

    public ContractEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
