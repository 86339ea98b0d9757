// Stand-in for the map renderer's CircleLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplCircleLayer extends ImplLayer {
    public ImplCircleLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
