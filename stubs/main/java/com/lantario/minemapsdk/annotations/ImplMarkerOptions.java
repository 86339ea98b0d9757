// Stand-in for the map renderer's marker options.
package com.lantario.minemapsdk.annotations;

public class ImplMarkerOptions extends ImplBaseMarkerOptions {
}
