// Stand-in for the map renderer's camera position value.
package com.lantario.minemapsdk.camera;

import com.lantario.minemapsdk.geometry.ImplLatLng;

public class ImplCameraPosition {
    public final ImplLatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public ImplCameraPosition(ImplLatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
