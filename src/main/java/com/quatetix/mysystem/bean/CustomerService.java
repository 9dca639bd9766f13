/*
 * Plain holder of four public String fields for customer-service text, read and written directly
 * with no accessors.
 */
package com.quatetix.mysystem.bean;

public class CustomerService {

    public String phone;
    public String wechatQrcodePath;
    public String workTime;
    public String content;
}
