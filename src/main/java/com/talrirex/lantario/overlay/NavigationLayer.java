/*
 * Draws routes. Each PolyLineItem becomes a GeoJSON line through its points, carrying its colour
 * and width, and the route layer's line colour and width are bound to those two properties by key.
 * It builds features and properties exactly as PolyLineLayer does and differs only in taking an
 * ImplRouteLayer and NavigationOptions. getFeatures and getProperties must use the same keys, and
 * vector tile data is styled with the same bindings.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplRouteLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航图层：每个条目一条路线
 */
public class NavigationLayer extends FunctionLayer<PolyLineLayerOptions.PolyLineItem> {

    public NavigationLayer(LantaRio lantaRio, ImplRouteLayer layer, ImplSource source, NavigationOptions options) {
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
        // One feature is made per route, in list order. The route's points keep their order and
        // OverlayFeature.line turns them longitude-first.
        for (PolyLineLayerOptions.PolyLineItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.line(item.points));
            feature.addProperty(PROPERTY_LINE_COLOR, item.color);
            feature.addProperty(PROPERTY_LINE_WIDTH, item.width);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("line-color", ImplExpression.get(PROPERTY_LINE_COLOR)),
                new ImplPropertyValue<>("line-width", ImplExpression.get(PROPERTY_LINE_WIDTH))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
