package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map state change: a new centre, a new zoom level, or both.
 */
public final class MapStatusUpdate {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        LatLng newTarget = target != null ? target : status.target;
        float newZoom = zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)) : status.zoom;
        return new MapStatus(newTarget, newZoom);
    }
}
