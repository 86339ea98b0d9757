// Stand-in for the map renderer's style: holds layers (in drawing order), sources and images, draws nothing.
package com.lantario.minemapsdk.style;

import android.graphics.Bitmap;

import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImplStyle {
    private final String url;
    private final String json;
    private final List<ImplLayer> layers = new ArrayList<>();
    private final Map<String, ImplSource> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    public ImplStyle(String url, String json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public String getJson() {
        return json;
    }

    public List<ImplLayer> getLayers() {
        return new ArrayList<>(layers);
    }

    public ImplLayer getLayer(String id) {
        for (ImplLayer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public ImplLayer getLayerBySourceLayer(String sourceLayer) {
        for (ImplLayer layer : layers) {
            if (sourceLayer.equals(layer.getSourceLayer())) {
                return layer;
            }
        }
        return null;
    }

    public void addLayer(ImplLayer layer) {
        layers.add(layer);
    }

    public void addLayerBelow(ImplLayer layer, String below) {
        ImplLayer anchor = getLayer(below);
        layers.add(anchor == null ? layers.size() : layers.indexOf(anchor), layer);
    }

    public void addLayerAbove(ImplLayer layer, String above) {
        ImplLayer anchor = getLayer(above);
        layers.add(anchor == null ? layers.size() : layers.indexOf(anchor) + 1, layer);
    }

    public void setLayerBelow(ImplLayer layer, String below) {
        if (layers.remove(layer)) {
            addLayerBelow(layer, below);
        }
    }

    public void setLayerAbove(ImplLayer layer, String above) {
        if (layers.remove(layer)) {
            addLayerAbove(layer, above);
        }
    }

    public boolean removeLayer(String id) {
        return removeLayer(getLayer(id));
    }

    public boolean removeLayer(ImplLayer layer) {
        if (layer == null || !layers.remove(layer)) {
            return false;
        }
        layer.release();
        return true;
    }

    public List<ImplSource> getSources() {
        return new ArrayList<>(sources.values());
    }

    public ImplSource getSource(String id) {
        return sources.get(id);
    }

    public void addSource(ImplSource source) {
        sources.put(source.getId(), source);
    }

    public boolean removeSource(String id) {
        ImplSource source = sources.remove(id);
        if (source == null) {
            return false;
        }
        source.release();
        return true;
    }

    public boolean removeSource(ImplSource source) {
        return sources.get(source.getId()) == source && removeSource(source.getId());
    }

    public void addImage(String name, Bitmap bitmap) {
        images.put(name, bitmap);
    }

    public void addImages(HashMap<String, Bitmap> bitmaps) {
        images.putAll(bitmaps);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    public void removeImages(List<String> names) {
        for (String name : names) {
            images.remove(name);
        }
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }
}
