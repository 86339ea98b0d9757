/*
 * Four-int identifier for a point of interest that converts to and from a colon-separated string.
 * toString writes the fields in the order kindCode:id1:id2:zc, and the String constructor reads
 * them back in that order, so "3:10:20:5" round-trips. The set methods overwrite all four fields
 * in place.
 */
package com.lantario.minenavi.poi;

public class PoiId {

    public int kindCode;
    public int id1;
    public int id2;
    public int zc;

    public PoiId() {
        kindCode = 0;
        id1 = 0;
        id2 = 0;
        zc = 0;
    }

    public PoiId(int kindCode, int id1, int id2, int zc) {
        this.kindCode = kindCode;
        this.id1 = id1;
        this.id2 = id2;
        this.zc = zc;
    }

    /**
     * A null input, or a split result without exactly four parts, yields all zeros; four parts
     * that are not integers make Integer.valueOf throw NumberFormatException.
     */
    public PoiId(String id) {
        if (id == null) {
            this.kindCode = 0;
            this.id1 = 0;
            this.id2 = 0;
            this.zc = 0;
        } else {
            // split drops trailing empty strings, so "1:2:3:" gives three parts and falls through
            // to the zero case.
            String[] strarray = id.split(":");
            if (strarray == null || strarray.length != 4) {
                this.kindCode = 0;
                this.id1 = 0;
                this.id2 = 0;
                this.zc = 0;
            } else {
                this.kindCode = Integer.valueOf(strarray[0]);
                this.id1 = Integer.valueOf(strarray[1]);
                this.id2 = Integer.valueOf(strarray[2]);
                this.zc = Integer.valueOf(strarray[3]);
            }
        }
    }

    @Override
    public String toString() {
        // A negative value keeps its minus sign, and valueOf accepts it again, so "1:-2:3:4"
        // parses back to the same values.
        String strid = Integer.toString(this.kindCode) + ":"
                + Integer.toString(this.id1) + ":"
                + Integer.toString(this.id2) + ":"
                + Integer.toString(this.zc);
        return strid;
    }

    /**
     * Copies the field values rather than the reference; a null argument throws
     * NullPointerException.
     */
    public void set(PoiId poiID){
        this.kindCode = poiID.kindCode;
        this.id1 = poiID.id1;
        this.id2 = poiID.id2;
        this.zc = poiID.zc;
    }
    public void set(int kindCode, int id1, int id2, int zc){
        this.kindCode = kindCode;
        this.id1 = id1;
        this.id2 = id2;
        this.zc = zc;
    }
}
