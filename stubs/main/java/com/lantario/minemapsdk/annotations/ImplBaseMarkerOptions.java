// Stand-in for the map renderer's marker options base.
package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

public abstract class ImplBaseMarkerOptions {
    public ImplLatLng position;
    public String title;
}
