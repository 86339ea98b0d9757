// Stand-in for the map renderer's polyline: holds its options, draws nothing.
package com.lantario.minemapsdk.annotations;

public class ImplPolyline extends ImplAnnotation {
    private final ImplPolylineOptions options;

    public ImplPolyline(ImplPolylineOptions options) {
        this.options = options;
    }

    public ImplPolylineOptions getOptions() {
        return options;
    }
}
