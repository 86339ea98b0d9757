/*
 * Chainable builder that writes position and title into one ImplMarkerOptions. getImpl hands out
 * that same object, so later setter calls still change it.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplMarkerOptions;

/**
 * 点标记参数
 */
public class MarkerOptions {
    private final ImplMarkerOptions impl = new ImplMarkerOptions();

    public MarkerOptions position(LatLng position) {
        impl.position = position.getImpl();
        return this;
    }

    public MarkerOptions title(String title) {
        impl.title = title;
        return this;
    }

    public ImplMarkerOptions getImpl() {
        return impl;
    }
}
