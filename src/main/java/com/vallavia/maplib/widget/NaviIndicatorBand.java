/*
 * Shows the turn-by-turn guidance band: a turn mark, distance text, address text, a GPS-strength
 * readout and a sound toggle, all looked up once from the inflated layout in init(). A caller
 * pushes state in through the setters, and the band reports sound-button taps back through an
 * OnNaviIndicatorListing registered with setListing. The isOff flag set by setSoundOff is shared
 * with the sound button's click handler, so muting also suppresses the playSound callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.BitmapProvider;

public class NaviIndicatorBand extends RelativeLayout {

    private Context mContext;
    private NaviGidPointBand mNavigationMark;
    private TextView mNaviAddressTextView;
    private ColorTextView mNaviSpaceTextView;
    private OnNaviIndicatorListing listing;
    private TextView gps_accuracy_text;
    private ImageView gps_accuracy_icon;
    private ImageView sound_button;
    /**
     * Mirrors the last setSoundOff value and is read by the sound button's click handler to decide
     * whether to forward the tap.
     */
    private boolean isOff = false;
    private TextView textState;
    private View backBand;

    public NaviIndicatorBand(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NaviIndicatorBand(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.navi_indicator_band, this, true);
        // An empty listener still makes the whole band clickable, so taps on it are consumed here
        // rather than passing through to views behind it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backBand = view.findViewById(R.id.backBand);
        mNavigationMark = (NaviGidPointBand) view.findViewById(R.id.image);
        mNaviSpaceTextView = (ColorTextView) view.findViewById(R.id.tv_navi_space);
        textState = (TextView) view.findViewById(R.id.textState);
        mNaviAddressTextView = (TextView) view.findViewById(R.id.tv_navi_address);
        gps_accuracy_text = (TextView) view.findViewById(R.id.gps_accuracy_text);
        gps_accuracy_icon = (ImageView) view.findViewById(R.id.gps_accuracy_icon);
        sound_button = (ImageView) view.findViewById(R.id.sound_state);
        sound_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while sound is off or before a listener has been set.
                if (!isOff && listing != null)
                    listing.playSound();
            }
        });
        // Starts in the weak state so the indicator has text, color and icon before the first real
        // GPS report arrives.
        setGpsAccuracyHigh(false);
    }

    /**
     * 设置GPS强弱
     *
     * @param flag
     */
    public void setGpsAccuracyHigh(boolean flag) {
        if (flag) {
            gps_accuracy_text.setText("强");
            gps_accuracy_text.setTextColor(ContextCompat.getColor(mContext, R.color.gps_accuracy_big));
            // The same drawable is decoded on every call and tinted with the same color as the
            // text, so the icon and label match in both branches.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.gps_accuracy);
            gps_accuracy_icon.setImageBitmap(BitmapProvider.tintBitmap(bitmap, ContextCompat.getColor(mContext, R.color.gps_accuracy_big)));
        } else {
            gps_accuracy_text.setText("弱");
            gps_accuracy_text.setTextColor(ContextCompat.getColor(mContext, R.color.gps_accuracy_small));
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.gps_accuracy);
            gps_accuracy_icon.setImageBitmap(BitmapProvider.tintBitmap(bitmap, ContextCompat.getColor(mContext, R.color.gps_accuracy_small)));
        }

    }

    public void setNightStyle() {
        backBand.setBackgroundResource(R.drawable.nav_icon_distance_night_shape);
    }

    public void setDayStyle() {
        backBand.setBackgroundResource(R.drawable.nav_icon_distance_shape);
    }

    /**
     * 距离拐弯
     *
     * @param naviSpace
     */
    public void setNaviSpaceTextView(String naviSpace) {
        // Hands the raw distance text, the two unit suffixes and the factor 0.6f to ColorTextView,
        // which does the actual sizing.
        mNaviSpaceTextView.setSpecifiedTextsSize(naviSpace, new String[]{"米后", "公里后"}, 0.6f);
    }

    /**
     * 曲率点描述
     *
     * @param naviAddress
     */
    public void setNaviAddressTextView(String naviAddress) {
        mNaviAddressTextView.setText(naviAddress);
    }

    /**
     * 设置曲率点图标
     *
     * @param type
     * @param resid
     */
    public void setNaviMarkSrc(int resid, int type) {
        // Note the argument order: resid is passed first and type second, straight through to the
        // mark view.
        mNavigationMark.setNaviGidPointData(resid, type);

    }

    public void setSoundOff(boolean flag) {
        // Stored before the icon swap so the click handler sees the new state on the very next
        // tap.
        isOff = flag;
        if (flag) {
            sound_button.setImageResource(R.mipmap.sound_off_white);
        } else {
            sound_button.setImageResource(R.mipmap.sound_on);
        }
    }


    public void setListing(OnNaviIndicatorListing listing) {
        this.listing = listing;
    }

    public interface OnNaviIndicatorListing {
        void playSound();
    }

}
