// Stand-in for the map renderer's polygon options.
package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

public class ImplPolygonOptions {
    public final List<ImplLatLng> points = new ArrayList<>();
    public int fillColor;
    public int strokeColor;
}
