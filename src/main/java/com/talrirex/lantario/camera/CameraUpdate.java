/*
 * Wraps a target CameraPosition and can only be created through newCameraPosition.
 * getImplCameraUpdate turns it into the engine's ImplCameraUpdate.
 */
package com.talrirex.lantario.camera;

import com.lantario.minemapsdk.camera.ImplCameraUpdate;

/**
 * 相机移动的目标位置
 */
public class CameraUpdate {
    private final CameraPosition position;

    private CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }

    /**
     * Builds fresh engine objects from the stored position on each call.
     */
    public ImplCameraUpdate getImplCameraUpdate() {
        return new ImplCameraUpdate(position.getImpl());
    }
}
