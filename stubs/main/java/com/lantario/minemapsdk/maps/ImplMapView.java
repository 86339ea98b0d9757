// Stand-in for the map renderer's view: an empty FrameLayout that hands over its map at once and draws nothing.
package com.lantario.minemapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ImplMapView extends FrameLayout {
    private final ImplLantaRio map = new ImplLantaRio(this);
    final List<OnDidFinishLoadingStyleListener> styleListeners = new ArrayList<>();
    private final List<OnDidFinishRouteAnimationListener> routeAnimationListeners = new ArrayList<>();
    private final List<OnDidFinishRenderingFrameListener> frameListeners = new ArrayList<>();
    private final List<OnDidFinishRenderingMapListener> mapListeners = new ArrayList<>();

    public ImplMapView(Context context) {
        super(context);
    }

    public ImplMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImplMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImplMapView(Context context, ImplLantaRioOptions options) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void getMapAsync(ImplOnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void addOnDidFinishRouteAnimationListener(OnDidFinishRouteAnimationListener listener) {
        routeAnimationListeners.add(listener);
    }

    public void addOnDidFinishRenderingFrameListener(OnDidFinishRenderingFrameListener listener) {
        frameListeners.add(listener);
    }

    public void addOnDidFinishRenderingMapListener(OnDidFinishRenderingMapListener listener) {
        mapListeners.add(listener);
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    public interface OnDidFinishRouteAnimationListener {
        void onDidFinishRouteAnimationListener(String id);
    }

    public interface OnDidFinishRenderingMapListener {
        void onDidFinishRenderingMap(boolean fully);
    }

    public interface OnDidFinishRenderingFrameListener {
        void onDidFinishRenderingFrame(boolean fully);
    }
}
