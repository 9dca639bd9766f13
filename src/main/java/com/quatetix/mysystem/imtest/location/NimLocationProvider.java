/*
 * Supplies the chat UI kit's location hooks. Picking a location hands the kit's callback to the
 * map picker screen, and showing a location message opens the navigation map screen with its
 * coordinates and address passed as intent extras.
 */
package com.quatetix.mysystem.imtest.location;

import android.content.Context;
import android.content.Intent;

import com.quatetix.mysystem.imtest.location.activity.LocationAmapActivity;
import com.quatetix.mysystem.imtest.location.activity.LocationExtras;
import com.quatetix.mysystem.imtest.location.activity.NavigationAmapActivity;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 聊天中的位置：选点用地图选点界面（LocationAmapActivity），查看位置消息用地图定位界面
 * （NavigationAmapActivity）。在 APP 中注册给 NimUIKit。
 */
public class NimLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationAmapActivity.start(context, callback);
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The extras use the LocationExtras keys, so the navigation screen must read the same
        // keys. No new-task flag is set, so the context must be one that can start an activity.
        Intent intent = new Intent(context, NavigationAmapActivity.class);
        intent.putExtra(LocationExtras.LONGITUDE, longitude);
        intent.putExtra(LocationExtras.LATITUDE, latitude);
        intent.putExtra(LocationExtras.ADDRESS, address);
        context.startActivity(intent);
    }
}
