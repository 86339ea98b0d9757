/*
 * Parameters for a search around a point or a route: up to POI_CODE_MAX kind codes, a range, the
 * around kind, a center position and a key.
 */
package com.lantario.minenavi.poi;

import com.lantario.minenavi.comm.GeoLoc;

public class AroundOption {

    final static public int AROUND_KIND_POINT = 0;
    final static public int AROUND_KIND_ROUTE = 1;

    public static int POI_CODE_MAX = 4;
    public int[] poiCode;
    public int arndRange;
    public int arndKind;
    public GeoLoc centerPos;
    public String key;

    public AroundOption() {
        poiCode = new int[POI_CODE_MAX];
        centerPos = new GeoLoc();

        for (int i = 0; i < POI_CODE_MAX; i++) {
            poiCode[i] = 0;
        }
    }

    /**
     * Each positive code keeps its source index, and zeros or negatives leave that slot at 0; the
     * loop stops once POI_CODE_MAX codes are copied, e.g. {5,0,7} gives {5,0,7,0}.
     */
    public AroundOption(int[] poiCode, int arndKind, int arndRange, GeoLoc centerPos, String key) {

        this.poiCode = new int[POI_CODE_MAX];
        this.centerPos = new GeoLoc();

        int cnt = 0;
        for (int i = 0; i < poiCode.length; i++) {
            if (poiCode[i] > 0) {
                this.poiCode[i] = poiCode[i];
                cnt += 1;
                if (cnt >= POI_CODE_MAX) {
                    break;
                }
            }
        }

        this.arndKind = arndKind;
        this.arndRange = arndRange;
        // Values go through set into this object's own GeoLoc, so the field never refers to the
        // caller's argument.
        this.centerPos.set(centerPos);
        this.key = key;
    }
}
