/*
 * Plays queued PCM chunks from the player on its own thread and reports state changes and elapsed
 * time to a Handler. run ends when synthesis is finished and the queue is empty, or on a pause or
 * stop request; a pause keeps the track, so a later run on the same object reports resume.
 */
package com.evrovan.tts.offline.synthesis;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.tts.offline.TTSPlayer;

/**
 * 播放线程：把player.WavQueue中的音频（16kHz 16位单声道）写入AudioTrack。
 * 向handler发送：1开始，4恢复，2暂停，3停止，8播放进度（秒），9播放完成
 */
public class AudioThread extends Thread {
    private static final int SAMPLE_RATE = 16000;

    private final TTSPlayer player;
    private final Handler handler;
    private final int streamType;
    private AudioTrack audioTrack;
    private volatile boolean stopped = false;
    private volatile boolean paused = false;
    private boolean started = false;
    private float playedSeconds = 0f;

    public AudioThread(TTSPlayer player, Handler handler, int streamType) {
        this.player = player;
        this.handler = handler;
        this.streamType = streamType;
    }

    @Override
    public void run() {
        paused = false;
        if (audioTrack == null) {
            // The buffer is twice the platform minimum for 16 kHz mono 16-bit output.
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2, AudioTrack.MODE_STREAM);
        }
        audioTrack.play();
        // started is set only after this message, so only the first run sends 1.
        handler.obtainMessage(started ? 4 : 1).sendToTarget();
        started = true;
        while (!stopped) {
            if (paused) {
                audioTrack.pause();
                handler.obtainMessage(2).sendToTarget();
                return;
            }
            byte[] chunk = player.WavQueue.poll();
            // An empty queue ends playback only once synthesis is marked finished and the queue is
            // still empty; otherwise it sleeps 10 ms and polls again.
            if (chunk == null) {
                boolean synthEnd = player.mSynthEnd;
                if (synthEnd && player.WavQueue.isEmpty()) {
                    handler.obtainMessage(9).sendToTarget();
                    return;
                }
                SystemClock.sleep(10);
                continue;
            }
            audioTrack.write(chunk, 0, chunk.length);
            // Two bytes per sample: a 3200-byte chunk adds 3200 / 2 / 16000 = 0.1 s.
            playedSeconds += chunk.length / 2f / SAMPLE_RATE;
            handler.obtainMessage(8, playedSeconds).sendToTarget();
        }
        audioTrack.stop();
        handler.obtainMessage(3).sendToTarget();
    }

    /**
     * Only sets a flag that is read before the next poll, so a chunk being written still finishes.
     */
    public void pausePlaying() {
        paused = true;
    }

    public void stopPlaying() {
        stopped = true;
    }

    public void release() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
