/*
 * Builds a lane-guidance strip: for each lane in a GidLane it adds one icon slot, with a thin
 * vertical divider between neighbouring slots. setNaviLand is the single entry point; it clears
 * the previous children and rebuilds from scratch, using judgmentIcon to pick each lane's artwork
 * from that lane's direction code and the shared frontLane code. Sizes and the divider color are
 * fixed once in init(), whichever constructor ran.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallavia.maplib.R;
import com.vallavia.maplib.utils.DensityUtil;
import com.talrirex.minenavi.navi.GidLane;

public class NaviLandBand extends LinearLayout {

    private Context mContext;
    /**
     * Preferred width of each lane slot in pixels, converted from 38dp.
     */
    private int landWidth;
    private int lindColor;
    private int lineMargin;
    /**
     * Divider width in raw pixels; unlike the other sizes it is not converted from dp.
     */
    private int lineWidth;

    public NaviLandBand(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NaviLandBand(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public NaviLandBand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        landWidth = DensityUtil.dip2px(mContext, 38f);
        lindColor = Color.parseColor("#79b3ff");
        lineMargin = DensityUtil.dip2px(mContext, 1f);
        lineWidth = 1;
    }


    public void setNaviLand(GidLane gidLane) {
        // Clearing first means a null or empty GidLane leaves the strip blank instead of showing
        // stale lanes.
        removeAllViews();
        if (gidLane != null && gidLane.backgroundLane != null && gidLane.backgroundLane.length > 0) {
            // Indexes backgroundLane from 0 to laneCount - 1, so laneCount is expected not to
            // exceed the array length. For example, laneCount 3 yields icon, divider, icon,
            // divider, icon: five children, with no divider after the last lane.
            int count = gidLane.laneCount;
            for (int i = 0; i < count; i++) {
                // frontLane is one value shared by every lane; it only decides whether a lane gets
                // its travel variant or its roadway variant.
                setLandDirIcon(judgmentIcon(gidLane.backgroundLane[i], gidLane.frontLane));
                if (i < count - 1) setLandVirticalLine();
            }
        }
    }

    /**
     * type1 is the lane's direction code and type2 the shared frontLane code. Codes 1 to 4 are
     * single directions and pick the travel icon only when type2 equals type1; codes 5 to 11
     * combine two directions and pick a travel icon naming whichever of the two matches type2,
     * otherwise the plain roadway icon. For example, type1 5 with type2 4 gives
     * land_travelbehind_roadwayleft. Any type1 outside 1 to 11 returns 0.
     */
    private int judgmentIcon(int type1, int type2) {
        int icon = 0;
        switch (type1) {
            case 1:
                //左转
                if (type2 == 1) {
                    icon = R.mipmap.land_travel_left;
                } else {
                    icon = R.mipmap.land_roadway_left;
                }
                break;
            case 2:
                //右转
                if (type2 == 2) {
                    icon = R.mipmap.land_travel_right;
                } else {
                    icon = R.mipmap.land_roadway_right;
                }
                break;
            case 3:
                //直行
                if (type2 == 3) {
                    icon = R.mipmap.land_travel_straight;

                } else {
                    icon = R.mipmap.land_roadway_straight;

                }
                break;
            case 4:
                //掉头

                if (type2 == 4) {
                    icon = R.mipmap.land_travel_behind;
                } else {
                    icon = R.mipmap.land_roadway_behind;

                }
                break;

            case 5:
                //左后

                if (type2 == 1) {
                    icon = R.mipmap.land_travelleft_roadwaybehind;

                } else if (type2 == 4) {
                    icon = R.mipmap.land_travelbehind_roadwayleft;

                } else {
                    icon = R.mipmap.land_roadway_leftbehind;

                }
                break;
            case 6:
                //右后

                if (type2 == 2) {
                    icon = R.mipmap.land_travelright_roadwaybehind;

                } else if (type2 == 4) {
                    icon = R.mipmap.land_travelbehind_roadwayright;

                } else {
                    icon = R.mipmap.land_roadway_behind_right;

                }

                break;
            case 7:
                //后直
                if (type2 == 4) {
                    icon = R.mipmap.land_travelbehind_roadwaystraight;

                } else if (type2 == 3) {
                    icon = R.mipmap.land_travelstraight_roadwaybehind;

                } else {
                    icon = R.mipmap.land_roadway_behind_straight;

                }
                break;
            case 8:
                //直右

                if (type2 == 2) {
                    icon = R.mipmap.land_travelright_roadwaystraight;

                } else if (type2 == 3) {
                    icon = R.mipmap.land_travelstraight_roadwayright;

                } else {
                    icon = R.mipmap.land_roadway_straight_right;

                }
                break;
            case 9:
                //直左

                if (type2 == 1) {
                    icon = R.mipmap.land_travelleft_roadwaystraight;

                } else if (type2 == 3) {
                    icon = R.mipmap.land_travelstraight_roadwayleft;

                } else {
                    icon = R.mipmap.land_roadway_straight_left;

                }
                break;
            case 10:
                //左右

                if (type2 == 1) {
                    icon = R.mipmap.land_travelleft_roadwayright;

                } else if (type2 == 2) {
                    icon = R.mipmap.land_travelright_roadwayleft;

                } else {
                    icon = R.mipmap.land_roadway_left_right;

                }
                break;
            case 11:
                //左前右前

                if (type2 == 1) {
                    icon = R.mipmap.land_travelleftahead_roadwayrightahead;

                } else if (type2 == 2) {
                    icon = R.mipmap.land_travelrightahead_roadwayleftahead;

                } else {
                    icon = R.mipmap.land_roadway_leftrightahead;

                }
                break;

        }
        return icon;
    }

    private void setLandDirIcon(int icon) {
        ImageView imgView = new ImageView(mContext);
        // A 0 from judgmentIcon leaves the ImageView without an image, so an unknown lane code
        // still occupies an empty slot and later lanes keep their positions.
        if (icon > 0) imgView.setImageResource(icon);
        LayoutParams layoutParams = new LayoutParams(landWidth, LayoutParams.MATCH_PARENT);
        // With weight 1, any width left over after the 38dp slots is shared equally among the
        // icons, while dividers carry no weight and stay 1px wide.
        layoutParams.weight = 1;
        imgView.setLayoutParams(layoutParams);
        addView(imgView);
    }

    private void setLandVirticalLine() {
        View view = new View(mContext);
        view.setBackgroundColor(lindColor);
        LayoutParams layoutParams = new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT);
        // The 1dp top and bottom margins make each divider slightly shorter than the strip's
        // height.
        layoutParams.topMargin = layoutParams.bottomMargin = lineMargin;
        view.setLayoutParams(layoutParams);
        addView(view);
    }

}
