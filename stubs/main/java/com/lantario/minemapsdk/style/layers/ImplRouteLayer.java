// Stand-in for the map renderer's RouteLayer (holds, draws nothing).
package com.lantario.minemapsdk.style.layers;

public class ImplRouteLayer extends ImplLayer {
    public ImplRouteLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
