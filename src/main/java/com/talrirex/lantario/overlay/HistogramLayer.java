/*
 * Builds one GeoJSON point per histogram item, each carrying its colour, height and radius as
 * feature properties, and binds the histogram colour, height and radius style values to those
 * properties by the same keys. The keys written in getFeatures and read in getProperties must
 * match one for one: a key written but not read has no visual effect, and a key read but not
 * written has no value to read. Vector tile data is styled with the same three bindings.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplHistogramLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状统计图层：每个条目一根柱子
 */
public class HistogramLayer extends FunctionLayer<HistogramLayerOptions.HistogramItem> {

    public HistogramLayer(LantaRio lantaRio, ImplHistogramLayer layer, ImplSource source, HistogramLayerOptions options) {
        init(lantaRio, layer, source, options);
    }

    /**
     * The data of an external source belongs to its owner; only the caller's properties apply.
     */
    @Override
    protected void onUpdate() {
    }

    @Override
    protected FeatureCollection getFeatures() {
        // Items become features in list order, each placed at its center, and no items gives an
        // empty collection.
        List<Feature> features = new ArrayList<>();
        for (HistogramLayerOptions.HistogramItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.point(item.center));
            feature.addProperty(PROPERTY_COLOR, item.color);
            feature.addProperty(PROPERTY_HEIGHT, item.height);
            feature.addProperty(PROPERTY_RADIUS, item.radius);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("histogram-color", ImplExpression.get(PROPERTY_COLOR)),
                new ImplPropertyValue<>("histogram-height", ImplExpression.get(PROPERTY_HEIGHT)),
                new ImplPropertyValue<>("histogram-radius", ImplExpression.get(PROPERTY_RADIUS))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
