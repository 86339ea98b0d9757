/*
 * Shows a raster tile layer whose only controllable state is visibility. It has no items, so its
 * feature collection is always empty, and its single style property is the visibility taken from
 * getVisible(). The vector properties are the same one-entry array.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplRasterLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;

/**
 * 图片图层：栅格瓦片，只有显示与否
 */
public class ImageLayer extends FunctionLayer<Object> {

    public ImageLayer(LantaRio lantaRio, ImplRasterLayer layer, ImplSource source, ImageOptions options) {
        init(lantaRio, layer, source, options);
    }

    @Override
    protected void onUpdate() {
    }

    /**
     * Raster tiles carry no features.
     */
    @Override
    protected FeatureCollection getFeatures() {
        return FeatureCollection.fromFeatures(new ArrayList<Feature>());
    }

    /**
     * A fresh array is built on each call, so the visibility reflects getVisible() at the time of
     * the call.
     */
    @Override
    protected ImplPropertyValue[] getProperties() {
        return new ImplPropertyValue[]{ImplPropertyFactory.visibility(getVisible())};
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
