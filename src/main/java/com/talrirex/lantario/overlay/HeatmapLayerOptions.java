/*
 * Options for the heatmap layer: one id or separate layer and source ids, plus HeatmapItem entries
 * that pair a position with a float weight.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 热力图参数：每个条目一个带权重的点
 */
public class HeatmapLayerOptions extends FunctionOptions<HeatmapLayerOptions.HeatmapItem> {

    public HeatmapLayerOptions(String id) {
        super(id);
    }

    public HeatmapLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * Both fields are final and package-private, and HeatmapLayer reads them directly.
     */
    public static class HeatmapItem {
        final LatLng position;
        final float mag;

        public HeatmapItem(LatLng position, float mag) {
            this.position = position;
            this.mag = mag;
        }
    }
}
