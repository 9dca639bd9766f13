package com.quatetix.mysystem.base;

/**
 * BaseModel only switches over these two values, so a new constant would send no request there.
 */
public enum RequestMethod {
    GET,    //get请求
    POST,    //post请求
}
