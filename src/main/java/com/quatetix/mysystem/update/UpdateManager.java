/*
 * Checks a server endpoint for a newer app version, decides whether to offer it, and drives the
 * download and install of the APK. checkVision fetches the version record into mData, and
 * updateApp and IsDownComplete compare it with the installed version. They either install an
 * already downloaded file or call showUpdateDialog, whose listener starts downLoad to write the
 * APK and then install it. mData, mActivity, mDialogFragment and isFirst are shared singleton
 * state. The network receiver and mHandler reuse that state to refresh or reopen the dialog when
 * connectivity changes, so checkVision must run before they can act.
 */
package com.quatetix.mysystem.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.quatetix.mysystem.bean.UpdateBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.update.dialog.UpdateDialogFragment;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hys.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UpdateManager {

    /**
     * Eagerly created single instance; its Handler field binds to the looper of the thread that
     * first loads this class.
     */
    private static final UpdateManager ourInstance = new UpdateManager();
    /**
     * Version record from the last successful check; every comparison, dialog text and download
     * URL reads from it, so methods past checkVision assume it is non-null.
     */
    private UpdateBean.DataBean mData;
    private UpdateDialogFragment mDialogFragment;
    /**
     * Activity from the last checkVision call, used later by the handler and the network receiver,
     * which have no activity of their own.
     */
    private Activity mActivity;

    private NetWorkStateReceiver networkReceiver;

    /**
     * Gate for showUpdateDialog: once the dialog is shown it becomes true, so a non-forced update
     * is not shown again until a network change, a new check or a message resets it to false.
     */
    private boolean isFirst = false;

    /**
     * Receives the delayed message 1 posted by the receiver on Wi-Fi; it refreshes a visible
     * dialog's list, or opens the dialog if none is showing.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mData != null && mActivity != null) {
                isFirst = false;
                if (mDialogFragment != null && mDialogFragment.isVisible()) {
                    // The version notes are split on newlines, so each line of the server text
                    // becomes one list entry.
                    String[] split = mData.getVersionContent().split("\\n");
                    mDialogFragment.ChangeNet(true, Arrays.asList(split));
                } else {
                    showUpdateDialog((FragmentActivity) mActivity);
                }
            }

        }
    };
    private final PackageManagerUtils mPm;

    private UpdateManager() {
        mPm = PackageManagerUtils.getInstance();
    }

    public static UpdateManager getInstance() {
        return ourInstance;
    }

    /**
     * The sign parameter is computed from the map before the sign entry itself is added, so it
     * covers the map's contents at that point.
     */
    public void checkVision(Activity activity) {
        mActivity = activity;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.app-server.example/commonFront/app/getNewAppVersion.do")
                .tag("version")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            UpdateBean resultBean = new Gson().fromJson(s, UpdateBean.class);
                            // Only a response whose code matches the expected value proceeds; any
                            // other code shows the server message, or a fallback toast when
                            // parsing gave null.
                            if (resultBean != null && "000000".equals(resultBean.getCode())) {
                                if (resultBean != null && resultBean.getData() != null) {
                                    mData = resultBean.getData();
                                    // An empty appContent offers the update to everyone; otherwise
                                    // the update is offered only when appContent contains the "IP"
                                    // value stored in preferences, and nothing happens if it does
                                    // not.
                                    if (TextUtils.isEmpty(resultBean.getData().getAppContent())) {
                                        updateApp(activity);
                                    } else if (resultBean.getData().getAppContent().contains(AppPreference.getAppPreference().getString("IP", ""))) {
                                        updateApp(activity);
                                    }
                                } else {
                                    ToastUtils.getInstance().show(activity, "未获取到版本信息");
                                }
                            } else {
                                ToastUtils.getInstance().show(activity, resultBean == null ? "未获取到版本信息" : resultBean.getMsg());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtils.getInstance().show(activity, "版本检测失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.getInstance().show(activity, "版本检测失败");
                    }
                });
    }

    /**
     * The installed version is first compared as integers: "25" against versionCode 24 goes on to
     * IsDownComplete. A non-integer such as "2.1.0" makes parseInt throw, so it falls back to
     * compareVersion against versionName. When the installed version is equal or newer, the string
     * "Newest" is posted on EventBus.
     */
    private void updateApp(Activity activity) {
        String versionName = mPm.getPackageInfo(activity).versionName;
        int versionCode = mPm.getPackageInfo(activity).versionCode;
        // For a non-forced update isFirst is cleared here, so each new check may show the dialog
        // once more.
        if (!"Y".equals(mData.getIsForcedUpdate())) {//非强制更新，只显示一次
            isFirst = false;
        }
        try {
            int newIntVersion = Integer.parseInt(mData.getAppVersion());
            if (newIntVersion <= versionCode) {
                EventBus.getDefault().post("Newest");
                return;
            }
        } catch (Exception e) {
            if (compareVersion(mData.getAppVersion(), versionName) <= 0) {
                EventBus.getDefault().post("Newest");
                return;
            }
        }
        IsDownComplete(versionName, versionCode, activity);
    }

    private void IsDownComplete(String versionName, int versionCode, Activity activity) {

        String newVersion = mData.getAppVersion();

        // The cached APK is looked up by the version with dots removed, for example "2.1.0"
        // becomes "210".
        File currentFile = mPm.downApkFile(activity, newVersion.replace(".", ""));
        if (currentFile.exists()) {
            // An existing file that mPm.compare accepts is installed directly with no dialog; an
            // existing file it rejects is treated like a missing one.
            if (mPm.compare(activity, currentFile.getAbsolutePath())) {
                ToastUtils.getInstance().show(activity, "发现最新版本安装包,可直接安装");
                installFit8(activity, currentFile);
            } else {
                // The same integer-then-dotted comparison as updateApp, repeated so the dialog
                // opens only for a strictly newer version.
                try {
                    int newIntVersion = Integer.parseInt(newVersion);
                    if (newIntVersion > versionCode) {
                        showUpdateDialog((FragmentActivity) activity);
                    }
                } catch (Exception e) {
                    if (compareVersion(newVersion, versionName) > 0) {
                        showUpdateDialog((FragmentActivity) activity);
                    }
                }
            }
        } else {
            try {
                int newIntVersion = Integer.parseInt(newVersion);
                if (newIntVersion > versionCode) {
                    showUpdateDialog((FragmentActivity) activity);
                }
            } catch (Exception e) {
                if (compareVersion(newVersion, versionName) > 0) {
                    showUpdateDialog((FragmentActivity) activity);
                }
            }
        }
    }

    //8.0禁止安装，需要开启允许安装
    private void installFit8(Activity activity, File currentFile) {
        // From Android 8.0 the app must be allowed to install packages; the permission request and
        // the install call are issued one after the other, with no wait between them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                mPm.install(activity, currentFile);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);
                mPm.install(activity, currentFile);
            }
        } else {
            mPm.install(activity, currentFile);
        }
    }


    /**
     * Shows nothing if the installed version is already current. Otherwise it shows the dialog for
     * a forced update every time, and for a non-forced one only while isFirst is false.
     * Synchronized because the handler, the receiver and the check callbacks can all reach it.
     */
    private synchronized void showUpdateDialog(FragmentActivity activity) {
        if (!isUpdateVersion(activity) && ("Y".equals(mData.getIsForcedUpdate()) || !isFirst)) {
            isFirst = true;
            if (mDialogFragment == null) {
                mDialogFragment = UpdateDialogFragment.getInstance();
            }
            mDialogFragment.setVersionTitle((mData.getAppVersion() == null ? "" : mData.getAppVersion()));
            mDialogFragment.isFocusUpdate(mData.getIsForcedUpdate());
            // On Wi-Fi the notes are shown as they are. On mobile data a warning line about
            // traffic is put before them and false is passed, and with no network the user is sent
            // to wireless settings.
            if (NetworkUtils.isAvailable(activity)) {
                if (NetworkUtils.isWifiConnected(activity)) {
                    String[] split = mData.getVersionContent().split("\\n");
                    mDialogFragment.bindListData(true, Arrays.asList(split));
                } else {
                    String[] list = ("您当前处于数据流量状态下，下载更新将会消耗一定的流量，您确定需要更新吗？\n" + mData.getVersionContent()).split("\\n");
                    mDialogFragment.bindListData(false, Arrays.asList(list));
                }
            } else {
                dismissDialog();
                ToastUtils.getInstance().show(activity, "请打开网络!");
                NetworkUtils.openWirelessSettings(activity);
            }
            // Starting the update from the dialog begins downLoad; cancelling cancels OkGo
            // requests tagged "downLoad".
            mDialogFragment.setOnUpdateListener(new UpdateDialogFragment.OnUpdateListener() {
                @Override
                public void updateWidget() {
                    downLoad(activity, mDialogFragment);
                }

                @Override
                public void cancel() {
                    OkGo.getInstance().cancelTag("downLoad");
                }
            });

            // The fragment is shown only if it is not already added, visible or present under the
            // "update_dialog" tag, so repeated calls do not add it twice.
            if (!mDialogFragment.isAdded() && !mDialogFragment.isVisible() && activity.getSupportFragmentManager().findFragmentByTag("update_dialog") == null) {
                mDialogFragment.show(activity.getSupportFragmentManager(), "update_dialog");
            }
        }
    }

    //检测是否此版本是否已经存在
    private boolean isUpdateVersion(FragmentActivity activity) {
        // Returns true when the server version is not newer, using the same integer-then-dotted
        // rule as updateApp.
        boolean isUpdate = false;

        String newVersion = mData.getAppVersion();

        String versionName = mPm.getPackageInfo(activity).versionName;
        int versionCode = mPm.getPackageInfo(activity).versionCode;

        try {
            int newIntVersion = Integer.parseInt(mData.getAppVersion());
            if (newIntVersion <= versionCode) {
                isUpdate = true;
            }
        } catch (Exception e) {
            if (compareVersion(newVersion, versionName) <= 0) {
                isUpdate = true;
            }
        }

        return isUpdate;
    }

    /**
     * Compares dot-separated parts numerically and pads the shorter version with "0". For example,
     * "1.10" against "1.9" gives 10 vs 9, which is positive, and "1.2" against "1.2.0" is equal. A
     * part that is not a number is compared as text, so "1.a" is less than "1.b".
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


    private void downLoad(FragmentActivity activity, UpdateDialogFragment dialogFragment) {
        // The download goes into the app's external "apk" directory, which is created if missing.
        String path = activity.getExternalFilesDir("apk").getAbsolutePath();

        String newVersion = mData.getAppVersion().replace(".", "");
        File file = mPm.downApkFile(activity, newVersion);

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // resume one byte before the end of the partial file
        long start = getFileStart(path, newVersion)>0 ? getFileStart(path, newVersion)-1 : getFileStart(path, newVersion);
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void loading(long l, float progress) {
                // Progress is posted to the UI thread because the dialog's progress bar must be
                // updated there.
                activity.runOnUiThread(() -> {
                    dialogFragment.setProgressBar(progress);
                });
            }

            @Override
            public void complete(File f) {
                // Installs the file the download was written to, not the File passed in, then
                // closes the dialog.
                installFit8(activity, file);
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void fail(int i, String s) {
                System.out.println(s);
            }

            @Override
            public void loadFail(String s) {
                System.out.println(s);
                // Failure shows a toast, then after 2000 ms it closes the dialog; for a forced
                // update it also finishes the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().show(activity, "下载更新失败，请稍后重试！");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialogFragment != null) {
                                    dialogFragment.dismiss();
                                }
                                if ("Y".equals(mData.getIsForcedUpdate())) {
                                    activity.finish();
                                }
                            }
                        }, 2000);
                    }
                });
            }
        };

        DownLoadTask.getInstance().download(mData.getAppDownloadUrl(), downloadListener, start, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body is taken to mean the file is already complete, so it is installed
                // at once.
                if (response.body().contentLength()==0){
                    installFit8(activity, file);
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                }else {
                    InputStream is = null;
                    byte[] buff = new byte[2048];
                    BufferedInputStream bis = null;
                    BufferedRandomAccessFile accessFile = null;
                    try {
                        is = response.body().byteStream();
                        bis = new BufferedInputStream(is);
                        accessFile = new BufferedRandomAccessFile(file,"rwd");
                        // With 206 Partial Content the server sent only the remaining range, so
                        // writing starts at the resume offset; any other status means the full
                        // body was sent, so the file is overwritten from byte 0.
                        accessFile.seek(response.code() == 206 ? start : 0);
                        int len = 0;
                        // The body is copied in 2048-byte chunks until end of stream; any
                        // exception is routed to loadFail, and the finally block closes all three
                        // streams whatever the outcome.
                        while ((len = bis.read(buff)) != -1) {
                            accessFile.write(buff, 0, len);
                        }
                        accessFile.close();
                        downloadListener.complete(file.getAbsoluteFile());
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadListener.loadFail(e.getMessage());
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (bis != null){
                                bis.close();
                            }
                            if (accessFile !=null){
                                accessFile.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * Reads the length of the partial APK named "mysystem" plus the dotless version; File.length
     * returns 0 when the file is absent.
     */
    private long getFileStart(String path, String newVersion) {
        File apkFile = new File(path, "mysystem" + newVersion + ".apk");
        return apkFile.length();
    }

    /**
     * Registers for connectivity broadcasts; pair it with unRegister on the same activity, and
     * note that both calls swallow any exception.
     */
    public void register(Activity activity) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//监听网络广播
            networkReceiver = new NetWorkStateReceiver();
            activity.registerReceiver(networkReceiver, filter);
        }catch (Exception e) {
        }
    }

    public void unRegister(Activity activity) {
        try {
            activity.unregisterReceiver(networkReceiver);
        }catch (Exception e) {
        }
    }

    /**
     * Clearing the field after dismissal makes the next showUpdateDialog fetch a fresh instance
     * from UpdateDialogFragment.getInstance.
     */
    public void dismissDialog() {
        if (mDialogFragment != null && (mDialogFragment.isAdded() || mDialogFragment.isVisible())) {
            mDialogFragment.dismissAllowingStateLoss();
            mDialogFragment = null;
        }
    }

    /**
     * Reacts to connectivity changes. Wi-Fi is handled through the delayed handler message, mobile
     * data updates the dialog at once with the traffic warning, and losing the network only clears
     * isFirst.
     */
    class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectionManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {

                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // Removing pending message 1 before re-sending collapses bursts of Wi-Fi
                    // broadcasts into one refresh after 1000 ms.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1,1000);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (mData!=null&&mActivity!=null) {
                        // Clearing isFirst lets showUpdateDialog reopen a non-forced dialog after
                        // switching to mobile data.
                        isFirst = false;
                        if (mDialogFragment != null && mDialogFragment.isVisible()) {
                            String[] list = ("您当前处于数据流量状态下，下载更新将会消耗一定的流量，您确定需要更新吗？\n" + mData.getVersionContent()).split("\\n");
                            mDialogFragment.ChangeNet(false, Arrays.asList(list));
                        } else {
                            showUpdateDialog((FragmentActivity) mActivity);
                        }
                    }
                }
            } else {
                // With no usable network isFirst is cleared, so the dialog may appear again once
                // connectivity returns.
                isFirst = false;
                if (mActivity != null) {
                    if (!NetworkUtils.isAllEnable(mActivity)) {

                    }
                }
            }
        }
    }

}
