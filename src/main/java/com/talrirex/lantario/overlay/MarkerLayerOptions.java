/*
 * Options for the symbol layer: one id or separate layer and source ids, with MarkerItem entries
 * that hold a position, an icon name and a text label.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 点图层参数：每个条目一个图标和文字
 */
public class MarkerLayerOptions extends FunctionOptions<MarkerLayerOptions.MarkerItem> {

    public MarkerLayerOptions(String id) {
        super(id);
    }

    public MarkerLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * The fields are final and package-private, read directly by MarkerLayer, and none is checked
     * for null.
     */
    public static class MarkerItem {
        final LatLng position;
        final String iconName;
        final String text;

        public MarkerItem(LatLng position, String iconName, String text) {
            this.position = position;
            this.iconName = iconName;
            this.text = text;
        }
    }
}
