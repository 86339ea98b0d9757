/*
 * Options for the line layer: one id or separate layer and source ids, with PolyLineItem entries
 * that each describe one line.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.util.List;

/**
 * 线图层参数：每个条目一条线
 */
public class PolyLineLayerOptions extends FunctionOptions<PolyLineLayerOptions.PolyLineItem> {

    public PolyLineLayerOptions(String id) {
        super(id);
    }

    public PolyLineLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * Also the item of the airline and navigation layers.
     */
    public static class PolyLineItem {
        /**
         * The caller's list is stored by reference rather than copied, so changes made to it after
         * construction are visible through this item.
         */
        final List<LatLng> points;
        final int color;
        final float width;

        public PolyLineItem(List<LatLng> points, int color, float width) {
            this.points = points;
            this.color = color;
            this.width = width;
        }
    }
}
