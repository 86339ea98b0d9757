/*
 * Options for the histogram layer, whose items each describe one column: where it stands, its int
 * colour, its height and its radius.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 柱状统计图层参数：每个条目一根柱子
 */
public class HistogramLayerOptions extends FunctionOptions<HistogramLayerOptions.HistogramItem> {

    public HistogramLayerOptions(String id) {
        super(id);
    }

    public HistogramLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * The fields are final and package-private, and HistogramLayer reads them directly. No range
     * check is made on height or radius.
     */
    public static class HistogramItem {
        final LatLng center;
        final int color;
        final float height;
        final float radius;

        public HistogramItem(LatLng center, int color, float height, float radius) {
            this.center = center;
            this.color = color;
            this.height = height;
            this.radius = radius;
        }
    }
}
