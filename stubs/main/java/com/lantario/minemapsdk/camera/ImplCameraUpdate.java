// Stand-in for the map renderer's camera update: the position the camera moves to.
package com.lantario.minemapsdk.camera;

public class ImplCameraUpdate {
    public final ImplCameraPosition position;

    public ImplCameraUpdate(ImplCameraPosition position) {
        this.position = position;
    }
}
