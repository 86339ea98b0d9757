/*
 * Flight-line layer options with one entry per line; getLineId derives the companion track layer's
 * id, so layer "routes" pairs with "routes_line".
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;

/**
 * 飞线图层参数：每个条目一条飞线；轨迹另有一个图层（id 加 "_line"）
 */
public class AirlineOptions extends FunctionOptions<PolyLineLayerOptions.PolyLineItem> {

    public AirlineOptions(String id) {
        super(id);
    }

    public AirlineOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public String getLineId() {
        return getID() + "_line";
    }
}
