package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection between map points and view pixels: Web Mercator,
 * 256 pixels for the whole world at zoom 0, the map status target at the centre of the view.
 */
public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double worldSize = worldSize(status.zoom);
        double dx = (mercatorX(latLng.longitude) - mercatorX(status.target.longitude)) * worldSize;
        double dy = (mercatorY(latLng.latitude) - mercatorY(status.target.latitude)) * worldSize;
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx), (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double worldSize = worldSize(status.zoom);
        double x = mercatorX(status.target.longitude) + (point.x - map.viewWidth() / 2.0) / worldSize;
        double y = mercatorY(status.target.latitude) + (point.y - map.viewHeight() / 2.0) / worldSize;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    /** 0 to 1 from west to east. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 to 1 from north to south. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
