/*
 * Options for an extrusion layer whose items are BuildingItems; the layer and source ids come
 * either from one id or from two given separately.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.util.List;

/**
 * 拉伸图层参数：每个条目一个有高度的多边形
 */
public class BuildingLayerOptions extends FunctionOptions<BuildingLayerOptions.BuildingItem> {

    public BuildingLayerOptions(String id) {
        super(id);
    }

    public BuildingLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * One extruded polygon with its color, height and base height; the outline list is kept by
     * reference, so later changes to that list show up in the item.
     */
    public static class BuildingItem {
        final List<LatLng> points;
        final int color;
        final float height;
        final float baseHeight;

        public BuildingItem(List<LatLng> points, int color, float height, float baseHeight) {
            this.points = points;
            this.color = color;
            this.height = height;
            this.baseHeight = baseHeight;
        }
    }
}
