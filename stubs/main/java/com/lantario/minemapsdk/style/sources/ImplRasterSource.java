// Stand-in for the map renderer's raster tile source (fetches nothing).
package com.lantario.minemapsdk.style.sources;

public class ImplRasterSource extends ImplSource {
    public final ImplTileSet tileSet;
    public final int tileSize;

    public ImplRasterSource(String id, ImplTileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}
