package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay: something drawn on the map until remove().
 */
public abstract class Overlay {

    final BaiduMap map;
    final int zIndex;

    Overlay(BaiduMap map, int zIndex) {
        this.map = map;
        this.zIndex = zIndex;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
