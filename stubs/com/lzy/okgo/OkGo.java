// Small replacement for OkGo 2.x (com.lzy.okgo), written for this project from its callers.
// Every request goes through one OkHttpClient (OkHttp 3.12); callbacks come back on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkGo {

    private static final long DEFAULT_TIMEOUT_MS = 60000L;

    private static volatile OkGo instance;
    private static Application context;

    private final Dispatcher dispatcher = new Dispatcher();
    private final OkHttpClient.Builder builder;
    private OkHttpClient client;
    private volatile int retryCount;

    private OkGo() {
        builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    // A request that fails on the network is sent again, up to retryCount more times.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        IOException last;
                        int tries = 0;
                        while (true) {
                            try {
                                return chain.proceed(chain.request());
                            } catch (IOException e) {
                                last = e;
                            }
                            if (chain.call().isCanceled() || tries++ >= retryCount) throw last;
                        }
                    }
                });
    }

    public static void init(Application app) {
        context = app;
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) instance = new OkGo();
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The Application given to init; the cookie store keeps its cookies in its preferences. */
    public Context getContext() {
        if (context == null) throw new IllegalStateException("OkGo.init(Application) was not called");
        return context;
    }

    /** The one client every request goes through (rebuilt, sharing its dispatcher, after a setting changes). */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = retryCount;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        dispatcher.cancelAll();
    }
}
