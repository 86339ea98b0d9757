/*
 * Immutable camera state (target, zoom, tilt and bearing) that converts both ways with the
 * engine's ImplCameraPosition: one constructor wraps an engine value, and getImpl builds a new
 * engine value on each call.
 */
package com.talrirex.lantario.camera;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.camera.ImplCameraPosition;

/**
 * 相机位置：中心点、缩放级别、倾斜角度、旋转角度
 */
public class CameraPosition {
    private final LatLng target;
    private final double zoom;
    private final double tilt;
    private final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public CameraPosition(ImplCameraPosition impl) {
        // Copies the engine target into a new LatLng, its altitude included.
        this(new LatLng(impl.target), impl.zoom, impl.tilt, impl.bearing);
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }

    public double getTilt() {
        return tilt;
    }

    public double getBearing() {
        return bearing;
    }

    public ImplCameraPosition getImpl() {
        // Builds a new engine object each time from the final fields, so changes made to it do not
        // reach this instance.
        return new ImplCameraPosition(target.getImpl(), zoom, tilt, bearing);
    }
}
