/*
 * Draws the circles of a ripple effect. Each item with a centre becomes a GeoJSON point carrying
 * fill colour, stroke colour and alpha, and the circle layer reads colour, stroke colour and
 * opacity back from those properties by key. Stroke width is different: it is one constant for the
 * whole layer, taken from RippleCircleOptions when getProperties is called, not a per-feature
 * property. Vector tile data is styled by the same four values.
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
 * 涟漪圆图层：每个条目一个圆，扩散动画由地图按刷新间隔和时长绘制
 */
public class RippleCircleLayer extends FunctionLayer<RippleCircleOptions.RippleCircleItem> {

    public RippleCircleLayer(LantaRio lantaRio, ImplCircleLayer layer, ImplSource source, RippleCircleOptions options) {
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
        for (RippleCircleOptions.RippleCircleItem item : getItems()) {
            // LantaRio keeps centreless items in the first layer's list; they have nothing to show.
            if (item == null || item.getCenter() == null) {
                continue;
            }
            // Items skipped above leave no feature, so the collection can be shorter than the item
            // list.
            Feature feature = Feature.fromGeometry(OverlayFeature.point(item.getCenter()));
            feature.addProperty(PROPERTY_COLOR, item.getFillColor());
            feature.addProperty(PROPERTY_OUTLINE_COLOR, item.getStrokeColor());
            feature.addProperty(PROPERTY_ALPHA, item.getAlpha());
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // A fresh array is built on each call, so a width changed through setStrokeWidth shows
        // only once properties are requested again. The cast matches the options type the
        // constructor accepts.
        return new ImplPropertyValue[]{
                new ImplPropertyValue<>("circle-color", ImplExpression.get(PROPERTY_COLOR)),
                new ImplPropertyValue<>("circle-stroke-color", ImplExpression.get(PROPERTY_OUTLINE_COLOR)),
                new ImplPropertyValue<>("circle-opacity", ImplExpression.get(PROPERTY_ALPHA)),
                new ImplPropertyValue<>("circle-stroke-width", ((RippleCircleOptions) getOptions()).getStrokeWidth())};
    }

    /**
     * Vector tile features carry the same property names.
     */
    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return getProperties();
    }
}
