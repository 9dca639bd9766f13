/*
 * Maps connectivity broadcasts to a status code and pushes it to a static listener on
 * MySystemBaseActivity; broadcasts with any other action are ignored.
 */
package com.quatetix.mysystem.mysystembase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;

/**
 * Hears network changes (CONNECTIVITY_ACTION) and tells the current MySystemBaseActivity the new
 * state: -1 no network, 1 Wi-Fi, 2 mobile data (or any other connected network).
 */
public class NetWorkBaroadcastReceiver extends BroadcastReceiver {

    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;

    public interface NetChangeListener {
        void onChangeListener(int status);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The static field is read once into a local, so the null check and the call use the same
        // listener. With no listener set, the change is dropped.
        NetChangeListener listener = MySystemBaseActivity.listener;
        if (listener != null) {
            listener.onChangeListener(getNetWorkState(context));
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network and gives -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
