/*
 * Turns fill items into a polygon fill layer. getFeatures makes one polygon feature per item with
 * its color and alpha. getProperties maps those feature properties to fill color and fill opacity,
 * so each polygon keeps its own look.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 填充图层：每个条目一个多边形
 */
public class FillLayer extends FunctionLayer<FillLayerOptions.FillItem> {

    public FillLayer(LantaRio lantaRio, ImplFillLayer layer, ImplSource source, FillLayerOptions options) {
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
        List<Feature> features = new ArrayList<>();
        for (FillLayerOptions.FillItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.polygon(item.points));
            // These names are the ones getProperties reads, so renaming one means changing both
            // sides.
            feature.addProperty(PROPERTY_COLOR, item.color);
            feature.addProperty(PROPERTY_ALPHA, item.alpha);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // alpha becomes fill-opacity, which the style takes in the range 0 to 1; for example, 0.5
        // draws the polygon half transparent.
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("fill-color", ImplExpression.get(PROPERTY_COLOR)),
                new ImplPropertyValue<>("fill-opacity", ImplExpression.get(PROPERTY_ALPHA))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
