// Stand-in for the map renderer's projection: plain spherical mercator around the camera target (no bearing or tilt).
package com.lantario.minemapsdk.maps;

import android.graphics.PointF;

import com.lantario.minemapsdk.camera.ImplCameraPosition;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.geometry.ImplProjectedMeters;

public class ImplProjection {
    static final double EARTH_RADIUS = 6378137;
    static final double TILE_SIZE = 512;
    private final ImplLantaRio map;

    ImplProjection(ImplLantaRio map) {
        this.map = map;
    }

    public ImplProjectedMeters getProjectedMetersForLatLng(ImplLatLng latLng) {
        double lat = Math.toRadians(latLng.getLatitude());
        return new ImplProjectedMeters(EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + lat / 2)),
                EARTH_RADIUS * Math.toRadians(latLng.getLongitude()));
    }

    public ImplLatLng getLatLngForProjectedMeters(ImplProjectedMeters meters) {
        double lat = 2 * Math.atan(Math.exp(meters.northing / EARTH_RADIUS)) - Math.PI / 2;
        return new ImplLatLng(Math.toDegrees(lat), Math.toDegrees(meters.easting / EARTH_RADIUS), 0);
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / worldSize();
    }

    public ImplLatLng fromScreenLocation(PointF point) {
        ImplLatLng target = map.getCameraPosition().target;
        double x = worldX(target.getLongitude()) + point.x - map.getWidth() / 2;
        double y = worldY(target.getLatitude()) + point.y - map.getHeight() / 2;
        double lng = x / worldSize() * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        return new ImplLatLng(lat, lng, 0);
    }

    public PointF toScreenLocation(ImplLatLng latLng) {
        ImplLatLng target = map.getCameraPosition().target;
        return new PointF((float) (worldX(latLng.getLongitude()) - worldX(target.getLongitude()) + map.getWidth() / 2),
                (float) (worldY(latLng.getLatitude()) - worldY(target.getLatitude()) + map.getHeight() / 2));
    }

    private double worldSize() {
        ImplCameraPosition camera = map.getCameraPosition();
        return TILE_SIZE * Math.pow(2, camera.zoom);
    }

    private double worldX(double lng) {
        return (lng + 180) / 360 * worldSize();
    }

    private double worldY(double lat) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * worldSize();
    }
}
