/*
 * Chooses three distinct liveness actions in random order and shows the prompt for each in turn.
 * It alternates between two step views so the old prompt slides out as the new one slides in.
 * viewsInit must run before changeType, which indexes mAnimViews; animationInit is optional, and
 * without it the views switch with no animation. mCurShowIndex, mAnimViews and mDetectionSteps are
 * public, so callers read the current view and the action list directly.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description: 活体检测动作：随机选出动作步骤，并在两个提示视图间切换显示当前动作
 */
public class IDetection {

    private static final int STEP_COUNT = 3;

    /**
     * 当前显示动作提示的视图下标，-1 表示尚未显示
     */
    public int mCurShowIndex = -1;
    /**
     * Two prompt views: index 0 is the first step layout and index 1 the second.
     */
    public View[] mAnimViews;
    public List<Detector.DetectionType> mDetectionSteps;

    private final Activity activity;
    private final RelativeLayout rootView;
    private volatile Animation animIn;
    private volatile Animation animOut;

    public IDetection(Activity activity, RelativeLayout rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public void viewsInit() {
        mAnimViews = new View[]{rootView.findViewById(R.id.liveness_layout_first_step),
                rootView.findViewById(R.id.liveness_layout_second_step)};
        for (View view : mAnimViews) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void animationInit() {
        animIn = AnimationUtils.loadAnimation(activity, R.anim.module_login_liveness_rightin);
        animOut = AnimationUtils.loadAnimation(activity, R.anim.module_login_liveness_leftout);
    }

    public void detectionTypeInit() {
        List<Detector.DetectionType> types = new ArrayList<>(Arrays.asList(Detector.DetectionType.BLINK,
                Detector.DetectionType.MOUTH, Detector.DetectionType.POS_YAW, Detector.DetectionType.POS_PITCH));
        Collections.shuffle(types);
        // Shuffling and then taking the first three means no action repeats, and one of the four
        // is left out; copying the sublist detaches it from the shuffled list.
        mDetectionSteps = new ArrayList<>(types.subList(0, STEP_COUNT));
    }

    /**
     * 显示下一个动作：首个动作显示在第一个视图，之后两个视图交替滑入滑出
     */
    public void changeType(Detector.DetectionType type, long timeout) {
        // Only the first call shows a view without animating it.
        if (mCurShowIndex == -1) {
            mCurShowIndex = 0;
            mAnimViews[mCurShowIndex].setVisibility(View.VISIBLE);
        } else {
            View out = mAnimViews[mCurShowIndex];
            // Flips between 0 and 1, so successive calls use views 0, 1, 0, 1.
            mCurShowIndex = 1 - mCurShowIndex;
            View in = mAnimViews[mCurShowIndex];
            out.setVisibility(View.INVISIBLE);
            in.setVisibility(View.VISIBLE);
            // Animations are skipped when animationInit was never called.
            if (animOut != null && animIn != null) {
                out.startAnimation(animOut);
                in.startAnimation(animIn);
            }
        }
        ((TextView) mAnimViews[mCurShowIndex]).setText(getPrompt(type));
    }

    private static String getPrompt(Detector.DetectionType type) {
        switch (type) {
            case BLINK:
                return "请眨眼";
            case MOUTH:
                return "请张嘴";
            case POS_YAW:
                return "请左右摇头";
            case POS_PITCH:
                return "请上下点头";
            default:
                // Any other detection type gets an empty prompt.
                return "";
        }
    }

    public void onDestroy() {
        if (mAnimViews != null) {
            for (View view : mAnimViews) {
                // Stops running slide animations when the screen goes away.
                view.clearAnimation();
            }
        }
    }
}
