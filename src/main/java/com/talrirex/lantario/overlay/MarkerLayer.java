/*
 * Produces a symbol layer with one icon and label per item. Each item becomes a GeoJSON point
 * carrying its icon name and text, and the layer's icon image and text field are bound to those
 * two properties by key. getFeatures writes PROPERTY_ICONNAME and PROPERTY_TEXTNAME and
 * getProperties reads them, so both sides must change together. Vector tile data is styled by the
 * same two bindings.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.Feature;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 点图层：每个条目一个图标和文字
 */
public class MarkerLayer extends FunctionLayer<MarkerLayerOptions.MarkerItem> {

    public MarkerLayer(LantaRio lantaRio, ImplSymbolLayer layer, ImplSource source, MarkerLayerOptions options) {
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
        // One feature is made per item, in list order, and no items gives an empty collection. A
        // null text or icon name is passed to addProperty as it is.
        for (MarkerLayerOptions.MarkerItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.point(item.position));
            feature.addProperty(PROPERTY_ICONNAME, item.iconName);
            feature.addProperty(PROPERTY_TEXTNAME, item.text);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("icon-image", ImplExpression.get(PROPERTY_ICONNAME)),
                new ImplPropertyValue<>("text-field", ImplExpression.get(PROPERTY_TEXTNAME))};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
