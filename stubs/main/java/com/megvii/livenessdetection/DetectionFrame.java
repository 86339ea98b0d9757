// Stand-in for the Megvii liveness SDK's analysed camera frame (com.megvii.livenessdetection, not served by any registry).
package com.megvii.livenessdetection;

import android.graphics.RectF;

import com.megvii.livenessdetection.bean.FaceInfo;

public class DetectionFrame {

    final byte[] luma;
    final int width;
    final int height;
    private final FaceInfo faceInfo;
    private final RectF facePos;

    DetectionFrame(byte[] luma, int width, int height, FaceInfo faceInfo, RectF facePos) {
        this.luma = luma;
        this.width = width;
        this.height = height;
        this.faceInfo = faceInfo;
        this.facePos = facePos;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    /** Face box as fractions of the frame. */
    public RectF getFacePos() {
        return facePos;
    }
}
