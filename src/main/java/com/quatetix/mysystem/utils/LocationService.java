/*
 * Wraps one Baidu LocationClient built on the application context. Listeners are registered,
 * start() begins repeated fixes that are delivered to them, and stop() ends them. The client gets
 * the default option at construction. setLocationOption replaces the option and stops a running
 * client, so start() must be called again. start and stop check isStarted first, so repeated calls
 * do nothing.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位封装：注册监听后 start() 开始定位，结果回调给监听；stop() 停止。
 */
public class LocationService {

    /**
     * 默认每 3 秒定位一次，直到 stop()
     */
    private static final int DEFAULT_SCAN_SPAN = 3000;

    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        // The application context keeps the client from holding an activity.
        client = new LocationClient(context.getApplicationContext());
        // defaultOption is still null at this point, so this call creates it.
        client.setLocOption(getDefaultLocationClientOption());
    }

    /**
     * Returns false only for a null listener; the same listener is not checked against earlier
     * registrations.
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 更换定位参数；定位中时先停止，需要重新 start()
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * 默认参数：需要省市区地址，每 3 秒定位一次
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // The option is created once, and later calls return the same object.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setIsNeedAddress(true);
            defaultOption.setScanSpan(DEFAULT_SCAN_SPAN);
        }
        return defaultOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
