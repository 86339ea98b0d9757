/*
 * Options for a fill layer whose items are FillItems; the ids come from one id or from a separate
 * layer id and source id.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.util.List;

/**
 * 填充图层参数：每个条目一个多边形
 */
public class FillLayerOptions extends FunctionOptions<FillLayerOptions.FillItem> {

    public FillLayerOptions(String id) {
        super(id);
    }

    public FillLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * One polygon with its color and opacity; the point list is kept by reference, not copied.
     */
    public static class FillItem {
        final List<LatLng> points;
        final int color;
        final float alpha;

        public FillItem(List<LatLng> points, int color, float alpha) {
            this.points = points;
            this.color = color;
            this.alpha = alpha;
        }
    }
}
