/*
 * Navigation panel showing an enlarged image, a turn arrow, a title, an instruction line and a
 * progress bar, all inflated from navi_bigmag_band. Each public setter passes its value to one
 * child view. The arrow is chosen from a numeric direction code, and the instruction goes through
 * ColorTextView so that matched key strings appear smaller.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class NaviBigMagBand extends LinearLayout{
    private ImageView infoImage,magImage;
    private TextView title;
    private Context mContext;
    private ProgressBar progressBar;

    private ColorTextView info;

    public NaviBigMagBand(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NaviBigMagBand(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.navi_bigmag_band, this, true);
        // The empty listener makes the band clickable, so taps are consumed instead of reaching
        // views behind it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        magImage = view.findViewById(R.id.mag_image);
        info = view.findViewById(R.id.info);
        infoImage = view.findViewById(R.id.info_image);
        title = view.findViewById(R.id.title_name);
        progressBar = view.findViewById(R.id.progressBar);
    }

    public void setNaviTextView(String info){
        // Every occurrence of either key string is drawn at 0.6 of the normal size, and all other
        // text keeps its size.
        this.info.setSpecifiedTextsSize(info, new String[]{"米后","公里后"}, 0.6f);
    }

    public void setNaviTitleTextView(String title){
        this.title.setText(title);
    }

    public void setInfoImage(int direction){
        int iconResid = judgeShowPicture(direction);
        this.infoImage.setImageResource(iconResid);
    }

    public void setImageBitmap(Bitmap bmp){
        this.magImage.setImageBitmap(bmp);
    }

    public void setProgress(int progress,int max)
    {
        // Scales progress to a percentage in double arithmetic and truncates the result, so 30 of
        // 120 gives 25 and 1 of 3 gives 33.
        progressBar.setProgress((int)((double)progress*100/max));
    }

    /**
     * Codes 2 to 9 each map to one arrow resource; any other code falls back to the straight
     * arrow, the same one code 2 gets.
     */
    private int judgeShowPicture(int direction) {
        int icon;
        if (4 == direction) {
            icon = R.mipmap.navi_dir_left_h;
        } else if (6 == direction) {
            icon = R.mipmap.navi_dir_left_l;
        } else if (5 == direction) {
            icon = R.mipmap.navi_dir_left_m;
        } else if (7 == direction) {
            icon = R.mipmap.navi_dir_right_h;
        } else if (9 == direction) {
            icon = R.mipmap.navi_dir_right_l;
        } else if (8 == direction) {
            icon = R.mipmap.navi_dir_right_m;
        } else if (2 == direction) {
            icon = R.mipmap.navi_dir_straight;
        } else if (3 == direction) {
            icon = R.mipmap.navi_dir_u_turn;
        } else {
            icon = R.mipmap.navi_dir_straight;
        }
        return icon;
    }
}
