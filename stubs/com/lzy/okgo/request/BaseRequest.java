// Small replacement for OkGo 2.x (com.lzy.okgo), written for this project from its callers.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fluent part every request shares: params, tag, cache mode, execute. Each setter returns the
 * request's own type. A null value is not sent.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    /** Last good result per url and params, for CacheMode.REQUEST_FAILED_READ_CACHE. */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /** isReplace (true unless given false) replaces an earlier value of the key; false adds one more. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = urlParams.get(key);
            if (values == null || replace) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, ?> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) params(entry.getKey(), String.valueOf(entry.getValue()), isReplace);
            }
        }
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** The OkHttp request (url, method, body) this builds. */
    protected abstract Request buildRequest();

    private String cacheKey() {
        return url + "?" + urlParams;
    }

    /** Sends the request on the shared client; the callback hears back on the main thread (not at all once cancelled). */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final CacheMode mode = cacheMode;
        final String key = cacheKey();
        Request request;
        try {
            request = buildRequest();
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    deliverError(callback, mode, key, null, null, e);
                }
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) deliverError(callback, mode, key, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                Exception failure = null;
                T data = null;
                try {
                    if (!response.isSuccessful()) {
                        failure = new IOException("HTTP " + response.code() + " " + response.message());
                    } else {
                        data = callback.convertSuccess(response);
                    }
                } catch (Exception e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final Exception error = failure;
                final T result = data;
                if (error == null && mode == CacheMode.REQUEST_FAILED_READ_CACHE && result != null) {
                    // This cache lives only in this process's memory and is lost when the process
                    // ends. OkGo instead keeps its cache in a database.
                    CACHE.put(key, result);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        if (error != null) {
                            deliverError(callback, mode, key, call, response, error);
                        } else {
                            callback.onSuccess(result, call, response);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliverError(AbsCallback<T> callback, CacheMode mode, String key,
                                         Call call, Response response, Exception e) {
        callback.onError(call, response, e);
        if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            Object cached = CACHE.get(key);
            if (cached != null) {
                callback.onCacheSuccess((T) cached, call);
            } else {
                callback.onCacheError(call, new IOException("no cached result for " + key));
            }
        }
    }
}
