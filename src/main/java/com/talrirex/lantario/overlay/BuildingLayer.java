/*
 * Turns building items into a fill-extrusion layer. getFeatures makes one polygon feature per item
 * that carries its color, height and base height. getProperties takes the extrusion's color, top
 * and bottom from those feature properties, so each building can differ.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplFillExtrusionLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉伸图层：每个条目一个有高度的多边形
 */
public class BuildingLayer extends FunctionLayer<BuildingLayerOptions.BuildingItem> {

    public BuildingLayer(LantaRio lantaRio, ImplFillExtrusionLayer layer, ImplSource source, BuildingLayerOptions options) {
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
        for (BuildingLayerOptions.BuildingItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.polygon(item.points));
            // Each value goes under the name getProperties reads; for example, height 30 with base
            // 10 extrudes a block from 10 up to 30.
            feature.addProperty(PROPERTY_COLOR, item.color);
            feature.addProperty(PROPERTY_HEIGHT, item.height);
            feature.addProperty(PROPERTY_BASEHEIGHT, item.baseHeight);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // Base is the bottom of the extrusion and height its top, both measured from the ground,
        // so height is not added on top of base.
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("fill-extrusion-color", ImplExpression.get(PROPERTY_COLOR)),
                new ImplPropertyValue<>("fill-extrusion-height", ImplExpression.get(PROPERTY_HEIGHT)),
                new ImplPropertyValue<>("fill-extrusion-base", ImplExpression.get(PROPERTY_BASEHEIGHT))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
