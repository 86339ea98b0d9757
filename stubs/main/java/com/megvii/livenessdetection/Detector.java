// Stand-in for the Megvii liveness detector (com.megvii.livenessdetection, not served by any registry): plain frame measures, no face model.
package com.megvii.livenessdetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A frame with enough contrast counts as a face filling the centre of the picture. An action step
 * passes when the picture changes markedly from the step's first frame, and fails with TIMEOUT
 * when that does not happen in time.
 */
public class Detector {

    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_YAW, POS_PITCH, POS_YAW_LEFT, POS_YAW_RIGHT, DONE, POS_PITCH_UP, POS_PITCH_DOWN, AIMLESS
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT, MASK, FACENOTCONTINUOUS, TOOMANYFACELOST, FACELOSTNOTCONTINUOUS
    }

    public interface DetectionListener {
        DetectionType onDetectionSuccess(DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        void onFrameDetected(long timeout, DetectionFrame frame);
    }

    /** Least standard deviation of brightness for a frame to hold a face. */
    private static final double MIN_CONTRAST = 8;
    /** Mean brightness change (0..1) from the step's first frame that counts as the action. */
    private static final float ACTION_CHANGE = 0.08f;

    private final DetectionConfig config;
    private DetectionListener listener;
    private boolean ready;
    private DetectionType type = DetectionType.NONE;
    private long stepStart;
    private int rotation;
    private DetectionFrame stepReference;
    private DetectionFrame previous;
    private DetectionFrame envFrame;
    private DetectionFrame bestFrame;
    private final List<DetectionFrame> actionFrames = new ArrayList<>();

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
    }

    /** Ready once a model has been read. */
    public boolean init(Context context, byte[] model, String apiKey) {
        // Any non-empty model array counts as loaded, while the SDK's init returns false for a
        // model it cannot load.
        ready = model != null && model.length > 0;
        return ready;
    }

    public synchronized void release() {
        ready = false;
        reset();
    }

    public synchronized void reset() {
        type = DetectionType.NONE;
        stepReference = null;
        previous = null;
        envFrame = null;
        bestFrame = null;
        actionFrames.clear();
    }

    public synchronized void changeDetectionType(DetectionType detectionType) {
        type = detectionType;
        stepStart = SystemClock.uptimeMillis();
        stepReference = null;
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    /** Measures one NV21 preview frame and reports it; returns false when nothing was analysed. */
    public synchronized boolean doDetection(byte[] yuv, int width, int height, int rotation) {
        if (!ready || listener == null || yuv == null || width <= 0 || height <= 0 || yuv.length < width * height) {
            return false;
        }
        this.rotation = rotation;
        DetectionFrame frame = analyse(yuv, width, height);
        previous = frame;
        long left = 0;
        if (frame.getFaceInfo() != null) {
            if (envFrame == null) {
                envFrame = frame;
            }
            if (bestFrame == null || Math.abs(frame.getFaceInfo().brightness - 128)
                    < Math.abs(bestFrame.getFaceInfo().brightness - 128)) {
                bestFrame = frame;
            }
        }
        if (type != DetectionType.NONE && type != DetectionType.DONE) {
            left = config.timeout - (SystemClock.uptimeMillis() - stepStart);
            if (left <= 0) {
                type = DetectionType.NONE;
                listener.onDetectionFailed(DetectionFailedType.TIMEOUT);
                return true;
            }
            if (frame.getFaceInfo() != null) {
                if (stepReference == null) {
                    stepReference = frame;
                } else if (difference(stepReference, frame) > ACTION_CHANGE) {
                    actionFrames.add(frame);
                    // Any marked change passes whatever action was asked for, so blinking, mouth
                    // and head turns are not told apart as the SDK does.
                    changeDetectionType(listener.onDetectionSuccess(frame));
                    return true;
                }
            }
        }
        listener.onFrameDetected(left, frame);
        return true;
    }

    private DetectionFrame analyse(byte[] yuv, int width, int height) {
        int step = Math.max(1, Math.max(width, height) / 320);
        int w = width / step;
        int h = height / step;
        byte[] luma = new byte[w * h];
        long sum = 0;
        long sumSquares = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = yuv[y * step * width + x * step] & 0xff;
                luma[y * w + x] = (byte) v;
                sum += v;
                sumSquares += (long) v * v;
            }
        }
        int n = w * h;
        double mean = (double) sum / n;
        double deviation = Math.sqrt(Math.max(0, (double) sumSquares / n - mean * mean));
        FaceInfo info = null;
        RectF pos = new RectF(0.25f, 0.25f, 0.75f, 0.75f);
        DetectionFrame frame = new DetectionFrame(luma, w, h, null, pos);
        if (deviation >= MIN_CONTRAST) {
            // Yaw, pitch and Gaussian blur are never set and stay 0, unlike the SDK, which
            // measures them from the face.
            info = new FaceInfo();
            info.brightness = (float) mean;
            info.integrity = 1f;
            info.motionBlur = previous != null && previous.width == w && previous.height == h
                    ? difference(previous, frame) : 0f;
            int side = Math.min(width, height) / 2;
            info.faceSize = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
            frame = new DetectionFrame(luma, w, h, info, pos);
        }
        return frame;
    }

    /** Mean absolute brightness difference, 0..1. */
    private static float difference(DetectionFrame a, DetectionFrame b) {
        if (a.width != b.width || a.height != b.height) {
            return 1f;
        }
        long total = 0;
        for (int i = 0; i < a.luma.length; i++) {
            total += Math.abs((a.luma[i] & 0xff) - (b.luma[i] & 0xff));
        }
        return total / (255f * a.luma.length);
    }

    /** The environment frame, the best frame and one frame per passed action, as JPEGs whose longer side is at most maxSide. */
    public synchronized FaceIDDataStruct getFaceIDDataStruct(int maxSide) {
        Map<String, byte[]> images = new LinkedHashMap<>();
        if (bestFrame != null) {
            images.put("image_best", jpeg(bestFrame, maxSide));
            images.put("image_env", jpeg(envFrame, maxSide));
        }
        for (int i = 0; i < actionFrames.size(); i++) {
            images.put("image_action" + (i + 1), jpeg(actionFrames.get(i), maxSide));
        }
        FaceIDDataStruct data = new FaceIDDataStruct();
        data.images = images;
        try {
            // Here delta is only a SHA-256 hex digest of each image name and its JPEG bytes, not
            // the SDK's own result package.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Map.Entry<String, byte[]> image : images.entrySet()) {
                digest.update(image.getKey().getBytes());
                digest.update(image.getValue());
            }
            StringBuilder delta = new StringBuilder();
            for (byte b : digest.digest()) {
                delta.append(String.format("%02x", b));
            }
            data.delta = delta.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    private byte[] jpeg(DetectionFrame frame, int maxSide) {
        int[] colors = new int[frame.luma.length];
        for (int i = 0; i < colors.length; i++) {
            int v = frame.luma[i] & 0xff;
            colors[i] = 0xff000000 | (v << 16) | (v << 8) | v;
        }
        // The JPEGs are grey, built only from the subsampled luma plane, whereas the SDK returns
        // colour pictures.
        Bitmap gray = Bitmap.createBitmap(colors, frame.width, frame.height, Bitmap.Config.ARGB_8888);
        float scale = Math.min(1f, maxSide / (float) Math.max(frame.width, frame.height));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap out = Bitmap.createBitmap(gray, 0, 0, frame.width, frame.height, matrix, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}
