// Small replacement for com.hys.utils, written for this project from its callers.
package com.hys.utils;

import android.os.Environment;

import java.io.File;

public class SdcardUtils {

    /** The external storage root, ending with a separator so names can be appended directly. */
    public String getSDPATH() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
