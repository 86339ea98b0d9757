/*
 * Wraps a polygon annotation handle and exposes its id and its points in this library's LatLng
 * type.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的多边形
 */
public class Polygon {
    private final ImplPolygon impl;

    public Polygon(ImplPolygon impl) {
        this.impl = impl;
    }

    public ImplPolygon getImpl() {
        return impl;
    }

    public long getId() {
        return impl.getId();
    }

    /**
     * Builds a fresh list from the handle's option points on each call, in their stored order, so
     * the handle's own list is not exposed.
     */
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        for (ImplLatLng point : impl.getOptions().points) {
            points.add(new LatLng(point));
        }
        return points;
    }
}
