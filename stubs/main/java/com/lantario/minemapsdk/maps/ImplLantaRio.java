// Stand-in for the map renderer's map: holds camera, style, annotations and listeners; loads a style by name only, draws nothing.
package com.lantario.minemapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.lantario.geojson.Feature;
import com.lantario.geojson.Geometry;
import com.lantario.geojson.LineString;
import com.lantario.geojson.Point;
import com.lantario.geojson.Polygon;
import com.lantario.minemapsdk.annotations.ImplAnnotation;
import com.lantario.minemapsdk.annotations.ImplBaseMarkerOptions;
import com.lantario.minemapsdk.annotations.ImplMarker;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;
import com.lantario.minemapsdk.annotations.ImplPolyline;
import com.lantario.minemapsdk.annotations.ImplPolylineOptions;
import com.lantario.minemapsdk.camera.ImplCameraPosition;
import com.lantario.minemapsdk.camera.ImplCameraUpdate;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.geometry.ImplLatLngBounds;
import com.lantario.minemapsdk.style.ImplStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImplLantaRio {
    private final ImplMapView view;
    private final ImplUiSettings uiSettings;
    private final ImplProjection projection = new ImplProjection(this);
    private ImplStyle style;
    private ImplCameraPosition camera = new ImplCameraPosition(new ImplLatLng(0, 0, 0), 1, 0, 0);
    private double minZoom = 0, maxZoom = 22;
    private ImplLatLngBounds cameraBounds;
    private int[] padding = new int[4];
    private boolean debug, wmts, fillWater, repaint;
    private int odevity = 1, odevityForTraffic = 1;
    private String trafficLayers;
    private List<ImplLatLng> trafficArea;
    private double[] trafficBounds;
    private TrafficTimeCallback trafficTimeCallback;
    private long rippleInterval, rippleDuration;
    private long lastAnnotationId;
    private final Map<Long, ImplAnnotation> annotations = new LinkedHashMap<>();
    private final List<ImplMarker> selected = new ArrayList<>();
    private boolean multipleInfoWindows;
    private InfoWindowAdapter infoWindowAdapter;
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnCameraMoveCanceledListener> cancelListeners = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> startedListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new ArrayList<>();
    private final List<OnCameraMoveEndedListener> endedListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private OnScaleChangedListener scaleListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private OnRippleCircleFinishListener rippleListener;

    ImplLantaRio(ImplMapView view) {
        this.view = view;
        uiSettings = new ImplUiSettings(view);
    }

    public Context getContext() { return view.getContext(); }
    public ImplUiSettings getImplUiSettings() { return uiSettings; }
    public ImplProjection getImplProjection() { return projection; }
    public ImplStyle getImplStyle() { return style; }
    public boolean isStyleLoaded() { return style != null; }
    public float getHeight() { return view.getHeight(); }
    public float getWidth() { return view.getWidth(); }

    // ---- style

    public void setStyleUrl(String url) {
        setStyleUrl(url, null);
    }

    public void setStyleUrl(String url, OnStyleLoadedListener listener) {
        loadStyle(new ImplStyle(url, null), listener);
    }

    public void setStyleJson(String json) {
        loadStyle(new ImplStyle(null, json), null);
    }

    private void loadStyle(ImplStyle newStyle, OnStyleLoadedListener listener) {
        style = newStyle;
        for (ImplMapView.OnDidFinishLoadingStyleListener l : new ArrayList<>(view.styleListeners)) {
            l.onDidFinishLoadingStyle();
        }
        if (listener != null) {
            listener.onStyleLoaded(style.getUrl());
        }
    }

    public void getStyle(OnStyleLoadedListener listener) {
        if (style != null) {
            listener.onStyleLoaded(style.getUrl());
        }
    }

    public String getStyleUrl() { return style == null ? null : style.getUrl(); }
    public String getStyleJson() { return style == null ? null : style.getJson(); }
    public void setRepaint(boolean repaint) { this.repaint = repaint; }
    public boolean isDebugActive() { return debug; }
    public void setDebugActive(boolean debug) { this.debug = debug; }
    public void setWmtsEnabled(boolean enabled) { wmts = enabled; }
    public boolean getWmtsEnabled() { return wmts; }
    public void setFillWaterEnabled(boolean enabled) { fillWater = enabled; }
    public boolean getFillWaterEnabled() { return fillWater; }
    public void setOdevity(int type) { odevity = type; }
    public int getOdevity() { return odevity; }
    public void setOdevityForTraffic(int type) { odevityForTraffic = type; }
    public int getOdevityForTraffic() { return odevityForTraffic; }

    // ---- traffic and cache (no tiles are fetched)

    public void upDataTraffic(String sourceLayers) { trafficLayers = sourceLayers; }

    public void setBoundsTraffic(double westLon, double southLat, double eastLon, double northLat) {
        trafficBounds = new double[]{westLon, southLat, eastLon, northLat};
    }

    public void setAreaTraffic(List<ImplLatLng> area) { trafficArea = area; }
    public void setTrafficTimeChangeListener(TrafficTimeCallback callback) { trafficTimeCallback = callback; }
    public void cacheUPdate() { }
    public void setRippleCircleRefreshInterval(long interval) { rippleInterval = interval; }
    public void setRippleCircleDuration(long duration) { rippleDuration = duration; }

    // ---- camera

    public void setMinZoomPreference(double zoom) { minZoom = zoom; }
    public double getMinZoomLevel() { return minZoom; }
    public void setMaxZoomPreference(double zoom) { maxZoom = zoom; }
    public double getMaxZoomLevel() { return maxZoom; }
    public ImplCameraPosition getCameraPosition() { return camera; }

    public void setCameraPosition(ImplCameraPosition position) {
        moveTo(position, null);
    }

    public void setLatLng(ImplLatLng target) {
        moveTo(new ImplCameraPosition(target, camera.zoom, camera.tilt, camera.bearing), null);
    }

    public void setZoom(double zoom) {
        moveTo(new ImplCameraPosition(camera.target, zoom, camera.tilt, camera.bearing), null);
    }

    public void setTilt(double tilt) {
        moveTo(new ImplCameraPosition(camera.target, camera.zoom, tilt, camera.bearing), null);
    }

    public void setBearing(double bearing) {
        moveTo(new ImplCameraPosition(camera.target, camera.zoom, camera.tilt, bearing), null);
    }

    public void resetNorth() { setBearing(0); }
    public void cancelTransitions() { }
    public void moveCamera(ImplCameraUpdate update) { moveTo(update.position, null); }
    public void easeCamera(ImplCameraUpdate update) { moveTo(update.position, null); }
    public void easeCamera(ImplCameraUpdate update, int duration) { moveTo(update.position, null); }
    public void easeCamera(ImplCameraUpdate update, int duration, boolean animated) { moveTo(update.position, null); }
    public void animateCamera(ImplCameraUpdate update) { moveTo(update.position, null); }
    public void animateCamera(ImplCameraUpdate update, int duration) { moveTo(update.position, null); }

    public void animateCamera(ImplCameraUpdate update, int duration, CancelableCallback callback) {
        moveTo(update.position, callback);
    }

    /** The camera jumps to the position (zoom kept in range, target in the bounds) and the listeners run in order. */
    private void moveTo(ImplCameraPosition position, CancelableCallback callback) {
        ImplLatLng target = position.target;
        if (cameraBounds != null) {
            target = new ImplLatLng(Math.max(cameraBounds.latSouth, Math.min(cameraBounds.latNorth, target.getLatitude())),
                    Math.max(cameraBounds.lonWest, Math.min(cameraBounds.lonEast, target.getLongitude())), target.getAltitude());
        }
        double zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        for (OnCameraMoveStartedListener l : new ArrayList<>(startedListeners)) l.onCameraMoveStarted(3);
        camera = new ImplCameraPosition(target, zoom, position.tilt, position.bearing);
        for (OnCameraMoveListener l : new ArrayList<>(moveListeners)) l.onCameraMove();
        for (OnCameraMoveEndedListener l : new ArrayList<>(endedListeners)) l.onCameraMoveEnded(3);
        if (callback != null) callback.onFinish();
        for (OnCameraIdleListener l : new ArrayList<>(idleListeners)) l.onCameraIdle();
    }

    public void setLatLngBoundsForCameraTarget(ImplLatLngBounds bounds) { cameraBounds = bounds; }

    public ImplCameraPosition getCameraForLatLngBounds(ImplLatLngBounds bounds, int[] edgePadding) {
        int[] p = edgePadding == null ? new int[4] : edgePadding;
        return fit(bounds.latNorth, bounds.lonEast, bounds.latSouth, bounds.lonWest,
                getWidth() - p[0] - p[2], getHeight() - p[1] - p[3], minZoom, maxZoom);
    }

    public ImplCameraPosition getCameraForGeometry(Geometry geometry, double minZoomLevel, double maxZoomLevel) {
        List<Point> points = new ArrayList<>();
        if (geometry instanceof Point) {
            points.add((Point) geometry);
        } else if (geometry instanceof LineString) {
            points.addAll(((LineString) geometry).coordinates());
        } else if (geometry instanceof Polygon) {
            for (List<Point> ring : ((Polygon) geometry).coordinates()) points.addAll(ring);
        }
        double n = -90, s = 90, e = -180, w = 180;
        for (Point pt : points) {
            n = Math.max(n, pt.latitude());
            s = Math.min(s, pt.latitude());
            e = Math.max(e, pt.longitude());
            w = Math.min(w, pt.longitude());
        }
        return fit(n, e, s, w, getWidth(), getHeight(), minZoomLevel, maxZoomLevel);
    }

    /** Centre of the box, at the largest zoom (within range) at which the box fits width x height pixels. */
    private ImplCameraPosition fit(double n, double e, double s, double w, float width, float height,
                                   double min, double max) {
        double north = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(n) / 2));
        double south = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(s) / 2));
        double dx = (e - w) / 360, dy = (north - south) / (2 * Math.PI);
        double zoom = max;
        if (dx > 0 || dy > 0) {
            zoom = Math.min(Math.log(width / ImplProjection.TILE_SIZE / Math.max(dx, 1e-12)),
                    Math.log(height / ImplProjection.TILE_SIZE / Math.max(dy, 1e-12))) / Math.log(2);
        }
        zoom = Math.max(min, Math.min(max, zoom));
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((north + south) / 2)) - Math.PI / 2);
        return new ImplCameraPosition(new ImplLatLng(lat, (e + w) / 2, 0), zoom, 0, 0);
    }

    public void setPadding(int left, int top, int right, int bottom) { padding = new int[]{left, top, right, bottom}; }
    public int[] getPadding() { return padding; }

    // ---- measurement

    /** Great-circle distance in meters. */
    public double distanceWithStartPoint(ImplLatLng start, ImplLatLng end) {
        double lat1 = Math.toRadians(start.getLatitude()), lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * ImplProjection.EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    /** Area in square meters of the ring, on the sphere. */
    public float polygonAreaWithCoordinates(ImplLatLng[] ring) {
        double sum = 0;
        for (int i = 0; i < ring.length; i++) {
            ImplLatLng a = ring[i], b = ring[(i + 1) % ring.length];
            sum += Math.toRadians(b.getLongitude() - a.getLongitude())
                    * (2 + Math.sin(Math.toRadians(a.getLatitude())) + Math.sin(Math.toRadians(b.getLatitude())));
        }
        return (float) Math.abs(sum * ImplProjection.EARTH_RADIUS * ImplProjection.EARTH_RADIUS / 2);
    }

    // ---- annotations

    private <A extends ImplAnnotation> A add(A annotation) {
        annotation.setId(++lastAnnotationId);
        annotations.put(annotation.getId(), annotation);
        return annotation;
    }

    private <A extends ImplAnnotation> List<A> all(Class<A> type) {
        List<A> result = new ArrayList<>();
        for (ImplAnnotation a : annotations.values()) {
            if (type.isInstance(a)) result.add(type.cast(a));
        }
        return result;
    }

    public ImplMarker addMarker(ImplBaseMarkerOptions options) { return add(new ImplMarker(options)); }

    public List<ImplMarker> addMarkers(List<? extends ImplBaseMarkerOptions> options) {
        List<ImplMarker> result = new ArrayList<>();
        for (ImplBaseMarkerOptions o : options) result.add(addMarker(o));
        return result;
    }

    public List<ImplMarker> getMarkers() { return all(ImplMarker.class); }

    public void selectMarker(ImplMarker marker) {
        if (!multipleInfoWindows) selected.clear();
        if (!selected.contains(marker)) selected.add(marker);
    }

    public void deselectMarkers() { selected.clear(); }
    public void deselectMarker(ImplMarker marker) { selected.remove(marker); }
    public List<ImplMarker> getSelectedMarkers() { return new ArrayList<>(selected); }
    public void updateMarker(ImplMarker marker) { annotations.put(marker.getId(), marker); }
    public ImplAnnotation getAnnotation(long id) { return annotations.get(id); }

    public void removeAnnotation(long id) {
        selected.remove(annotations.remove(id));
    }

    public void removeAnnotation(ImplAnnotation annotation) { removeAnnotation(annotation.getId()); }

    public void removeAnnotations() {
        annotations.clear();
        selected.clear();
    }

    public void setAllowConcurrentMultipleOpenInfoWindows(boolean allow) { multipleInfoWindows = allow; }
    public ImplPolyline addPolyline(ImplPolylineOptions options) { return add(new ImplPolyline(options)); }

    public List<ImplPolyline> addPolylines(List<ImplPolylineOptions> options) {
        List<ImplPolyline> result = new ArrayList<>();
        for (ImplPolylineOptions o : options) result.add(addPolyline(o));
        return result;
    }

    public void updatePolyline(ImplPolyline polyline) { annotations.put(polyline.getId(), polyline); }
    public ImplPolygon addPolygon(ImplPolygonOptions options) { return add(new ImplPolygon(options)); }

    public List<ImplPolygon> addPolygons(List<ImplPolygonOptions> options) {
        List<ImplPolygon> result = new ArrayList<>();
        for (ImplPolygonOptions o : options) result.add(addPolygon(o));
        return result;
    }

    public void updatePolygon(ImplPolygon polygon) { annotations.put(polygon.getId(), polygon); }
    public void removePolygon(ImplPolygon polygon) { removeAnnotation(polygon); }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    // ---- listeners

    public void addOnCameraIdleListener(OnCameraIdleListener l) { idleListeners.add(l); }
    public void removeOnCameraIdleListener(OnCameraIdleListener l) { idleListeners.remove(l); }
    public void addOnCameraMoveCancelListener(OnCameraMoveCanceledListener l) { cancelListeners.add(l); }
    public void removeOnCameraMoveCancelListener(OnCameraMoveCanceledListener l) { cancelListeners.remove(l); }
    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { startedListeners.add(l); }
    public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { startedListeners.remove(l); }
    public void addOnCameraMoveListener(OnCameraMoveListener l) { moveListeners.add(l); }
    public void removeOnCameraMoveListener(OnCameraMoveListener l) { moveListeners.remove(l); }
    public void addOnCameraMoveEndedListener(OnCameraMoveEndedListener l) { endedListeners.add(l); }
    public void removeOnCameraMoveEndedListener(OnCameraMoveEndedListener l) { endedListeners.remove(l); }
    public void setOnScaleChangedListener(OnScaleChangedListener l) { scaleListener = l; }
    public void addOnMapClickListener(OnMapClickListener l) { if (!clickListeners.contains(l)) clickListeners.add(l); }
    public void removeOnMapClickListener(OnMapClickListener l) { clickListeners.remove(l); }
    public void addOnMapLongClickListener(OnMapLongClickListener l) { if (!longClickListeners.contains(l)) longClickListeners.add(l); }
    public void removeOnMapLongClickListener(OnMapLongClickListener l) { longClickListeners.remove(l); }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnPolygonClickListener(OnPolygonClickListener l) { polygonClickListener = l; }
    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) { infoWindowLongClickListener = l; }
    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener l) { infoWindowCloseListener = l; }
    public void setOnRippleCircleFinishListener(OnRippleCircleFinishListener l) { rippleListener = l; }

    /** Nothing is drawn, so the snapshot is a blank bitmap of the view's size. */
    public void snapshot(SnapshotReadyCallback callback) {
        callback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888));
    }

    /** Nothing is rendered, so no feature is found. */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) { return Collections.emptyList(); }

    public List<Feature> queryRenderedFeatures(RectF rect, String... layerIds) { return Collections.emptyList(); }

    public interface InfoWindowAdapter { View getInfoWindow(ImplMarker marker); }
    public interface OnMapClickListener { boolean onMapClick(ImplLatLng point); }
    public interface OnMapLongClickListener { boolean onMapLongClick(ImplLatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(ImplMarker marker); }
    public interface OnPolygonClickListener { void onPolygonClick(ImplPolygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(ImplPolyline polyline); }
    public interface OnInfoWindowClickListener { boolean onInfoWindowClick(ImplMarker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(ImplMarker marker); }
    public interface OnInfoWindowCloseListener { void onInfoWindowClose(ImplMarker marker); }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnScaleChangedListener { void onScaleChanged(int scale); }

    public interface OnCompassAnimationListener {
        void onCompassAnimation();

        void onCompassAnimationFinished();
    }

    public interface OnCameraMoveEndedListener { void onCameraMoveEnded(int reason); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener { void onCameraMoveStarted(int reason); }
    public interface OnStyleLoadedListener { void onStyleLoaded(String url); }
    public interface OnRippleCircleFinishListener { void OnRippleCircleFinish(); }
    public interface SnapshotReadyCallback { void onSnapshotReady(Bitmap bitmap); }
    public interface TrafficTimeCallback { }
}
