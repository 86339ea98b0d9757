/*
 * Options for a raster image layer: an id and a tile URL, with no items.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;

/**
 * 图片（栅格瓦片）图层参数：瓦片地址，无条目
 */
public class ImageOptions extends FunctionOptions<Object> {

    public ImageOptions(String id, String url) {
        super(id);
        setUrl(url);
    }
}
