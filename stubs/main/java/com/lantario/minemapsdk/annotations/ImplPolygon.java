// Stand-in for the map renderer's polygon: holds its options, draws nothing.
package com.lantario.minemapsdk.annotations;

public class ImplPolygon extends ImplAnnotation {
    private final ImplPolygonOptions options;

    public ImplPolygon(ImplPolygonOptions options) {
        this.options = options;
    }

    public ImplPolygonOptions getOptions() {
        return options;
    }
}
