package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's geocoder. reverseGeoCode answers with the address of the
 * location setting (see com.baidu.location.LocationSetting) for the point asked, through the
 * listener on the main thread; a request without a point finds nothing.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when there is no listener to answer or no request. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null || option == null) {
            return false;
        }
        final LatLng location = option.getLocation();
        final String address = LocationSetting.address();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (location == null) {
                    target.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null));
                } else {
                    target.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address, location));
                }
            }
        });
        return true;
    }

    /** Drops the listener and any answer not yet given. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
