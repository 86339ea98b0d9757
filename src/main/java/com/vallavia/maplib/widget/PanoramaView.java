/*
 * Renders a toggle button for the navigation overview: setPanoramaFlag chooses which icon and
 * label to show and setNightFlag chooses the color scheme, both going through setViewState so the
 * two flags are combined on every change. The isLookAll and isNight fields hold that shared state.
 * init() only looks up the child views, so the icon and label come from the layout until one of
 * the setters runs.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.BitmapProvider;

public class PanoramaView extends LinearLayout {

    private View panorama_layout;
    private ImageView panorama_icon;
    private TextView panorama_text;
    private boolean isNight = false;


    /**
     * true shows the overview icon and label; false shows the exit label with the alternative
     * icon.
     */
    private boolean isLookAll = true;
    private Context mContext;


    public PanoramaView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.panorama, this, true);
        panorama_layout = view.findViewById(R.id.panorama_layout);
        panorama_icon = (ImageView) view.findViewById(R.id.panorama_icon);
        panorama_text = (TextView) view.findViewById(R.id.panorama_text);
    }


    public void setPanoramaFlag(boolean b) {
        isLookAll = b;
        setViewState();
    }

    public void setNightFlag(boolean b) {
        isNight = b;
        // setViewState runs first to retint the icon for the new mode; the background and text
        // color are then set here, since setPanoramaFlag never touches them.
        setViewState();
        if (isNight) {
            panorama_layout.setBackgroundResource(R.drawable.black_bg_shape4);
            panorama_text.setTextColor(ContextCompat.getColor(mContext, R.color.night_grey_text));
        } else {
            panorama_layout.setBackgroundResource(R.drawable.common_bg_shape4);
            panorama_text.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_color3));
        }
    }


    private void setViewState() {
        if (isLookAll) {
            if (isNight) {
                // At night the icon is decoded and tinted to the night text color so it matches
                // the label; by day the resource is shown untinted.
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_navbar_track);
                panorama_icon.setImageBitmap(BitmapProvider.tintBitmap(bitmap, ContextCompat.getColor(mContext, R.color.night_grey_text)));
            } else {
                panorama_icon.setImageResource(R.mipmap.icon_navbar_track);
            }
            panorama_text.setText("全览");
        } else {
            if (isNight) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_navbar_view);
                panorama_icon.setImageBitmap(BitmapProvider.tintBitmap(bitmap, ContextCompat.getColor(mContext, R.color.night_grey_text)));
            } else {
                panorama_icon.setImageResource(R.mipmap.icon_navbar_view);
            }
            panorama_text.setText("退出全览");
        }
    }


}
