/*
 * Records 16-bit mono PCM from the microphone on its own thread and passes each read to a
 * Listener, with state codes 257 for error, 258 for start and 259 for done. A caller constructs it
 * with a sample rate, then calls starRecord once, which starts run(). stopRecord, from any thread,
 * clears isRunning and releases the recorder, which ends the loop. The AudioRecord is a static
 * field, so running a second instance releases the first one's recorder. Every listener callback
 * runs on this thread.
 */
package com.eltanix.sdk.audioRecord;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.eltanix.sdk.util.SysInfo;

import java.io.FileOutputStream;

public final class AudioRecordThread extends Thread {
    private static final String TAG = "AudioRecordThread_RECORD_PASS_Eltanix";

    private static final boolean saveRecordFile = false;
    private static FileOutputStream fos;

    private Listener listener;
    private static AudioRecord audioRecord;
    private int sampleRate;
    private int bufferSize;
    private byte[] audioBuffer;
    /**
     * Counts loop passes so the status log is written on every 40th pass.
     */
    private int showLogFlag = 0;
    private int sessionId = 0;
    /**
     * Volatile because stopRecord writes it from other threads while run polls it.
     */
    private volatile boolean isRunning;
    /**
     * False while run is active and true after the normal end of run; the early return on a failed
     * init leaves it false.
     */
    private boolean isRecordingOver;

    public AudioRecordThread(Listener listener,  int sampleRate) {
        Log.d(TAG, "onConstructor...");

        this.listener = listener;
        this.sampleRate = sampleRate;

        this.setName("RecordThread");

        int audioChannelTpye = android.media.AudioFormat.ENCODING_PCM_16BIT;

        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, audioChannelTpye);
        // round up to a multiple of 10 ms of 16 bit audio
        bufferSize = (sampleRate * 2 / 100 + bufferSize - 1) / (sampleRate * 2 / 100) * (sampleRate * 2 / 100);
        Log.d(TAG, "MinBufferSize=" + bufferSize + ",sampleRate:" + sampleRate + ",bufferSize:" + bufferSize);
        // At 16000 Hz a 10 ms slice is 320 bytes, so a minimum of 1300 becomes (320+1299)/320*320
        // = 1600 and the buffer is sized to match.
        audioBuffer = new byte[bufferSize];
    }

    public boolean isRecording() {
        Log.d(TAG, "isRecording isRunning=" + isRunning + " ,isRecordingOver=" + isRecordingOver);
        // True from starRecord until run ends or stopRecord is called, because isRecordingOver
        // starts false.
        return isRunning && !isRecordingOver;
    }

    private void initRecord() {
        Log.d(TAG, "initRecord audioRecord=" + audioRecord);

        // Releases whatever recorder the static field holds, possibly one from another instance,
        // before creating a new one.
        relaeseAudioRecord();

        int audioChannelTpye = android.media.AudioFormat.ENCODING_PCM_16BIT;
        if(audioRecord == null) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, audioChannelTpye, 80000);
        }

        Log.d(TAG, "initaudioRecord ok audioRecord=" + audioRecord);

    }

    public void stopRecord() {
        Log.d(TAG, " Reord Thread stop record");
        isRunning = false;

        relaeseAudioRecord();
    }

    /**
     * Sets isRunning before start so that isRecording already reports true; a second call throws
     * IllegalThreadStateException from Thread.start.
     */
    public void starRecord(int sessionId) {
        this.isRunning = true;
        this.sessionId = sessionId;
        this.start();
    }

    @Override
    public void run() {
        Log.d(TAG, "start to record...");

        isRecordingOver = false;
        isRunning = true;

        Log.d(TAG, "[RecordThread:run] start record");

        initRecord();

        // On failed initialization the thread stops, reports 257 and returns without sending 259.
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.d(TAG, "audioRecord state is not STate_INITALIZED, record failed");

            stopRecord();
            listener.onStateChange(257, sessionId, "录音失败"); // record error

            return;
        }

        isRunning = true;
        Log.d(TAG, "start recording ");
        // A startRecording failure is only logged, and 258 is still sent; the loop then sees the
        // recorder not recording and reports 257.
        if (audioRecord != null) {
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.d(TAG, "开始录音异常");
            }
        }
        listener.onStateChange(258, sessionId, "录音开始"); // record start

        while (isRunning) {

            if (showLogFlag % 40 == 0) {
                Log.d(TAG, "RecordThread inRunning..." + SysInfo.showThreadInfo());
            }
            showLogFlag++;

            // The static field is read once into a local because stopRecord on another thread can
            // null it between the check and the read.
            AudioRecord record = audioRecord;
            if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                int count = record.read(audioBuffer, 0, bufferSize);

                // Zero and negative codes other than ERROR_DEAD_OBJECT are skipped, and the loop
                // reads again.
                if (count > 0) {
                    listener.onRecordData(audioBuffer, 0, count);
                } else if (count == AudioRecord.ERROR_DEAD_OBJECT) {
                    try {
                        Log.d(TAG, "count=-3 mState=" + audioRecord.getState());
                    } catch (NullPointerException e) {
                        Log.d(TAG, "audioRecord=" + audioRecord + e);

                    }

                    // stopRecord clears isRunning, so the loop exits and the listener sees 257
                    // followed by 259.
                    stopRecord();
                    listener.onStateChange(257, sessionId, "录音失败");
                }
            } else if (isRunning) { // stopRecord() releases the recorder after clearing isRunning: that is no failure
                Log.d(TAG, "audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING ");

                stopRecord();
                listener.onStateChange(257, sessionId, "录音失败");

                relaeseAudioRecord();
            }

        }

        Log.d(TAG, "[RecordThread:run] record end");
        // Reached after a normal stop and after the error paths inside the loop; it does nothing
        // if the recorder was already released.
        relaeseAudioRecord();

        isRecordingOver = true;
        listener.onStateChange(259, sessionId, "录音结束"); // record done
    }

    /**
     * Exceptions from release are logged and swallowed, so stopping never throws to the caller.
     */
    private void relaeseAudioRecord() {
        Log.d(TAG, "relaeseAudioRecord audioRecord=" + audioRecord);

        try {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d(TAG,"release e=" + e);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.d(TAG,"NullPorinterException e=" + e);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"Exception e=" + e);
        }


    }

    public interface Listener {
        void onRecordData(byte[] audioBuffer, int start, int length);

        void onStateChange(int state, int channel, String msg);
    }
}
