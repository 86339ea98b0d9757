// Stand-in for the map renderer's GeoJSON source options.
package com.lantario.minemapsdk.style.sources;

public class ImplGeoJsonOptions {
    public boolean cluster;
    public int clusterMaxZoom;
    public int clusterRadius;
    public boolean lineMetrics;

    public ImplGeoJsonOptions withCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    public ImplGeoJsonOptions withClusterMaxZoom(int maxZoom) {
        clusterMaxZoom = maxZoom;
        return this;
    }

    public ImplGeoJsonOptions withClusterRadius(int radius) {
        clusterRadius = radius;
        return this;
    }

    public ImplGeoJsonOptions withLineMetrics(boolean lineMetrics) {
        this.lineMetrics = lineMetrics;
        return this;
    }
}
