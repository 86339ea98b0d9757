/*
 * Chainable builder that writes points and fill and stroke colours into one ImplPolygonOptions,
 * which getImpl hands out as the same object.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;

/**
 * 多边形参数
 */
public class PolygonOptions {
    private final ImplPolygonOptions impl = new ImplPolygonOptions();

    /**
     * Appends in argument order, so repeated calls accumulate points, and a call with no arguments
     * changes nothing.
     */
    public PolygonOptions add(LatLng... points) {
        for (LatLng point : points) {
            impl.points.add(point.getImpl());
        }
        return this;
    }

    public PolygonOptions fillColor(int color) {
        impl.fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        impl.strokeColor = color;
        return this;
    }

    public ImplPolygonOptions getImpl() {
        return impl;
    }
}
