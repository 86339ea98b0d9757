// Stand-in for the map renderer's FillLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplFillLayer extends ImplLayer {
    public ImplFillLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
