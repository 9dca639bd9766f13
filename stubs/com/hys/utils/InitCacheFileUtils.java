// Small replacement for com.hys.utils, written for this project from its callers.
package com.hys.utils;

import java.io.File;

public class InitCacheFileUtils {

    /** Makes the folder <external storage>/dirName/imgDirName (and its parents) if it is missing. */
    public static void initImgDir(String dirName, String imgDirName) {
        File dir = new File(new SdcardUtils().getSDPATH() + dirName + File.separator + imgDirName);
        if (!dir.exists()) dir.mkdirs();
    }
}
