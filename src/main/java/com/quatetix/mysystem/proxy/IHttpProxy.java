/*
 * Contract for GET and POST calls that take a URL and a parameter map and answer through a string
 * CallBack.
 */
package com.quatetix.mysystem.proxy;

import com.quatetix.mysystem.base.CallBack;

import java.util.Map;

public interface IHttpProxy {
    void get(String url, Map<String, Object> params, CallBack<String> stringCallBack);

    void post(String url, Map<String, Object> params, CallBack<String> stringCallBack);
}
