// Stand-in for the map renderer's HeatmapLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplHeatmapLayer extends ImplLayer {
    public ImplHeatmapLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
