/*
 * Wraps one MediaPlayer that plays raw-resource prompt sounds for liveness actions, with optional
 * chaining so an action's sound follows the one currently playing. close releases the player for
 * good; after it, every method returns without doing anything.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

/**
 * Description: 活体检测动作提示音
 */
public class IMediaPlayer {

    private final Context context;
    private MediaPlayer mediaPlayer;

    public IMediaPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
    }

    public void close() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Dropping the listener first cancels any chained sound still waiting on the current one.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.reset();
        }
    }

    public void doPlay(int rawId) {
        // -1 is what getSoundRes returns for types with no sound.
        if (mediaPlayer == null || rawId == -1) {
            return;
        }
        // Reset returns the player to its idle state, which setDataSource needs when a sound was
        // already loaded.
        mediaPlayer.reset();
        try (AssetFileDescriptor fd = context.getResources().openRawResourceFd(rawId)) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // prepare is synchronous, so the resource is loaded before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前提示音播完后播放该动作的提示音
     */
    public void setOnCompletionListener(final Detector.DetectionType type) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                doPlay(getSoundRes(type));
                // The listener removes itself so that the action sound's own completion does not
                // play it again.
                mp.setOnCompletionListener(null);
            }
        });
    }

    public int getSoundRes(Detector.DetectionType type) {
        switch (type) {
            case BLINK:
                return R.raw.liveness_blink;
            case MOUTH:
                return R.raw.liveness_mouth;
            case POS_YAW:
                return R.raw.liveness_yaw;
            case POS_PITCH:
                return R.raw.liveness_pitch;
            default:
                return -1;
        }
    }
}
