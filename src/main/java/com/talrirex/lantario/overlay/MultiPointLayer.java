/*
 * Draws one circle per item. Each item becomes a GeoJSON point carrying its colour, radius and
 * alpha, and the layer's circle colour, radius and opacity are bound to those properties by key.
 * The constants used in getFeatures and getProperties have to match pair by pair, with alpha
 * feeding circle-opacity. Vector tile data uses the same three bindings.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplCircleLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆图层：每个条目一个圆点
 */
public class MultiPointLayer extends FunctionLayer<MultiPointOptions.MultiPointItem> {

    public MultiPointLayer(LantaRio lantaRio, ImplCircleLayer layer, ImplSource source, MultiPointOptions options) {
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
        // Items map to features in list order, each centred on item.center, and an empty list
        // gives an empty collection.
        for (MultiPointOptions.MultiPointItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.point(item.center));
            feature.addProperty(PROPERTY_COLOR, item.color);
            feature.addProperty(PROPERTY_RADIUS, item.radius);
            feature.addProperty(PROPERTY_ALPHA, item.alpha);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // alpha is passed through unchanged as opacity, and no clamping to any range happens here.
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("circle-color", ImplExpression.get(PROPERTY_COLOR)),
                new ImplPropertyValue<>("circle-radius", ImplExpression.get(PROPERTY_RADIUS)),
                new ImplPropertyValue<>("circle-opacity", ImplExpression.get(PROPERTY_ALPHA))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
