/*
 * One wallet account held both as parsed data and as a greenDAO row. The setters serve the parser,
 * and the full constructor restores every stored column. No column is marked unique, so rows are
 * told apart only by the generated id, and saving the same accountId twice yields two rows.
 */
package com.quatetix.mysystem.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A wallet account of the member, as the wallet service returns it (fastjson fills it through the
 * setters), kept in the WALLET_ENTITY table with the local password and backup state.
 */
@Entity
public class WalletEntity {
    /**
     * Null until the row is inserted; greenDAO then assigns the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String memberNo;
    private String accountId;
    private String address;
    private String name;
    /**
     * balance is kept as text, so comparisons or sums need parsing first.
     */
    private String balance;
    private String mnemonic;
    private String passWord;
    /**
     * A primitive boolean, so a wallet that neither the reply nor a setter has marked counts as
     * not backed up (false).
     */
    private boolean isBackUp;

    public WalletEntity(Long id, String memberNo, String accountId, String address, String name, String balance, String mnemonic, String passWord, boolean isBackUp) {
        this.id = id;
        this.memberNo = memberNo;
        this.accountId = accountId;
        this.address = address;
        this.name = name;
        this.balance = balance;
        this.mnemonic = mnemonic;
        this.passWord = passWord;
        this.isBackUp = isBackUp;
    }

    public WalletEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * The accessor pair is named after the field isBackUp, giving getIsBackUp and setIsBackUp
     * rather than the usual isX form.
     */
    public boolean getIsBackUp() {
        return isBackUp;
    }

    public void setIsBackUp(boolean isBackUp) {
        this.isBackUp = isBackUp;
    }
}
