/*
 * The position, icon and fixed screen point are set once, at creation. The Baidu SDK's Marker can
 * change them later through setPosition and setIcon.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's marker. A marker fixed on the screen reports as its position
 * the map point now under it.
 */
public final class Marker extends Overlay {

    private final LatLng position;
    final BitmapDescriptor icon;
    final Point fixedScreenPosition;
    private Animation animation;

    Marker(BaiduMap map, int zIndex, LatLng position, BitmapDescriptor icon, Point fixedScreenPosition) {
        super(map, zIndex);
        this.position = position;
        this.icon = icon;
        this.fixedScreenPosition = fixedScreenPosition == null ? null : new Point(fixedScreenPosition);
    }

    public LatLng getPosition() {
        if (fixedScreenPosition != null) {
            return map.getProjection().fromScreenLocation(fixedScreenPosition);
        }
        return position;
    }

    public void setAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) {
            this.animation.cancel();
        }
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    public void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void remove() {
        cancelAnimation();
        super.remove();
    }
}
