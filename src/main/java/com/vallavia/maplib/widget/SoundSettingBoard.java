/*
 * Shows a full-screen popup that offers three voice modes as radio buttons and reports the one
 * picked. The inflated layout sits inside a ViewFlipper set as the popup content. The window fills
 * the screen over a translucent black backdrop, and showAtLocation starts the flipper. When a
 * button becomes checked and a listener is set, the popup is dismissed and then the matching
 * InSelectLister method is called; the back view only dismisses.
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

public class SoundSettingBoard extends PopupWindow {

    private View mMenuView;

    private ViewFlipper viewfipper;

    private RadioButton detailed;

    private RadioButton concise;

    private RadioButton mute;

    private View cancel;

    private InSelectLister lister;

    private Context mContext ;

    /**
     * initView runs before the inflated layout goes into the flipper, so all button lookups and
     * listeners are in place before the popup can be shown.
     */
    @SuppressWarnings("deprecation")
    public SoundSettingBoard(Context context) {
        super(context);
        this.mContext = context ;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.sound_setting, null);
        viewfipper = new ViewFlipper(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) ;
        viewfipper.setLayoutParams(layoutParams);

        initView();

        viewfipper.addView(mMenuView);
        // 6000000 milliseconds is 100 minutes between flips.
        viewfipper.setFlipInterval(6000000);

        setContentView(viewfipper);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x55000000);
        this.setBackgroundDrawable(dw);
        update();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        viewfipper.startFlipping();
    }

    private void initView(){
        detailed = (RadioButton) mMenuView.findViewById(R.id.detailed);
        concise = (RadioButton)mMenuView.findViewById(R.id.concise);
        mute = (RadioButton)mMenuView.findViewById(R.id.mute);

        cancel = mMenuView.findViewById(R.id.back) ;

        // Swallow clicks on the content area so they don't reach the dismissing background
        mMenuView.findViewById(R.id.conment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The check-change listener fires for programmatic setChecked as well as for taps, so
        // checking a button in code while a listener is set also dismisses the popup and reports
        // that mode. Events with b false, such as a button becoming unchecked, are ignored.
        detailed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b && lister != null){
                    dismiss();
                    lister.onDetailed();
                }
            }
        });

        concise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b && lister != null){
                            dismiss();
                            lister.onConcise();
                        }
                    }
                });

        mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b && lister != null){
                    dismiss();
                    lister.onMute();
                }
            }
        });

        // Closes the popup without calling the listener and without touching the buttons' checked
        // state.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    /**
     * Without a listener, checking a button leaves the popup open and reports nothing.
     */
    public void setLister(InSelectLister lister) {
        this.lister = lister;
    }

    public interface InSelectLister{
        void onDetailed() ;
        void onConcise() ;
        void onMute() ;
    }

}
