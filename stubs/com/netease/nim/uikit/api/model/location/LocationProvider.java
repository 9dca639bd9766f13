package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/**
 * Stand-in for the NetEase NIM uikit's location hook: a provider lets the user pick a place and
 * reports it to the callback, and shows the place of a location message on a map.
 */
public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
