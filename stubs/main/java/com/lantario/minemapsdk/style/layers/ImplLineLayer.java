// Stand-in for the map renderer's LineLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplLineLayer extends ImplLayer {
    public ImplLineLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
