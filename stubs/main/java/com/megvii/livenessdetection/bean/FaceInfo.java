// Stand-in for the Megvii liveness SDK's per-frame face measures (com.megvii.livenessdetection, not served by any registry).
package com.megvii.livenessdetection.bean;

import android.graphics.Rect;

public class FaceInfo {
    public float yaw;
    public float pitch;
    public float integrity;
    public float brightness;
    public float motionBlur;
    public float gaussianBlur;
    public Rect faceSize;
}
