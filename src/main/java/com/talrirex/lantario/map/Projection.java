/*
 * Converts between geographic coordinates, projected meters and screen points. It unwraps this
 * package's LatLng and ProjectedMeters, calls the SDK projection, and wraps the results again. The
 * constructor is package-private, so only code in this package creates one.
 */
package com.talrirex.lantario.map;

import android.graphics.PointF;

import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.ProjectedMeters;
import com.lantario.minemapsdk.maps.ImplProjection;

public class Projection {
    private ImplProjection impl;

    Projection(ImplProjection impl) {
        this.impl = impl;
    }

    public ProjectedMeters getProjectedMetersForLatLng(LatLng latLng) {
        return new ProjectedMeters(impl.getProjectedMetersForLatLng(latLng.getImpl()));
    }

    public LatLng getLatLngForProjectedMeters(ProjectedMeters projectedMeters) {
        return new LatLng(impl.getLatLngForProjectedMeters(projectedMeters.getImpl()));
    }

    public double getMetersPerPixelAtLatitude(double d) {
        return impl.getMetersPerPixelAtLatitude(d);
    }

    /**
     * Only the two screen conversions check for null, returning null without calling the SDK.
     */
    public LatLng fromScreenLocation(PointF pointF) {
        return pointF == null ? null : new LatLng(impl.fromScreenLocation(pointF));
    }

    public PointF toScreenLocation(LatLng latLng) {
        return latLng == null ? null : impl.toScreenLocation(latLng.getImpl());
    }
}
