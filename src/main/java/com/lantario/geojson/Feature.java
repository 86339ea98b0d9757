/*
 * Wraps one geometry with a property map that can still be added to after creation; a
 * LinkedHashMap keeps properties in insertion order, and a repeated key overwrites the earlier
 * value.
 */
package com.lantario.geojson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A geometry with named properties that layer styles read.
 */
public final class Feature {
    private final Geometry geometry;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    private Feature(Geometry geometry) {
        this.geometry = geometry;
    }

    public static Feature fromGeometry(Geometry geometry) {
        return new Feature(geometry);
    }

    public Geometry geometry() {
        return geometry;
    }

    public void addProperty(String key, Object value) {
        properties.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getProperty(String key) {
        return properties.get(key);
    }
}
