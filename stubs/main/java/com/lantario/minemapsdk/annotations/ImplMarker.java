// Stand-in for the map renderer's marker: holds its position and title, draws nothing.
package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

public class ImplMarker extends ImplAnnotation {
    private ImplLatLng position;
    private final String title;

    public ImplMarker(ImplBaseMarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public ImplLatLng getPosition() {
        return position;
    }

    public void setPosition(ImplLatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    /** No info window is drawn. */
    public void hideInfoWindow() {
    }
}
