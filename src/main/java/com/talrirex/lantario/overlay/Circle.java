/*
 * A drawn circle that keeps the center and radius it was made with, next to the engine polygon
 * that draws it, so both can be read back without working them out from the ring.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolygon;

/**
 * 地图上的圆形（由多边形实现）
 */
public class Circle {
    private final LatLng center;
    private final double radius;
    private final ImplPolygon impl;

    public Circle(LatLng center, double radius, ImplPolygon impl) {
        this.center = center;
        this.radius = radius;
        this.impl = impl;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public ImplPolygon getImpl() {
        return impl;
    }
}
