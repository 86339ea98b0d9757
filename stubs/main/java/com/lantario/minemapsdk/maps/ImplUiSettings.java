// Stand-in for the map renderer's UI settings: holds the flags, draws no controls.
package com.lantario.minemapsdk.maps;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ImplUiSettings {
    private final View view;
    private boolean logo = true, attribution = true, compass = true, rotate = true, tilt = true,
            zoom = true, zoomControls, doubleTap = true, scroll = true;
    private Drawable compassImage;
    private final int[] compassMargins = new int[4];
    private int compassGravity;

    ImplUiSettings(View view) {
        this.view = view;
    }

    public void setLogoEnabled(boolean enabled) { logo = enabled; }
    public boolean isLogoEnabled() { return logo; }
    public void setAttributionEnabled(boolean enabled) { attribution = enabled; }
    public boolean isAttributionEnabled() { return attribution; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setTiltGesturesEnabled(boolean enabled) { tilt = enabled; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setDoubleTapGesturesEnabled(boolean enabled) { doubleTap = enabled; }
    public boolean isDoubleTapGesturesEnabled() { return doubleTap; }
    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setCompassImage(Drawable drawable) { compassImage = drawable; }
    public Drawable getCompassImage() { return compassImage; }

    public void setCompassMargins(int left, int top, int right, int bottom) {
        compassMargins[0] = left;
        compassMargins[1] = top;
        compassMargins[2] = right;
        compassMargins[3] = bottom;
    }

    public void setCompassGravity(int gravity) { compassGravity = gravity; }
    public float getHeight() { return view.getHeight(); }
    public float getWidth() { return view.getWidth(); }
}
