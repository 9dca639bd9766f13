package com.quatetix.mysystem.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Package facts for the update: this app's version, where a downloaded APK lives, whether a
 * downloaded APK is a complete newer build of this app, and handing an APK to the installer.
 */
public class PackageManagerUtils {

    /**
     * The FileProvider authority (MyFileProvider in the manifest).
     */
    private static final String AUTHORITY = "com.quatetix.mysystem.provider";

    private static final PackageManagerUtils INSTANCE = new PackageManagerUtils();

    private PackageManagerUtils() {
    }

    public static PackageManagerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * This app's package info (versionName, versionCode).
     */
    public PackageInfo getPackageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo empty = new PackageInfo();
            empty.packageName = activity.getPackageName();
            empty.versionName = "";
            return empty;
        }
    }

    /**
     * The APK file of a version, e.g. version "210" is apk/mysystem210.apk in the app's external
     * files (the same file the download resumes).
     */
    public File downApkFile(Activity activity, String version) {
        File dir = activity.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "apk");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "mysystem" + version + ".apk");
    }

    /**
     * Whether the APK at apkPath is a complete package of this app with a higher version code than
     * the installed one (an unfinished download cannot be read as a package).
     */
    public boolean compare(Activity activity, String apkPath) {
        PackageInfo apkInfo = activity.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (apkInfo == null) {
            return false;
        }
        PackageInfo installed = getPackageInfo(activity);
        return activity.getPackageName().equals(apkInfo.packageName) && apkInfo.versionCode > installed.versionCode;
    }

    /**
     * Hands the APK to the system installer.
     */
    public void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
