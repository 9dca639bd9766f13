package com.quatetix.mysystem.base;

/**
 * The common reply of the commonFront services: code "000000" means success, msg explains.
 */
public class BaseResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
