/*
 * Download callbacks: fail passes a numeric state with a message, loading reports a current count
 * and a float progress, and complete hands over the File.
 */
package com.quatetix.mysystem.update;

import java.io.File;

public interface DownloadListener {
        //下载失败
        void fail(int failState, String msg);

        //下载加载（进度回调）
        void loading(long current, float intprogress);

        //下载加载失败
        void loadFail(String msg);

        //下载完成
        void complete(File file);
    }
