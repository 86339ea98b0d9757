/*
 * Shows up to two facility entries, each with a distance label, inside an inflated layout, and
 * reports which one was tapped as index 0 or 1 through an OnNaviSaBandListing set with setListing.
 * The second entry can be shown or removed with setSa2Show and setSa2hite, while only the first
 * entry has a settable name.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class NaviSABand extends RelativeLayout {
    private Context mContext;
    private TextView dis1;
    private TextView dis2;
    private TextView sa1Name;
    private View saBand2;
    private View saBand1;
    private OnNaviSaBandListing listing;

    public NaviSABand(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NaviSABand(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.navi_sa_band, this, true);
        // The empty listener makes the band itself clickable, so taps on its background are
        // consumed instead of reaching views underneath.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        dis1 = (TextView) view.findViewById(R.id.dis1);
        dis2 = (TextView) view.findViewById(R.id.dis2);
        sa1Name = (TextView) view.findViewById(R.id.saName1);
        saBand2 = view.findViewById(R.id.saLayout2);
        saBand1 = view.findViewById(R.id.saLayout1);
        saBand1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListing are ignored; the index identifies the entry, 0 for the
                // first layout and 1 for the second.
                if (listing != null) listing.onClick(0);
            }
        });
        saBand2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listing != null) listing.onClick(1);
            }
        });

    }

    public void setDis1TextView(String text) {
        dis1.setText(text);
    }

    public void setDis2TextView(String text) {
        dis2.setText(text);
    }

    public void setSa1NameTextView(String text) {
        sa1Name.setText(text);
    }

    public void setSa2Show() {
        saBand2.setVisibility(VISIBLE);
    }

    public void setSa2hite() {
        // GONE, unlike INVISIBLE, also releases the entry's space in the layout.
        saBand2.setVisibility(GONE);
    }

    public void setListing(OnNaviSaBandListing listing) {
        this.listing = listing;
    }

    public interface OnNaviSaBandListing {
        void onClick(int position);
    }

}
