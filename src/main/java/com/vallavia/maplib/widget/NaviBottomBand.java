/*
 * Bottom bar of the navigation screen, inflated from navi_bottom_info_band, showing either the
 * route text and remaining time or a continue option, plus exit and sound buttons and a delete
 * icon and label. Clicks on continue, exit and sound go to one optional listener. setBandLockState
 * chooses which of the two middle layouts is visible. setNightStyle and setDayStyle recolor the
 * same set of views, so either one undoes the other.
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

public class NaviBottomBand extends LinearLayout {
    private Context mContext;
    private View continueNaviLayout, naviTextInfoLayout,navi_bottom_info_band;
    private OnNaviBottomListing listing;
    private TextView mTvRouteInfo, mTvEndTime;
    private ImageView delete_icon;
    private TextView delete_text;
    private TextView sound_text;

    public NaviBottomBand(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NaviBottomBand(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public NaviBottomBand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * All three constructors call this, so every construction path gets the same children and
     * click handlers.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.navi_bottom_info_band, this, true);
        // The empty listener makes the band clickable, so taps are consumed instead of reaching
        // views behind it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Looked up on the band itself rather than through view; this is the view whose background
        // the style methods swap.
        navi_bottom_info_band = (View)findViewById(R.id.navi_bottom_info_band);

        continueNaviLayout = view.findViewById(R.id.continueNaviLayout);
        continueNaviLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reads the listener at click time, so clicks before setListing are
                // ignored and a later setListing works without rebinding.
                if (listing != null)
                    listing.onContinue();
            }
        });

        naviTextInfoLayout = view.findViewById(R.id.naviTextInfoLayout);
        mTvRouteInfo = view.findViewById(R.id.tv_navi_route_info);
        mTvEndTime = view.findViewById(R.id.tv_to_end_time);

        delete_icon = (ImageView)view.findViewById(R.id.delete_icon);

        delete_text = (TextView)view.findViewById(R.id.delete_text);

        sound_text = (TextView)view.findViewById(R.id.sound_text);

        view.findViewById(R.id.btn_nav_exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listing != null)
                    listing.onClose();
            }
        });

        view.findViewById(R.id.sound_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listing != null)
                    listing.onSound();
            }
        });
    }

    /**
     * info goes to the route text view and total goes to the time-to-end view.
     */
    public void setNaviContent(String info, String total) {
        mTvRouteInfo.setText(info);
        mTvEndTime.setText(total);
    }

    /**
     * When locked, the route text shows and the continue option hides, and unlocked does the
     * reverse; after this call exactly one of the two is visible.
     */
    public void setBandLockState(boolean lock) {
        if (lock) {
            continueNaviLayout.setVisibility(GONE);
            naviTextInfoLayout.setVisibility(VISIBLE);
        } else {
            continueNaviLayout.setVisibility(VISIBLE);
            naviTextInfoLayout.setVisibility(GONE);
        }
    }

    public void setNightStyle(){
        navi_bottom_info_band.setBackgroundResource(R.drawable.nav_icon_distance_night_shape);

        mTvRouteInfo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.night_grey_text));

        // The delete icon is decoded from its resource and passed with the night grey to
        // BitmapProvider.tintBitmap, and the result replaces the resource image.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.delete_icon);
        Bitmap updateBmp = BitmapProvider.tintBitmap(bmp, ContextCompat.getColor(mContext, R.color.night_grey_text));
        delete_icon.setImageBitmap(updateBmp);

        delete_text.setTextColor(ContextCompat.getColor(mContext, R.color.night_grey_text));

        sound_text.setTextColor(ContextCompat.getColor(mContext, R.color.night_grey_text));
    }

    public void setDayStyle(){
        navi_bottom_info_band.setBackgroundResource(R.drawable.btn_bottom_nav_content_shape);

        mTvRouteInfo.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_color3));
        mTvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey_text_color6));

        // Setting the resource again replaces the tinted bitmap from setNightStyle with the
        // original icon.
        delete_icon.setImageResource(R.mipmap.delete_icon);

        delete_text.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_color3));

        sound_text.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_color3));
    }

    public void setListing(OnNaviBottomListing listing) {
        this.listing = listing;
    }

    /**
     * These run on clicks of the continue layout, the exit button and the sound button, in that
     * order.
     */
    public interface OnNaviBottomListing {
        void onContinue();

        void onClose();

        void onSound();
    }
}
