// Stand-in for the map renderer's GeoJSON source: holds the features it is given.
package com.lantario.minemapsdk.style.sources;

import com.lantario.geojson.FeatureCollection;

public class ImplGeoJsonSource extends ImplSource {
    private final ImplGeoJsonOptions options;
    private FeatureCollection features;

    public ImplGeoJsonSource(String id) {
        this(id, new ImplGeoJsonOptions());
    }

    public ImplGeoJsonSource(String id, ImplGeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public ImplGeoJsonOptions getOptions() {
        return options;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }

    public FeatureCollection getGeoJson() {
        return features;
    }
}
