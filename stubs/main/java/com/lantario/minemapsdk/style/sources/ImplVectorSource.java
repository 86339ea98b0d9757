// Stand-in for the map renderer's vector tile source (fetches nothing).
package com.lantario.minemapsdk.style.sources;

public class ImplVectorSource extends ImplSource {
    public final ImplTileSet tileSet;

    public ImplVectorSource(String id, ImplTileSet tileSet) {
        super(id);
        this.tileSet = tileSet;
    }
}
