package com.baidu.mapapi.animation;

import android.graphics.Point;

/**
 * Stand-in for the Baidu map SDK's move animation through the given screen points. The stand-in
 * map keeps the marker drawn in place; only the timing and the listener calls are played.
 */
public class Transformation extends Animation {

    private final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
