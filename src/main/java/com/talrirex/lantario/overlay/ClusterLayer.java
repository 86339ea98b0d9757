/*
 * Turns marker items into a point symbol layer with optional clustering. getFeatures makes one
 * point feature per item with its icon name and text, and getProperties sets each point's icon and
 * label from those. The constructor styles the separate cluster layer, when one is passed, by each
 * cluster's point count.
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
 * 聚合图层：点图层，聚合时另有聚合点图层（按点数显示默认聚合图标和点数）
 */
public class ClusterLayer extends FunctionLayer<MarkerLayerOptions.MarkerItem> {

    public ClusterLayer(LantaRio lantaRio, ImplSymbolLayer layer, ImplSymbolLayer clusterLayer, ImplSource source,
                        ClusterLayerOptions options) {
        init(lantaRio, layer, source, options);
        // Without clustering there is no cluster layer.
        if (clusterLayer != null) {
            // The step expression picks an icon by point_count: CLUSTER_ICON1 below 10,
            // CLUSTER_ICON2 from 10 to 99, CLUSTER_ICON3 from 100 up. For example, a cluster of 42
            // points shows CLUSTER_ICON2 with 42 as its label.
            clusterLayer.setProperties(
                    new ImplPropertyValue<>("icon-image", new ImplExpression("step", ImplExpression.get("point_count"),
                            CLUSTER_ICON1, 10, CLUSTER_ICON2, 100, CLUSTER_ICON3)),
                    new ImplPropertyValue<>("text-field", ImplExpression.get("point_count")));
        }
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
        for (MarkerLayerOptions.MarkerItem item : getItems()) {
            Feature feature = Feature.fromGeometry(OverlayFeature.point(item.position));
            // These names are the ones getProperties reads back, so both sides must change
            // together.
            feature.addProperty(PROPERTY_ICONNAME, item.iconName);
            feature.addProperty(PROPERTY_TEXTNAME, item.text);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // Unclustered points show their own icon and text, taken from each feature.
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
