/*
 * Singleton front for HTTP GET and POST that hands every call to an OKHttpProcess. init must run
 * with the Application before get or post, because until then the delegate field is null and a
 * call would throw NullPointerException.
 */
package com.quatetix.mysystem.proxy;

import android.app.Application;

import com.quatetix.mysystem.base.CallBack;

import java.util.Map;

public class HttpProxy implements IHttpProxy {

    private static final HttpProxy ourInstance = new HttpProxy();
    private OKHttpProcess okHttpProcess;

    public static HttpProxy getInstance() {
        return ourInstance;
    }

    private HttpProxy() {
    }
    /**
     * Builds a new delegate each time it is called, and each build re-runs the OkGo setup in the
     * OKHttpProcess constructor.
     */
    public void init(Application context) {
        okHttpProcess = new OKHttpProcess(context);
    }

    @Override
    public void get(String url, Map<String, Object> params, CallBack<String> stringCallBack) {
        okHttpProcess.get(url, params, stringCallBack);
    }

    @Override
    public void post(String url, Map<String, Object> params, CallBack<String> stringCallBack) {
        okHttpProcess.post(url, params, stringCallBack);
    }
}
