/*
 * Plays the PCM bytes that the BasePlayer loop hands over, through an Android AudioTrack in mono
 * streaming mode. init2 stores the sample rate and bit depth, and initDevice uses them to size the
 * shared chunk buffer and to build, configure and start the track. writeToDevice queues each chunk
 * and reports progress, and stopDevice releases the track. waitForVoiceEnd blocks on this object's
 * monitor until the track's marker callback, requestStop or a 2-second timeout wakes it.
 */
package com.velvalia.ejttsplayer;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.AudioTrack.OnPlaybackPositionUpdateListener;
import android.util.Log;

final class AudioTrackPlayer extends BasePlayer {
    private int sampleRate;
    private int bitCount;
    final String tag = getClass().getSimpleName();
    private int startOffset = 0;
    private AudioTrack audioTrack = null;

    public AudioTrackPlayer() {
    }

    @Override
    public final void setStartOffset(int offset) {
        this.startOffset = offset;
    }

    @Override
    public final void init2(AudioPlayer aC, int aSampleRate, int aBitCount) {
        super.init2(aC, aSampleRate, aBitCount);
        this.sampleRate = aSampleRate;
        this.bitCount = aBitCount;
    }

    @Override
    public final int initDevice() {
        int audioFormat;
        // Only 8 selects 8-bit PCM; any other bit count is played as 16-bit.
        if (bitCount == 8)
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        else
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        // This minimum buffer size for the rate sets the size of the chunks BasePlayer reads,
        // while the track itself gets four times that much room to queue data.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                audioFormat);
        allocateBuffer(bufferSize);
        Log.e(tag, "" + streamType);
        if (startOffset == 0) {
            audioTrack = new AudioTrack(streamType,
                    this.sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    audioFormat,
                    bufferSize * 4,
                    AudioTrack.MODE_STREAM);
            // Returning 7 makes BasePlayer.run report an error and skip its play loop, though its
            // cleanup still runs.
            if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.release();
                audioTrack = null;
                System.gc();
                // device could not be initialised
                return 7;
            }
        } else {
            audioTrack = new AudioTrack(streamType,
                    this.sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    audioFormat,
                    bufferSize * 4,
                    AudioTrack.MODE_STREAM);
            if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.release();
                audioTrack = null;
                System.gc();
                // device could not be initialised
                return 7;
            }
        }
        audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());

        if (audioTrack != null){

            // Head positions count frames from this reset, and waitForVoiceEnd turns them into
            // bytes.
            audioTrack.setPlaybackHeadPosition(0);

            audioTrack.getPlaybackHeadPosition();

            audioTrack.setPlaybackPositionUpdateListener(new OnPlaybackPositionUpdateListener() {

                @Override
                public void onMarkerReached(AudioTrack track) {
                    wakeWaiter();
                }

                @Override
                public void onPeriodicNotification(AudioTrack track) {
                }
            });
        }

        if(audioTrack!=null){
            audioTrack.play();
            // Sixteen zero bytes are queued right after starting, and waitForVoiceEnd adds these
            // 16 to the byte count it waits for.
            audioTrack.write(new byte[16], 0, 16);
        }

        return 0;
    }

    @Override
    public final int writeToDevice(byte[] data, int offset, int size) {
        int bytesToWrite = 0;
        if (audioTrack != null) {
            // In stream mode the write can block until the track has room. It returns the count
            // written or a negative error, and updateMarker then reports the text segment that the
            // ring buffer's read total has reached.
            bytesToWrite = audioTrack.write(data, offset, size);
            audioTrack.getPlaybackHeadPosition();
            updateMarker();
        }
        return bytesToWrite;

    }

    @Override
    public final void stopDevice() {
        if (audioTrack != null) {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.stop();
            }
            audioTrack.release();
            audioTrack = null;
            System.gc();
        }
    }

    @Override
    public final void requestStop() {
        // Waking the monitor lets a thread inside awaitPlayback return at once instead of waiting
        // out its timeout.
        super.requestStop();
        wakeWaiter();
    }

    @Override
    protected final void waitForVoiceEnd(int size) {
        int playBackPosition = 0;
        int totalBytes = 0;
        if (audioTrack != null) {
            playBackPosition = audioTrack.getPlaybackHeadPosition();

            totalBytes = playBackPosition * (bitCount / 8);

            // A marker is set only when data remains unplayed. For example, with 16-bit samples
            // and size 32000, 32016 bytes are needed; with the head at 10000 frames (20000 bytes),
            // the marker goes at 32016 / 2 = 16008 frames.
            if (size + 16 > totalBytes) {
                int markPosition = (size + 16) / (bitCount / 8);

                audioTrack.setNotificationMarkerPosition(markPosition);

                awaitPlayback();
            }
        }
    }

    final synchronized void wakeWaiter() {
        try {
            notifyAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void awaitPlayback() {
        try {
            wait(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
