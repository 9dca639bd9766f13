/*
 * Only position, icon, zIndex and the fixed screen point reach the Marker. Draggable, perspective
 * and animateType are stored but ignored, unlike the Baidu SDK, which applies them to the marker.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's marker description: position, image, drawing order, and an
 * optional fixed place on the screen (the marker then stays there while the map moves under it).
 */
public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none,
        drop,
        grow,
        jump
    }

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean draggable;
    private boolean perspective;
    private Point fixedScreenPosition;
    private MarkerAnimateType animateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions fixedScreenPosition(Point point) {
        this.fixedScreenPosition = point;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        if (position == null) {
            throw new IllegalArgumentException("marker position must not be null");
        }
        return new Marker(map, zIndex, position, icon, fixedScreenPosition);
    }
}
