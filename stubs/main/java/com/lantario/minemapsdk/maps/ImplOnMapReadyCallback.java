// Stand-in for the map renderer's map-ready callback.
package com.lantario.minemapsdk.maps;

public interface ImplOnMapReadyCallback {
    void onMapReady(ImplLantaRio lantaRio);
}
