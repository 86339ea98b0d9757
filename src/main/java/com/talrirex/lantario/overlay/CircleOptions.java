/*
 * A builder for a circle drawn as a polygon. Fluent setters collect the center, the radius in
 * meters and the colors, and getImpl approximates the circle with a ring of points from Turf and
 * copies that ring into engine polygon options.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.geojson.Point;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.turf.TurfTransformation;

/**
 * 圆形参数：中心点和半径（米），地图上以多边形绘制
 */
public class CircleOptions {
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * The circle's ring (64 points and the first again) as polygon options.
     */
    public ImplPolygonOptions getImpl() {
        ImplPolygonOptions options = new ImplPolygonOptions();
        // center has no default, so calling getImpl before center() throws a NullPointerException.
        Point centerPoint = Point.fromLngLat(center.getLongitude(), center.getLatitude());
        // Turf takes longitude first while the engine takes latitude first, hence the swap below;
        // the radius unit is given explicitly as meters, and the ring is the polygon's first
        // coordinate list.
        for (Point point : TurfTransformation.circle(centerPoint, radius, "meters").coordinates().get(0)) {
            options.points.add(new ImplLatLng(point.latitude(), point.longitude(), 0));
        }
        // The colors default to 0 when their setters are never called.
        options.fillColor = fillColor;
        options.strokeColor = strokeColor;
        return options;
    }
}
