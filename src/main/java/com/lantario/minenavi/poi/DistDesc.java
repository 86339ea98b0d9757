/*
 * District entry holding a code, a name, a position and a pinyinFirst string; the full constructor
 * copies the position through set into its own GeoLoc.
 */
package com.lantario.minenavi.poi;

import com.lantario.minenavi.comm.GeoLoc;

public class DistDesc {
    public int code = 0;
    public String name = "";
    public GeoLoc pos;
    public String pinyinFirst = "";

    public DistDesc() {
        pos = new GeoLoc();
    }

    public DistDesc(int code, String name, GeoLoc pos, String pinyinFirst) {
        this.pos = new GeoLoc();
        this.code = code;
        this.name = name;
        this.pos.set(pos);
        this.pinyinFirst = pinyinFirst;
    }
}
