/*
 * Exercises the map facade on Robolectric. A MapView hands over the map object through its render
 * callback, a style URL is set, and assertions then read the renderer's ImplStyle to see which
 * layers, sources and GeoJSON features each call produced. Annotations are checked through getImpl
 * and the circle through its ring's geometry. Each function layer is checked by adding options
 * holding one item, reading a feature property, and removing the layer so that neither its layer
 * id nor its source id remains. Removal must also take companion layers such as the cluster, line
 * and ripple ones.
 */
package com.talrirex.lantario.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.lantario.geojson.Feature;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.style.ImplStyle;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonOptions;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;
import com.lantario.minemapsdk.style.sources.ImplRasterSource;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.base.FunctionProperty;
import com.talrirex.lantario.camera.CameraPosition;
import com.talrirex.lantario.camera.CameraUpdate;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;
import com.talrirex.lantario.overlay.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The map facade over the renderer stand-in: camera, annotations, circle ring, function layers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LantaRioTest {
    /**
     * B sets the north edge and C the south and east edges, so bounds over all three span
     * latitudes 29.52 to 29.60 and longitudes 106.55 to 106.62.
     */
    private static final LatLng A = new LatLng(29.56, 106.55), B = new LatLng(29.60, 106.60), C = new LatLng(29.52, 106.62);
    private LantaRio map;
    private ImplStyle style;

    @Before
    public void ready() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        // map is used on the next line, so setup relies on this callback being called during
        // addMapRenderCallback.
        view.addMapRenderCallback(lantaRio -> map = lantaRio);
        map.setStyleUrl("style://base");
        // Every test inspects the rendered layers and sources through this style, read after the
        // style URL is set.
        style = map.getImpl().getImplStyle();
    }

    private List<Feature> features(String sourceId) {
        // Casts to a GeoJSON source, so only use this with ids of feature layers, not the raster
        // one.
        return ((ImplGeoJsonSource) style.getSource(sourceId)).getGeoJson().features();
    }

    @Test
    public void styleLoadAddsClusterIconsAndCameraMoves() {
        // Loading the style registers the cluster icons, so they exist before any cluster layer is
        // added.
        assertNotNull(map.getImage(FunctionProperty.CLUSTER_ICON1));
        assertNotNull(map.getImage(FunctionProperty.CLUSTER_ICON3));
        final int[] idle = {0};
        map.addOnCameraIdleListener(() -> idle[0]++);
        map.moveCamera(CameraUpdate.newCameraPosition(new CameraPosition(A, 12, 0, 30)));
        CameraPosition camera = map.getCameraPosition();
        assertEquals(29.56, camera.getTarget().getLatitude(), 1e-9);
        assertEquals(12, camera.getZoom(), 1e-9);
        // moveCamera fires the idle listener exactly once, before it returns.
        assertEquals(1, idle[0]);
    }

    @Test
    public void markersPolylinesPolygons() {
        Marker marker = map.addMarker(new MarkerOptions().position(A).title("a"));
        assertEquals(106.55, map.getMarkers().get(0).getPosition().getLongitude(), 1e-9);
        map.removeMarker(marker);
        assertTrue(map.getMarkers().isEmpty());

        Polyline line = map.addPolyline(new PolylineOptions().add(A, B).color(Color.RED));
        Polygon polygon = map.addPolygon(new PolygonOptions().add(A, B, C));
        assertEquals(2, line.getPoints().size());
        assertEquals(3, polygon.getPoints().size());
        map.removePolyline(line);
        map.removePolygon(polygon);
        // Removed annotations are gone from the underlying map when looked up by id.
        assertNull(map.getImpl().getAnnotation(line.getId()));
        assertNull(map.getImpl().getAnnotation(polygon.getId()));
    }

    @Test
    public void circleRingLiesAtTheRadius() {
        Circle circle = map.addCircle(new CircleOptions().center(A).radius(1000));
        List<ImplLatLng> ring = ((com.lantario.minemapsdk.annotations.ImplPolygon) circle.getImpl()).getOptions().points;
        // With index 16 at bearing 90 the step is 90/16 = 5.625 degrees. The 65 points therefore
        // run from bearing 0 to 360, ending where they began.
        assertEquals(65, ring.size());
        for (ImplLatLng p : ring) {
            // Every ring point must be within 1 cm of 1000 m from the centre.
            assertEquals(1000, haversine(A.getLatitude(), A.getLongitude(), p.getLatitude(), p.getLongitude()), 0.01);
        }
        assertEquals(A.getLongitude(), ring.get(0).getLongitude(), 1e-9); // bearing 0: due north
        assertTrue(ring.get(16).getLongitude() > A.getLongitude());      // bearing 90: east
        map.removeCircle(circle);
        assertNull(map.getImpl().getAnnotation(circle.getImpl().getId()));
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        // Great-circle distance in metres on a sphere of radius 6371008.8 m. A ring built on a
        // 6378137 m sphere would measure about 1000 * 7128 / 6378137 ≈ 1.1 m off, well past the
        // 0.01 tolerance.
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    @Test
    public void boundsIncludePointsAndFitTheCamera() {
        LatLngBounds bounds = new LatLngBounds.Builder().include(A).include(B).include(C).build();
        assertEquals(29.60, bounds.getLatNorth(), 1e-9);
        assertEquals(29.52, bounds.getLatSouth(), 1e-9);
        assertEquals(106.62, bounds.getLonEast(), 1e-9);
        assertEquals(106.55, bounds.getLonWest(), 1e-9);
        // The fitted camera is centred on the middle longitude, (106.55 + 106.62) / 2 = 106.585,
        // here with a zero-filled int[4].
        assertEquals(106.585, map.getCameraForLatLngBounds(bounds, new int[4]).getTarget().getLongitude(), 1e-9);
    }

    @Test
    public void fillLayerAddUpdateRemove() {
        FillLayerOptions options = new FillLayerOptions("fill");
        options.add(new FillLayerOptions.FillItem(Arrays.asList(A, B, C), Color.BLUE, 0.5f));
        FillLayer layer = map.addLayer(options);
        Feature feature = features("fill").get(0);
        // Each item's colour is written to its feature as property_color.
        assertEquals(Color.BLUE, feature.getProperty("property_color"));
        // the ring is closed
        assertEquals(4, ((com.lantario.geojson.Polygon) feature.geometry()).coordinates().get(0).size());
        assertNull("an id in use is refused", map.addLayer(new FillLayerOptions("fill")));

        layer.add(new FillLayerOptions.FillItem(Arrays.asList(B, C, A), Color.RED, 1f));
        // add only collects the item; the source keeps its one feature until update rewrites it
        // with both.
        assertEquals(1, features("fill").size());
        layer.update();
        assertEquals(2, features("fill").size());
        layer.setVisible(FunctionOptions.NONE);
        // setVisible writes the visibility property of the style layer.
        assertEquals("none", style.getLayer("fill").getProperty("visibility"));

        map.removeLayer(layer);
        assertFalse(map.checkLayerId("fill"));
        assertFalse(map.checkSourceId("fill"));
        // The layer and its source share the id, and removeLayer drops both.
        assertFalse(layer.isLayerExist());
    }

    @Test
    public void eachFunctionLayerAddsItsLayerAndFeatures() {
        LatLng[] line = {A, B};
        check(map.addLayer(withItem(new BuildingLayerOptions("building"),
                new BuildingLayerOptions.BuildingItem(Arrays.asList(A, B, C), Color.GRAY, 30, 0))), "property_height", 30f);
        check(map.addLayer(withItem(new HistogramLayerOptions("histogram"),
                new HistogramLayerOptions.HistogramItem(A, Color.GREEN, 80, 20))), "property_radius", 20f);
        check(map.addLayer(withItem(new HeatmapLayerOptions("heat"),
                new HeatmapLayerOptions.HeatmapItem(A, 3))), "property_mag", 3f);
        check(map.addLayer(withItem(new MarkerLayerOptions("poi"),
                new MarkerLayerOptions.MarkerItem(A, "pin", "Home"))), "name", "Home");
        check(map.addLayer(withItem(new PolyLineLayerOptions("road"),
                new PolyLineLayerOptions.PolyLineItem(Arrays.asList(line), Color.RED, 4))), "property_line_width", 4f);
        check(map.addLayer(withItem(new NavigationOptions("route"),
                new PolyLineLayerOptions.PolyLineItem(Arrays.asList(line), Color.BLUE, 6))), "property_line_color", Color.BLUE);
        check(map.addLayer(withItem(new MultiPointOptions("dots"),
                new MultiPointOptions.MultiPointItem(B, Color.YELLOW, 5, 1))), "property_radius", 5f);

        ImageLayer image = map.addLayer(new ImageOptions("tiles", "http://tiles.example/{z}/{x}/{y}.png"));
        // The raster source for an image layer gets a tile size of 256.
        assertEquals(256, ((ImplRasterSource) style.getSource("tiles")).tileSize);
        map.removeLayer(image);
        assertFalse(map.checkSourceId("tiles"));
    }

    /**
     * Adds one item and returns the same options object with its own type, so addLayer returns the
     * matching layer type.
     */
    private static <T, O extends FunctionOptions<T>> O withItem(O options, T item) {
        options.add(item);
        return options;
    }

    private void check(FunctionLayer<?> layer, String key, Object value) {
        String id = layer.getID();
        // The layer id is the assertion message, so a failure names the layer.
        assertEquals(id, value, features(id).get(0).getProperty(key));
        map.removeLayer(layer);
        assertFalse(id, map.checkLayerId(id) || map.checkSourceId(id));
    }

    @Test
    public void clusterLayerTakesItsSettingsAndCompanionLayer() {
        ClusterLayerOptions options = new ClusterLayerOptions("shops");
        options.setClusterRadius(80);
        options.add(new MarkerLayerOptions.MarkerItem(A, "shop", "a"));
        ClusterLayer layer = map.addLayer(options);
        ImplGeoJsonOptions source = ((ImplGeoJsonSource) style.getSource("shops")).getOptions();
        assertTrue(source.cluster);
        assertEquals(80, source.clusterRadius);
        // A max zoom of 14 applies although only the radius was set.
        assertEquals(14, source.clusterMaxZoom);
        // A clustered layer adds a companion layer named id plus _cluster, and removing the main
        // layer removes the companion too.
        assertTrue(map.checkLayerId("shops_cluster"));
        map.removeLayer(layer);
        assertFalse(map.checkLayerId("shops_cluster") || map.checkLayerId("shops"));

        ClusterLayerOptions plain = new ClusterLayerOptions("plain");
        plain.setIsCluster(false);
        map.addLayer(plain);
        // With clustering off, no companion layer is added.
        assertFalse(map.checkLayerId("plain_cluster"));
    }

    @Test
    public void airlineAndRippleLayersBringTheirCompanions() {
        AirlineOptions airline = new AirlineOptions("flights");
        airline.add(new PolyLineLayerOptions.PolyLineItem(Arrays.asList(A, C), Color.CYAN, 2));
        AirlineLayer flights = map.addLayer(airline);
        ImplLayer track = style.getLayer("flights_line");
        // The track layer named id plus _line sits directly before the main layer in the style's
        // layer list.
        assertEquals(style.getLayers().indexOf(track) + 1, style.getLayers().indexOf(style.getLayer("flights")));
        map.removeLayer(flights);
        assertFalse(map.checkLayerId("flights_line"));

        RippleCircleOptions ripple = new RippleCircleOptions("alarm", "ripple_");
        RippleCircleOptions.RippleCircleItem item = new RippleCircleOptions.RippleCircleItem();
        item.setCenter(B);
        item.setAlpha(1f);
        ripple.add(item);
        RippleCircleLayer layer = map.addLayer(ripple);
        // The layer id is the prefix followed by the given id.
        assertEquals("ripple_alarm", layer.getID());
        // With the item's alpha at 1, the second and third companion layers get 0.4 and 0.2.
        assertEquals(0.4f, (Float) features("ripple_alarm_second").get(0).getProperty("property_alpha"), 1e-6);
        assertEquals(0.2f, (Float) features("ripple_alarm_third").get(0).getProperty("property_alpha"), 1e-6);
        map.removeLayer(layer);
        // Both lists being empty shows this removal, and the airline removal above, left no layer
        // or source behind.
        assertTrue(style.getLayers().isEmpty());
        assertTrue(style.getSources().isEmpty());
    }
}
