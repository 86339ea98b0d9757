// Stand-in for the map renderer's polyline options.
package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

public class ImplPolylineOptions {
    public final List<ImplLatLng> points = new ArrayList<>();
    public int color;
    public float width;
}
