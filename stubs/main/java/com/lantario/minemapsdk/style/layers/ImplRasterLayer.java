// Stand-in for the map renderer's RasterLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplRasterLayer extends ImplLayer {
    public ImplRasterLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
