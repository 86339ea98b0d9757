// Stand-in for the map renderer's HistogramLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplHistogramLayer extends ImplLayer {
    public ImplHistogramLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
