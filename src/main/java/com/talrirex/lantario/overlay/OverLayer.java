/*
 * Thin wrapper over a style layer handle that exposes its id and the handle itself. The handle is
 * fixed at construction.
 */
package com.talrirex.lantario.overlay;

import com.lantario.minemapsdk.style.layers.ImplLayer;

/**
 * 地图样式中的一个图层
 */
public class OverLayer {
    private final ImplLayer impl;

    public OverLayer(ImplLayer impl) {
        this.impl = impl;
    }

    public String getId() {
        return impl.getId();
    }

    public ImplLayer getImpl() {
        return impl;
    }
}
