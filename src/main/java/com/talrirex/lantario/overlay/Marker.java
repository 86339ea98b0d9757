/*
 * Wraps a map marker handle and exposes its id and position in this library's LatLng type.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplMarker;

/**
 * 地图上的点标记
 */
public class Marker {
    private final ImplMarker impl;

    public Marker(ImplMarker impl) {
        this.impl = impl;
    }

    public ImplMarker getImpl() {
        return impl;
    }

    public long getId() {
        return impl.getId();
    }

    /**
     * Returns a new LatLng wrapper on each call, so two calls give distinct objects.
     */
    public LatLng getPosition() {
        return new LatLng(impl.getPosition());
    }

    public void setPosition(LatLng position) {
        impl.setPosition(position.getImpl());
    }
}
