/*
 * Options for the circle layer: one id or separate layer and source ids, with MultiPointItem
 * entries that each give a centre, an int colour, a radius and an alpha.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 圆图层参数：每个条目一个圆点
 */
public class MultiPointOptions extends FunctionOptions<MultiPointOptions.MultiPointItem> {

    public MultiPointOptions(String id) {
        super(id);
    }

    public MultiPointOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * The fields are final and package-private, read directly by MultiPointLayer, and values are
     * stored as given with no range checks.
     */
    public static class MultiPointItem {
        final LatLng center;
        final int color;
        final float radius;
        final float alpha;

        public MultiPointItem(LatLng center, int color, float radius, float alpha) {
            this.center = center;
            this.color = color;
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
