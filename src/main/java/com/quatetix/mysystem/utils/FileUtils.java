/*
 * Copies one bundled asset to a path under the external storage root on a new background thread.
 * It creates missing parent folders and overwrites any existing file. Failures are only logged, so
 * callers get no result and cannot tell when the copy has finished. The single shared instance
 * holds the application context, not the caller's.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bundled asset files to external storage.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private static FileUtils instance;
    private final Context context;

    private FileUtils(Context context) {
        // Keeping the application context stops the long-lived instance from holding an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Once the instance exists, the context passed to later calls is ignored.
     */
    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    /**
     * 把assets中的文件复制到外部存储（相对外部存储根目录的路径），在子线程中执行；
     * 已存在的文件会被覆盖
     */
    public void copyAssetsToSD(final String srcPath, final String sdPath) {
        // Each call starts its own thread, so two copies to the same target can run at the same
        // time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(Environment.getExternalStorageDirectory(), sdPath);
                File dir = target.getParentFile();
                // If the parent folder cannot be created, the copy is skipped rather than left to
                // fail on opening the file.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    Log.e(TAG, "cannot create " + dir);
                    return;
                }
                // try-with-resources closes both streams whether the copy succeeds or throws.
                try (InputStream in = context.getAssets().open(srcPath);
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at the end of the asset. Only the bytes actually read are
                    // written, since the last chunk may be shorter than the buffer.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "copy of asset " + srcPath + " failed", e);
                }
            }
        }).start();
    }
}
