/*
 * Parameters for a category search in one district: up to POI_CODE_MAX kind codes and a
 * sortBasePos location that both constructors create.
 */
package com.lantario.minenavi.poi;

import com.lantario.minenavi.comm.GeoLoc;

public class ClassOption {


    /**
     * A mutable static that is read each time a constructor sizes the array.
     */
    public static int POI_CODE_MAX = 4;
    public int distCode;
    public int[] poiCode;
    public GeoLoc sortBasePos;

    public ClassOption() {
        distCode = 0;
        poiCode = new int[POI_CODE_MAX];
        sortBasePos = new GeoLoc();

        for (int i = 0; i < POI_CODE_MAX; i++) {
            poiCode[i] = 0;
        }
    }

    /**
     * Uses the same fill rule as AroundOption: positive codes stay at their source index and
     * copying stops after POI_CODE_MAX; sortBasePos stays a fresh GeoLoc.
     */
    public ClassOption(int distCode, int[] poiCode) {
        this.poiCode = new int[POI_CODE_MAX];
        sortBasePos = new GeoLoc();

        this.distCode = distCode;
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
    }
}
