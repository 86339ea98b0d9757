// Stand-in for the map renderer's AirlineLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplAirlineLayer extends ImplLayer {
    public ImplAirlineLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
