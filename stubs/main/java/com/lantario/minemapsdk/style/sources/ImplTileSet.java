// Stand-in for the map renderer's TileJSON description.
package com.lantario.minemapsdk.style.sources;

public class ImplTileSet {
    public final String tileJson;
    public final String[] tiles;

    public ImplTileSet(String tileJson, String... tiles) {
        this.tileJson = tileJson;
        this.tiles = tiles;
    }
}
