// Small replacement for OkGo 2.x (com.lzy.okgo), written for this project from its callers.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Streams the body into destFileDir/destFileName, reporting downloadProgress on the main thread. */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both the folder and the file name must be given here. OkGo's FileCallback also has
     * constructors that default them, using a download folder and a name taken from the response.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(current, total, start, now);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        postProgress(current, total < 0 ? current : total, start, SystemClock.elapsedRealtime());
        return file;
    }

    private void postProgress(final long current, final long total, long start, long now) {
        final float progress = total > 0 ? (float) current / total : 0f;
        long elapsed = Math.max(1, now - start);
        final long speed = current * 1000 / elapsed;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
