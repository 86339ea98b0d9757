/*
 * Chainable builder that writes points, colour and width into one ImplPolylineOptions, which
 * getImpl hands out as the same object.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolylineOptions;

/**
 * 折线参数
 */
public class PolylineOptions {
    private final ImplPolylineOptions impl = new ImplPolylineOptions();

    /**
     * Appends in argument order, so repeated calls accumulate points, and a call with no arguments
     * changes nothing.
     */
    public PolylineOptions add(LatLng... points) {
        for (LatLng point : points) {
            impl.points.add(point.getImpl());
        }
        return this;
    }

    public PolylineOptions color(int color) {
        impl.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        impl.width = width;
        return this;
    }

    public ImplPolylineOptions getImpl() {
        return impl;
    }
}
