/*
 * One member record serves two roles: Gson fills it from the login reply, and greenDAO stores it
 * as a table row and rebuilds it. The full constructor takes every stored column but not shops, so
 * an object built through it has shops null, while a freshly parsed object may carry them. Getters
 * and setters pair one-to-one with the fields and add no logic.
 */
package com.quatetix.mysystem.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * The logged-in member, as the login reply's obj carries it (Gson fills it by field name), kept in the
 * USER_INFO table. mid is the local row key; id is the member id. shops is not stored.
 */
@Entity
public class UserInfo {
    /**
     * A null mid lets greenDAO assign the next key on insert; a set mid targets the row with that
     * key.
     */
    @Id(autoincrement = true)
    private Long mid;
    private String id;
    private String no;
    private String account;
    private String mobile;
    private String password;
    private String payPwd;
    private String nickName;
    private String headImage;
    private String realeName;
    /**
     * amount and score stay strings as the reply sends them. Any arithmetic needs parsing first,
     * and a non-numeric value would fail at that step.
     */
    private String amount;
    private String score;
    private String portLevel;
    private String serviceRateName;
    /**
     * Boxed, so an absent pay value stays null. isPay hands back that null, and unboxing it into a
     * boolean throws NullPointerException.
     */
    private Boolean pay;
    private String bankName;
    private String bankAccount;
    private String bankAccountRealname;
    private String bankAddress;
    private String aliyName;
    private String aliCode;
    @Transient
    private List<Object> shops;

    /**
     * Sets every stored field except shops. There is no setter for shops either, so only parsing
     * can fill it.
     */
    public UserInfo(Long mid, String id, String no, String account, String mobile, String password, String payPwd, String nickName, String headImage, String realeName, String amount, String score, String portLevel, String serviceRateName, Boolean pay, String bankName, String bankAccount, String bankAccountRealname, String bankAddress, String aliyName, String aliCode) {
        this.mid = mid;
        this.id = id;
        this.no = no;
        this.account = account;
        this.mobile = mobile;
        this.password = password;
        this.payPwd = payPwd;
        this.nickName = nickName;
        this.headImage = headImage;
        this.realeName = realeName;
        this.amount = amount;
        this.score = score;
        this.portLevel = portLevel;
        this.serviceRateName = serviceRateName;
        this.pay = pay;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        this.bankAccountRealname = bankAccountRealname;
        this.bankAddress = bankAddress;
        this.aliyName = aliyName;
        this.aliCode = aliCode;
    }

    /**
     * Empty instance that parsing fills field by field.
     */
    public UserInfo() {
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getRealeName() {
        return realeName;
    }

    public void setRealeName(String realeName) {
        this.realeName = realeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPortLevel() {
        return portLevel;
    }

    public void setPortLevel(String portLevel) {
        this.portLevel = portLevel;
    }

    public String getServiceRateName() {
        return serviceRateName;
    }

    public void setServiceRateName(String serviceRateName) {
        this.serviceRateName = serviceRateName;
    }

    public Boolean isPay() {
        return pay;
    }

    public void setPay(Boolean pay) {
        this.pay = pay;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountRealname() {
        return bankAccountRealname;
    }

    public void setBankAccountRealname(String bankAccountRealname) {
        this.bankAccountRealname = bankAccountRealname;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getAliyName() {
        return aliyName;
    }

    public void setAliyName(String aliyName) {
        this.aliyName = aliyName;
    }

    public String getAliCode() {
        return aliCode;
    }

    public void setAliCode(String aliCode) {
        this.aliCode = aliCode;
    }

    /**
     * Read-only. It returns whatever Gson parsed, or null on an object restored from the table.
     */
    public List<Object> getShops() {
        return shops;
    }
}
