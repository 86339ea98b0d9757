// Stand-in for the map renderer's SymbolLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplSymbolLayer extends ImplLayer {
    public ImplSymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
