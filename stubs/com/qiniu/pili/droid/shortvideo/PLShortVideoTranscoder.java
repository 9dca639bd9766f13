// Small replacement for qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), written for this project from its callers.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transcoding needs the device's video codec, which is not here: this copies the source file to
 * the destination on a worker thread, reporting progress from 0 to 1, then onSaveVideoSuccess with
 * the destination (onSaveVideoFailed on an IO error). Size and bitrate are not applied.
 */
public class PLShortVideoTranscoder {

    /** The code onSaveVideoFailed gets when the copy fails. */
    private static final int ERROR_IO = -1;

    private final String src;
    private final String dst;

    public PLShortVideoTranscoder(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    public void transcode(int width, int height, int bitrate, boolean reverse, final PLVideoSaveListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(listener);
                } catch (IOException e) {
                    new File(dst).delete();
                    listener.onSaveVideoFailed(ERROR_IO);
                    return;
                }
                listener.onSaveVideoSuccess(dst);
            }
        }, "transcoder").start();
    }

    private void copy(PLVideoSaveListener listener) throws IOException {
        File source = new File(src);
        File target = new File(dst);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        long total = source.length();
        long done = 0;
        float reported = -1f;
        byte[] buffer = new byte[64 * 1024];
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    float progress = total > 0 ? (float) done / total : 1f;
                    if (progress - reported >= 0.05f) {
                        reported = progress;
                        listener.onProgressUpdate(progress);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (reported < 1f) listener.onProgressUpdate(1f);
    }
}
