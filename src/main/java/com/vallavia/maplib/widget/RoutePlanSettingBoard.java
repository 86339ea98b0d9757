/*
 * Shows a full-screen popup with four route-planning rows and marks one of them as selected. The
 * constructor inflates the layout and wires every row through initView. It then wraps the layout
 * in a ViewFlipper that becomes the popup content, and showAtLocation starts that flipper. Tapping
 * a row highlights it through setIndex; only when a listener has been set with setLister does the
 * tap also close the popup and report the choice through the matching InSelectLister method.
 * setIndex first resets all four rows to their off look, so at most one row appears selected.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.vallavia.maplib.R;

public class RoutePlanSettingBoard extends PopupWindow {

    private View mMenuView;

    private ViewFlipper viewfipper;

    private LinearLayout recommend_layout ;

    private LinearLayout dis_first_layout ;

    private LinearLayout no_high_speed_layout ;

    private LinearLayout first_high_speed_layout ;

    private View cancel;

    /**
     * Receives the chosen option; while it is null, taps still move the highlight but the popup
     * stays open.
     */
    private InSelectLister lister;

    private ImageView recommend_image ;

    private ImageView dis_first_image ;

    private ImageView no_high_speed_image ;

    private ImageView first_high_speed_image ;

    private TextView recommend_text ;

    private TextView dis_first_text ;

    private TextView no_high_speed_text ;

    private TextView first_high_speed_text ;

    private Context mContext ;

    /**
     * initView must run before mMenuView is added to the flipper and before setIndex is used,
     * because it looks up every row, image and text view that the click handlers and setIndex
     * touch.
     */
    @SuppressWarnings("deprecation")
    public RoutePlanSettingBoard(Context context) {
        super(context);
        this.mContext = context ;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.route_plan_setting, null);
        viewfipper = new ViewFlipper(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) ;
        viewfipper.setLayoutParams(layoutParams);

        initView();

        viewfipper.addView(mMenuView);
        // The flip interval is in milliseconds, so 6000000 means 100 minutes between flips.
        viewfipper.setFlipInterval(6000000);

        setContentView(viewfipper);
        // Match-parent width and height make the popup cover the whole window, with the
        // translucent drawable below acting as a dim backdrop.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0x55000000 is ARGB: black with alpha 0x55, which is 85 of 255 and about one third
        // opaque.
        ColorDrawable dw = new ColorDrawable(0x55000000);
        this.setBackgroundDrawable(dw);
        // Applies the size, focus and background set above to the popup.
        update();
    }

    /**
     * Shows the popup as usual, then starts the flipper, so its timer only runs once the popup is
     * on screen.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        viewfipper.startFlipping();
    }

    private void initView(){
        recommend_layout = (LinearLayout)mMenuView.findViewById(R.id.recommend_layout);
        recommend_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight is updated before the listener check. dismiss runs before the
                // callback, so the popup is already closing when the caller reacts.
                setIndex(0);
                if(lister != null) {
                    dismiss();
                    lister.onRecommend();
                }
            }
        });

        dis_first_layout = (LinearLayout) mMenuView.findViewById(R.id.dis_first_layout);
        dis_first_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIndex(1);
                if(lister != null) {
                    dismiss();
                    lister.onDisFirst();
                }
            }
        });

        no_high_speed_layout = (LinearLayout)mMenuView.findViewById(R.id.no_high_speed_layout);
        no_high_speed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIndex(2);
                if(lister != null) {
                    dismiss();
                    lister.onNoHighSpeed();
                }
            }
        });

        first_high_speed_layout = (LinearLayout )mMenuView.findViewById(R.id.first_high_speed_layout);
        first_high_speed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIndex(3);
                if(lister != null) {
                    dismiss();
                    lister.onFirstHighSpeed();
                }
            }
        });

        recommend_image = (ImageView)mMenuView.findViewById(R.id.recommend_image);
        dis_first_image = (ImageView)mMenuView.findViewById(R.id.dis_first_image);
        no_high_speed_image = (ImageView)mMenuView.findViewById(R.id.no_high_speed_image);
        first_high_speed_image = (ImageView)mMenuView.findViewById(R.id.first_high_speed_image);

        recommend_text = (TextView)mMenuView.findViewById(R.id.recommend_text);
        dis_first_text = (TextView)mMenuView.findViewById(R.id.dis_first_text);
        no_high_speed_text = (TextView)mMenuView.findViewById(R.id.no_high_speed_text);
        first_high_speed_text = (TextView)mMenuView.findViewById(R.id.first_high_speed_text);

        // Swallow clicks on the content area so they don't reach the dismissing background
        mMenuView.findViewById(R.id.conment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The diss view closes the popup without changing the selection or calling the listener.
        cancel = mMenuView.findViewById(R.id.diss) ;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Highlights one row by index: 0 is the recommend row, 1 the dis_first row, 2 the
     * no_high_speed row and 3 the first_high_speed row, matching the handlers in initView. Any
     * other value leaves all four rows off, because the reset runs first. Example: setIndex(1)
     * turns every row grey, then gives the dis_first row its on image and main_colors text.
     */
    public void setIndex(int index){
        setAllSwitchOff();
        switch (index){
            case 0:
                recommend_image.setImageResource(R.mipmap.recommend_on);
                recommend_text.setTextColor(ContextCompat.getColor(mContext , R.color.main_colors));
                break;
            case 1:
                dis_first_image.setImageResource(R.mipmap.dis_first_on);
                dis_first_text.setTextColor(ContextCompat.getColor(mContext , R.color.main_colors));
                break;
            case 2:
                no_high_speed_image.setImageResource(R.mipmap.first_high_speed_on);
                no_high_speed_text.setTextColor(ContextCompat.getColor(mContext , R.color.main_colors));
                break;
            case 3:
                first_high_speed_image.setImageResource(R.mipmap.first_high_speed_on);
                first_high_speed_text.setTextColor(ContextCompat.getColor(mContext , R.color.main_colors));
                break;
        }
    }

    /**
     * Puts every row back to its off image and black_text_color3 text; setIndex relies on this to
     * clear the previous selection.
     */
    private void setAllSwitchOff(){
        recommend_image.setImageResource(R.mipmap.recommend_off);
        dis_first_image.setImageResource(R.mipmap.dis_first_off);
        no_high_speed_image.setImageResource(R.mipmap.first_high_speed_off);
        first_high_speed_image.setImageResource(R.mipmap.first_high_speed_off);

        recommend_text.setTextColor(ContextCompat.getColor(mContext , R.color.black_text_color3));
        dis_first_text.setTextColor(ContextCompat.getColor(mContext , R.color.black_text_color3));
        no_high_speed_text.setTextColor(ContextCompat.getColor(mContext , R.color.black_text_color3));
        first_high_speed_text.setTextColor(ContextCompat.getColor(mContext , R.color.black_text_color3));
    }


    /**
     * May be set or replaced at any time, because the row handlers read the field when a tap
     * happens.
     */
    public void setLister(InSelectLister lister) {
        this.lister = lister;
    }

    /**
     * Callbacks for the four rows, each called after the popup has been dismissed.
     */
    public interface InSelectLister{
        void onRecommend() ;
        void onDisFirst() ;
        void onNoHighSpeed() ;
        void onFirstHighSpeed() ;
    }

}
