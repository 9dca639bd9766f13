// Small replacement for qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), written for this project from its callers.
package com.qiniu.pili.droid.shortvideo;

/** Called from the transcoder's worker thread. */
public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String destFile);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
