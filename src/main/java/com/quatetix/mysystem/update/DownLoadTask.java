package com.quatetix.mysystem.update;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Downloads the new APK through OkGo's client, tagged "downLoad" (so
 * OkGo.getInstance().cancelTag("downLoad") stops it) and resuming from a byte offset. The
 * caller's callback gets the response and writes the body; while it reads, the listener hears
 * the progress as a percentage of the whole file. A failed connection goes to the listener's
 * loadFail, an HTTP error to its fail.
 */
public class DownLoadTask {

    public static final String TAG = "downLoad";

    private static final DownLoadTask INSTANCE = new DownLoadTask();

    private DownLoadTask() {
    }

    public static DownLoadTask getInstance() {
        return INSTANCE;
    }

    /**
     * @param url      the APK address
     * @param listener hears loading(bytes so far, percent 0-100), fail and loadFail
     * @param start    the byte to resume from (0 for the whole file)
     * @param callback gets the successful response and reads its body
     */
    public void download(String url, final DownloadListener listener, final long start, final Callback callback) {
        Request request;
        try {
            request = new Request.Builder()
                    .url(url)
                    .header("RANGE", "bytes=" + start + "-")
                    .tag(TAG)
                    .build();
        } catch (Exception e) {
            if (listener != null) {
                listener.loadFail("下载地址无效: " + url);
            }
            return;
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        if (response.body() == null) {
                            return response;
                        }
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), start, listener))
                                .build();
                    }
                })
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && listener != null) {
                    listener.loadFail(e.getMessage());
                }
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    String message = response.message();
                    response.close();
                    if (listener != null) {
                        listener.fail(code, message);
                        listener.loadFail("下载失败: " + code + " " + message);
                    }
                    return;
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * Body that reports how much of the whole file has been read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final long start;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, long start, DownloadListener listener) {
            this.body = body;
            this.start = start;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source source) {
            return new ForwardingSource(source) {
                long read;
                int lastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n > 0) {
                        read += n;
                    }
                    long length = body.contentLength();
                    if (listener != null && length > 0) {
                        long current = start + read;
                        float percent = current * 100f / (start + length);
                        // one report per whole percent, and the last one
                        if ((int) percent != lastPercent || n == -1) {
                            lastPercent = (int) percent;
                            listener.loading(current, percent);
                        }
                    }
                    return n;
                }
            };
        }
    }
}
