// Stand-in for the map renderer's FillExtrusionLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplFillExtrusionLayer extends ImplLayer {
    public ImplFillExtrusionLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
