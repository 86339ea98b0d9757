/*
 * Opens the first front-facing camera, picks the supported preview size whose area is nearest
 * 640×480, and sets the display orientation. The other methods then attach a frame callback, start
 * preview on a SurfaceTexture and stop it. Calls must follow openCamera, since each later one does
 * nothing while mCamera is null. The chosen preview size also feeds getLayoutParam, which relies
 * on Screen.initialize having set the screen width.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * Description: 前置摄像头的打开、预览与关闭
 */
public class ICamera {

    private static final int PREFER_WIDTH = 640;
    private static final int PREFER_HEIGHT = 480;

    private Camera mCamera;
    /**
     * -1 means no front camera was found; getCameraAngle then returns 0.
     */
    private int cameraId = -1;
    private int previewWidth = PREFER_WIDTH;
    private int previewHeight = PREFER_HEIGHT;

    /**
     * @param errList 打开失败时填入原因
     * @return 打开的前置摄像头，失败时为 null
     */
    public Camera openCamera(Activity activity, List<String> errList) {
        // Cleared first so the list holds only this attempt's reasons.
        errList.clear();
        cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            errList.add("未找到前置摄像头");
            return null;
        }
        try {
            // Nulled before opening so that, if open throws, the catch block finds nothing to
            // release.
            mCamera = null;
            mCamera = Camera.open(cameraId);
            Camera.Parameters params = mCamera.getParameters();
            Camera.Size size = nearestPreviewSize(params);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                mCamera.setParameters(params);
                previewWidth = size.width;
                previewHeight = size.height;
            }
            // Example: a sensor orientation of 270 with the display at rotation 0 gives an angle
            // of 270, so the preview is rotated by 90.
            mCamera.setDisplayOrientation((360 - getCameraAngle(activity)) % 360);
            return mCamera;
        } catch (RuntimeException e) {
            errList.add("前置摄像头被占用或无权限：" + e.getMessage());
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            return null;
        }
    }

    private Camera.Size nearestPreviewSize(Camera.Parameters params) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        // The current preview size is the starting candidate; a supported size replaces it only
        // when strictly closer, so ties keep the earlier one. Example: 640×480 (area 307200) beats
        // 720×480, which is off by 38400.
        Camera.Size best = params.getPreviewSize();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width * size.height - PREFER_WIDTH * PREFER_HEIGHT)
                        < Math.abs(best.width * best.height - PREFER_WIDTH * PREFER_HEIGHT)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /**
     * 竖屏预览：宽度占满屏幕，高度按预览比例
     */
    public RelativeLayout.LayoutParams getLayoutParam() {
        int width = Screen.mWidth;
        // Long side over short side gives the portrait ratio: a 1080-pixel-wide screen with a
        // 640×480 preview gets a height of 1080 × 640 / 480 = 1440.
        int height = width * Math.max(previewWidth, previewHeight) / Math.min(previewWidth, previewHeight);
        return new RelativeLayout.LayoutParams(width, height);
    }

    public void actionDetect(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止预览；摄像头由调用者释放
     */
    public void closeCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            // Clearing the callback stops frames from arriving after preview ends.
            mCamera.setPreviewCallback(null);
            mCamera = null;
        }
    }

    /**
     * 前置摄像头图像相对屏幕的旋转角度
     */
    public int getCameraAngle(Context context) {
        if (cameraId == -1) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Sum of the sensor's mounting orientation and the display rotation, wrapped to 0–359; for
        // example, 270 + 90 gives 0.
        return (info.orientation + degrees) % 360;
    }
}
