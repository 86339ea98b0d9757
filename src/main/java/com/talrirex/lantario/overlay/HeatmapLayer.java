/*
 * Turns each heatmap item into a GeoJSON point carrying its weight, and styles the layer so that
 * the heatmap weight of every point is read back from that feature property. getFeatures writes
 * the PROPERTY_MAG key and getProperties reads it, so renaming one without the other leaves the
 * weight unset. Vector tile data is styled with the same binding.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplHeatmapLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 热力图图层：每个条目一个带权重的点
 */
public class HeatmapLayer extends FunctionLayer<HeatmapLayerOptions.HeatmapItem> {

    public HeatmapLayer(LantaRio lantaRio, ImplHeatmapLayer layer, ImplSource source, HeatmapLayerOptions options) {
        init(lantaRio, layer, source, options);
    }

    /**
     * The data of an external source belongs to its owner; only the caller's properties apply.
     */
    @Override
    protected void onUpdate() {
    }

    /**
     * One point per item, in list order, and no items gives an empty collection. item.position
     * goes through OverlayFeature.point, which puts longitude first.
     */
    @Override
    protected FeatureCollection getFeatures() {
        List<Feature> features = new ArrayList<>();
        for (HeatmapLayerOptions.HeatmapItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.point(item.position));
            feature.addProperty(PROPERTY_MAG, item.mag);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("heatmap-weight", ImplExpression.get(PROPERTY_MAG))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
