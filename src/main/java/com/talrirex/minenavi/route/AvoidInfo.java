/*
 * Holds one avoidance rule as a kind flag plus a list of points. copy() builds a new instance with
 * the same kind and its own list holding the same point references. clear() resets the kind to 0
 * and empties the current list in place.
 */
package com.talrirex.minenavi.route;

import com.talrirex.minenavi.common.GeoPoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AvoidInfo {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AVOID_INFO_KIND {
    }

    /**
     * Each kind is a single bit (1 or 2), and the 0 left by clear() matches neither.
     */
    public static final int AVOID_INFO_KIND_AREA = 0x00000001;
    public static final int AVOID_INFO_KIND_ROUTE = 0x00000002;

    private int kind;
    private List<GeoPoint> avoidPosList = new ArrayList<>();


    public AvoidInfo copy() {
        AvoidInfo info = new AvoidInfo();
        info.kind = kind;
        // Only the list is new; each GeoPoint object is shared with this instance.
        info.getAvoidPosList().addAll(avoidPosList);
        return info;
    }

    public void clear() {
        kind = 0;
        avoidPosList.clear();
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public List<GeoPoint> getAvoidPosList() {
        return avoidPosList;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show here; copy() and
     * clear() need it to be non-null.
     */
    public void setAvoidPosList(List<GeoPoint> avoidPosList) {
        this.avoidPosList = avoidPosList;
    }
}
