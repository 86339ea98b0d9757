/*
 * Forwards each UI and gesture setting to the SDK settings object and returns its answers
 * unchanged. It holds no state of its own beyond that object.
 */
package com.talrirex.lantario.map;

import android.graphics.drawable.Drawable;

import com.lantario.minemapsdk.maps.ImplUiSettings;

public class UiSettings {
    private ImplUiSettings impl;

    /**
     * Needs a non-null impl, since every method calls it directly.
     */
    public UiSettings(ImplUiSettings impl) {
        this.impl = impl;
    }

    public void setLogoEnabled(boolean enabled) {
        impl.setLogoEnabled(enabled);
    }

    public boolean isLogoEnabled() {
        return impl.isLogoEnabled();
    }

    public void setAttributionEnabled(boolean enabled) {
        impl.setAttributionEnabled(enabled);
    }

    public boolean isAttributionEnabled() {
        return impl.isAttributionEnabled();
    }

    public void setCompassEnabled(boolean enabled) {
        impl.setCompassEnabled(enabled);
    }

    public boolean isCompassEnabled() {
        return impl.isCompassEnabled();
    }

    public void setCompassImage(Drawable drawable) {
        impl.setCompassImage(drawable);
    }

    /**
     * The four values pass through in the order given, so their meaning and units are the SDK's.
     */
    public void setCompassMargins(int i, int i1, int i2, int i3) {
        impl.setCompassMargins(i, i1, i2, i3);
    }

    public Drawable getCompassImage() {
        return impl.getCompassImage();
    }

    public void setCompassGravity(int i) {
        impl.setCompassGravity(i);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        impl.setRotateGesturesEnabled(enabled);
    }

    public boolean isRotateGesturesEnabled() {
        return impl.isRotateGesturesEnabled();
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        impl.setTiltGesturesEnabled(enabled);
    }

    public boolean isTiltGesturesEnabled() {
        return impl.isTiltGesturesEnabled();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        impl.setZoomGesturesEnabled(enabled);
    }

    public boolean isZoomGesturesEnabled() {
        return impl.isZoomGesturesEnabled();
    }

    /**
     * This is separate from setZoomGesturesEnabled, and setAllGesturesEnabled does not change it.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        impl.setZoomControlsEnabled(enabled);
    }

    public boolean isZoomControlsEnabled() {
        return impl.isZoomControlsEnabled();
    }

    public void setDoubleTapGesturesEnabled(boolean enabled) {
        impl.setDoubleTapGesturesEnabled(enabled);
    }

    public boolean isDoubleTapGesturesEnabled() {
        return impl.isDoubleTapGesturesEnabled();
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        impl.setScrollGesturesEnabled(enabled);
    }

    public boolean isScrollGesturesEnabled() {
        return impl.isScrollGesturesEnabled();
    }

    /**
     * Toggles only the five gesture kinds, in this order: scroll, rotate, tilt, zoom and double
     * tap. Zoom controls, compass, logo and attribution stay as they were. No single getter
     * reports the combined state, so callers must check each gesture's own is method.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        setScrollGesturesEnabled(enabled);
        setRotateGesturesEnabled(enabled);
        setTiltGesturesEnabled(enabled);
        setZoomGesturesEnabled(enabled);
        setDoubleTapGesturesEnabled(enabled);
    }

    /**
     * Width and height come straight from the SDK as floats, without conversion.
     */
    public float getHeight() {
        return impl.getHeight();
    }

    public float getWidth() {
        return impl.getWidth();
    }
}
