/*
 * Options for the navigation layer, reusing PolyLineItem so that each item is one route with
 * points, colour and width.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;

/**
 * 导航图层参数：每个条目一条路线
 */
public class NavigationOptions extends FunctionOptions<PolyLineLayerOptions.PolyLineItem> {

    public NavigationOptions(String id) {
        super(id);
    }

    public NavigationOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
