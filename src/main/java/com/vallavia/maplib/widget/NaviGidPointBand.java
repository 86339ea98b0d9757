/*
 * Image view that chooses one guidance icon from a point kind code and a direction code and shows
 * it.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vallavia.maplib.R;

public class NaviGidPointBand extends ImageView {

    public NaviGidPointBand(Context context) {
        super(context);
    }

    public NaviGidPointBand(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NaviGidPointBand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNaviGidPointData(int kind, int direction) {
        int imageId = judgeShowPicture(kind, direction);
        this.setImageResource(imageId);
    }

    /**
     * The kind switch runs first and the direction switch second, so a direction from 2 to 9
     * overrides any kind icon. Kind 16 with direction 4 shows navi_dir_left_h, while kind 16 with
     * direction 0 keeps navi_type_tunnel.
     */
    private int judgeShowPicture(int kind, int direction) {
        int icon = 0;
        switch (kind) {
            case 15:  // 收费站
                icon = R.mipmap.navi_type_gate;
                break;
            case 16:   //隧道
                icon = R.mipmap.navi_type_tunnel;
                break;
            case 20:   //环岛
                icon = R.mipmap.navi_type_ra;
                break;
            case 1:   //GOAL
                icon = R.mipmap.navi_type_dest;
                break;
        }
        switch (direction) {
            case 2:
                icon = R.mipmap.navi_dir_straight;
                break;
            case 3:
                icon = R.mipmap.navi_dir_u_turn;
                break;
            case 4:
                icon = R.mipmap.navi_dir_left_h;
                break;
            case 5:
                icon = R.mipmap.navi_dir_left_m;
                break;
            case 6:
                icon = R.mipmap.navi_dir_left_l;
                break;
            case 7:
                icon = R.mipmap.navi_dir_right_h;
                break;
            case 8:
                icon = R.mipmap.navi_dir_right_m;
                break;
            case 9:
                icon = R.mipmap.navi_dir_right_l;
                break;
        }

        // Zero means neither switch matched, as with kind 0 and direction 0, and the straight
        // arrow is used instead.
        if (icon == 0) {
            icon = R.mipmap.navi_dir_straight;
        }

        return icon;
    }
}
