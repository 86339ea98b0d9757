/*
 * Presents a full-screen popup of radio buttons offering detailed, concise or mute and auto, day
 * or night, reporting each choice through an InSelectLister. The constructor inflates the menu,
 * wires every button in initView, then wraps the menu in a ViewFlipper that becomes the popup's
 * content; showAtLocation starts that flipper each time the popup opens this way. Every selection
 * closes the popup before the listener is called, while two other views only close it.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.vallavia.maplib.R;

public class NaviStyleSettingBoard extends PopupWindow {

    private Context mContext;

    private View mMenuView;
    private RadioButton detailed;
    private RadioButton concise;
    private RadioButton mute;
    private View cancel;
    private ViewFlipper viewfipper;
    private RadioButton auto;
    private RadioButton day;
    private RadioButton night;
    private InSelectLister lister;


    public NaviStyleSettingBoard(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the menu root's own layout params are not applied until
        // it is added to the flipper.
        mMenuView = inflater.inflate(R.layout.map_style_setting, null);
        viewfipper = new ViewFlipper(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewfipper.setLayoutParams(lp);
        // initView must run after mMenuView is inflated, since it looks up every button inside it.
        initView();
        viewfipper.addView(mMenuView);
        // The interval is in milliseconds, so 6000000 is 100 minutes between flips.
        viewfipper.setFlipInterval(6000000);
        setContentView(viewfipper);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so the
        // background set below dims everything behind the menu.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x55000000);
        // 设置popWindow的背景
        this.setBackgroundDrawable(dw);
        update();


    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Flipping starts only when the popup is shown through this overload; other show methods
        // are not overridden and do not start it.
        viewfipper.startFlipping();

    }

    private void initView() {
        detailed = (RadioButton) mMenuView.findViewById(R.id.detailed);
        concise = (RadioButton) mMenuView.findViewById(R.id.concise);
        mute = (RadioButton) mMenuView.findViewById(R.id.mute);
        cancel = mMenuView.findViewById(R.id.back);
        auto = (RadioButton) mMenuView.findViewById(R.id.auto);
        day = (RadioButton) mMenuView.findViewById(R.id.day);
        night = (RadioButton) mMenuView.findViewById(R.id.night);
        // Both this view and the back view only dismiss the popup, without notifying the listener.
        mMenuView.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        detailed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the change to checked counts, and a CompoundButton fires this only when its
                // state changes, so tapping an already checked option does nothing. Dismissing
                // comes before the callback, so the listener runs with the popup already
                // dismissed. Without a listener the check is ignored and the popup stays open.
                if (isChecked && lister != null) {
                    dismiss();
                    lister.onDetailed();
                }
            }
        });
        concise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && lister != null) {
                    dismiss();
                    lister.onConcise();
                }
            }
        });
        mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && lister != null) {
                    dismiss();
                    lister.onMute();
                }
            }
        });
        auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && lister != null) {
                    dismiss();
                    lister.onAuto();
                }
            }
        });
        day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && lister != null) {
                    dismiss();
                    lister.onDay();
                }
            }
        });
        night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && lister != null) {
                    dismiss();
                    lister.onNight();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    /**
     * May be set before or after showing; a null listener disables all six selections.
     */
    public void setLister(final InSelectLister lister) {
        this.lister = lister;

    }

    public interface InSelectLister {
        void onDetailed();

        void onConcise();

        void onMute();

        void onAuto();

        void onDay();

        void onNight();


    }
}
