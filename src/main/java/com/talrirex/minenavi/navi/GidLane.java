/*
 * Holds one lane-guidance result: a lane bitmap, a recommend flag, an int array of background
 * lanes, a front lane and a lane count. The nested LaneAction class lists the int action codes,
 * from none (-1) to variable (12). laneBitmap and recommend are protected, so outside this package
 * and its subclasses they can only be read through their getters.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Bitmap;

public class GidLane {

    protected Bitmap laneBitmap;

    protected boolean recommend;

    public int[] backgroundLane;

    public int frontLane;

    public int laneCount;

    public int getFrontLane() {
        return frontLane;
    }

    /**
     * Returns the array object itself, so any change a caller makes to its elements also changes
     * this lane.
     */
    public int[] getBackgroundLane() {
        return backgroundLane;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public Bitmap getLaneBitmap() {
        return laneBitmap;
    }


    /**
     * LaneAction has a private constructor and only constants, so its values are read as
     * GidLane.LaneAction.left and no instance can be made.
     */
    public class LaneAction {
        public static final int none = -1;
        public static final int empty = 0;
        public static final int left = 1;
        public static final int right = 2;
        public static final int straight = 3;
        public static final int behind = 4;
        public static final int leftAndBehind = 5;
        public static final int rightAndBehind = 6;
        public static final int behindAndStraight = 7;
        public static final int rightAndStraight = 8;
        public static final int leftAndStraight = 9;
        public static final int leftAndRight = 10;
        public static final int leftAheandAndRightAheand = 11;
        public static final int variable = 12;

        private LaneAction(){
        }
    }
}
