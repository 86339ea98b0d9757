/*
 * Holds one camera's position, speed limit and kind as public fields with getters. The nested
 * GEType class lists int kind codes, where -1 is the null entry and 1 to 5 are the camera types.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.common.GeoPoint;

public class GidCamera {
    public GeoPoint pos;

    public int limitSpeed;

    public int kind;

    public GeoPoint getPos() {
        return pos;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public int getKind() {
        return kind;
    }

    /**
     * GEType is an inner class holding only constants, so its members are read as
     * GidCamera.GEType.GE_EYE_CHANNEL and no GidCamera instance is needed.
     */
    public class GEType {
        public static final int GE_EYE_NULL = -1;
        public static final int GE_EYE_CHANNEL = 1;//电子警察
        public static final int GE_EYE_MONITOR = 2;//电子卡口
        public static final int GE_EYE_RED_LIGHT = 3;//闯红灯拍照
        public static final int GE_EYE_REGULAR = 4;//违章拍照
        public static final int GE_EYE_SPEED_LIMIT = 5;//限速监控
    }

}
