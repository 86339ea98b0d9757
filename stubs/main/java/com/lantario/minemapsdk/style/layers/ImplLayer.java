// Stand-in for the map renderer's style layer: holds its ids, zoom range and properties, draws nothing.
package com.lantario.minemapsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ImplLayer {
    private static long lastPtr;
    private final String id;
    private final String sourceId;
    private String sourceLayer;
    private float minZoom;
    private float maxZoom;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private long nativePtr;

    protected ImplLayer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
        nativePtr = ++lastPtr;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setProperties(ImplPropertyValue<?>... values) {
        for (ImplPropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    /** Non-zero until the layer is removed from its style. */
    public long getNativePtr() {
        return nativePtr;
    }

    public void release() {
        nativePtr = 0;
    }
}
