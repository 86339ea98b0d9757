/*
 * Records 16-bit mono PCM from the microphone on an AsyncTask background thread and hands each
 * filled buffer to a Listener until stopRecord clears the isRecording flag. The caller passes the
 * sample rate, the listener and a channel through execute(...), and doInBackground builds the
 * recorder, reads in a loop and releases the recorder on each of its return paths. State codes
 * reach the listener as 257 for error, 258 for start and 259 for done. Code 258 is called directly
 * on the worker thread, while 257 and 259 go through publishProgress and arrive on the main thread
 * via onProgressUpdate. The recorder and the file stream are static, so a new task releases any
 * recorder left by an earlier one.
 */
package com.eltanix.sdk.audioRecord;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * AsyncTaskAudioRecord - using Android recording API to record
 */
public final class AsyncTaskAudioRecord extends AsyncTask<Object, Integer, Void> {

    private static final String TAG = "AudioRecordAsyncTask_RECORD_PASS_Eltanix";

    public static boolean isUseThisFunction = false;

    /**
     * Set from params[1] in doInBackground so that onProgressUpdate, which runs on the main
     * thread, reaches the same listener; until the task starts it is null and progress is dropped.
     */
    private Listener listener;
    
    private static AudioRecord audioRecord;
    
    /**
     * Starts true so the read loop runs as soon as recording begins; volatile because stopRecord
     * is called from a different thread than the one polling it in doInBackground.
     */
    private volatile boolean isRecording = true;
    
    private static final boolean saveRecordFile = false;

    /**
     * Bytes per sample, used to turn a sample rate into a byte count per 10 ms.
     */
    private static final int sampleDepth = 2; //16 bit sampling

    public interface Listener {
        void onStateChange(int state, int channel);

        void onRecordData(byte[] buffer, int start, int end);
    }

    private static FileOutputStream fos;
    
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Only clears the flag; the loop notices after its current blocking read returns, then
     * releases the recorder and reports 259.
     */
    public void stopRecord() {
        Log.d(TAG, "  stop record=" + audioRecord + "  \uff0cthis=" +this);
        isRecording = false;
    }

    @Override
    protected Void doInBackground(Object... params) {
        Log.d(TAG, "args len=" + params.length);
        
        // String.valueOf followed by parseInt accepts the rate as an Integer or as numeric text; a
        // non-numeric value throws NumberFormatException out of the task.
        int sampleRateInHz 			= Integer.parseInt(String.valueOf(params[0]));
        final Listener listener 	= (AsyncTaskAudioRecord.Listener) params[1];
        final int channel 			= Integer.parseInt(String.valueOf(params[2]));
        

        Log.d(TAG, "sampleRate=" + sampleRateInHz + " listener =" + listener + ", sessionId=" + channel);
        
        this.listener = listener;
        
        Log.d(TAG, "start to run audiorecord task");
        
        int audioChannelTpye = android.media.AudioFormat.ENCODING_PCM_16BIT;

        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, android.media.AudioFormat.CHANNEL_IN_MONO, audioChannelTpye);
        
        // round the buffer size up to a multiple of 10 ms of audio
        int bufferSize = ((sampleRateInHz * sampleDepth / 100) + minBufferSize - 1) / (sampleRateInHz * sampleDepth / 100) * (sampleRateInHz * sampleDepth / 100);
        
        Log.d(TAG, "MinBufferSize=" + minBufferSize + ",sampleRate:" + sampleRateInHz + ",bufferSize:" + bufferSize);

        // At 16000 Hz one 10 ms slice is 16000*2/100 = 320 bytes, so a minimum of 1300 rounds up
        // to (320+1299)/320*320 = 1600, while 1280 stays 1280.
        final byte buffer[] = new byte[bufferSize];

        // Release previous Audiorecord if any
        if (audioRecord != null) {
            // The field is static, so a recorder left by an earlier task is released first and
            // only the new one remains in it; the catch covers the field being nulled between the
            // check and the call.
            try {
                audioRecord.release();
                audioRecord = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // AudioSource.MIC
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, android.media.AudioFormat.CHANNEL_IN_MONO, audioChannelTpye, 80000);

        Log.d(TAG, "new AudioRecord=" + audioRecord + " this=" + this);

        Log.d(TAG, "audioRecord state:" + audioRecord.getState() + " audioRecord:" + audioRecord);
        
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) { // check if init is successful
            try {
                // start recording
                Log.d(TAG, "listener call record is start...");
                // Unlike 257 and 259, this start notice is sent directly on the background thread
                // and before startRecording, so it arrives even when starting then fails.
                listener.onStateChange(258, channel); // record start
                audioRecord.startRecording();
                Log.d(TAG, "record start");
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.d(TAG, "audioRecord startRecording error,the user can't permit record,IllegalStateException");
                publishProgress(new Integer[]{257, channel}); // record error
                audioRecord.release();
                audioRecord = null;
                closeFileIO();
                return null;
            }

            // check if recording is successful
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Log.d(TAG, "audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING state=" + audioRecord.getRecordingState());
                publishProgress(new Integer[]{257, channel});
                audioRecord.release();
                audioRecord = null;
                closeFileIO();
                return null;
            }
            
            // readCount only paces the debug log (every 100th read); bytes totals what was read
            // for the final log line.
            int readCount = 0;
            int bytes = 0;

            while (isRecording) {
                // Blocks until bufferSize bytes are read or an error occurs; count is the number
                // of bytes actually filled.
                final int count = audioRecord.read(buffer, 0, bufferSize);

                // A dead recorder and any other negative code both end the task with 257 and a
                // released recorder; 259 is not sent on these paths.
                if (count == AudioRecord.ERROR_DEAD_OBJECT) {
                    Log.d(TAG, "count=-3 " + ",mState=" + audioRecord.getState());
                    publishProgress(new Integer[]{257, channel});
                    audioRecord.release();
                    audioRecord = null;
                    closeFileIO();
                    return null;
                } else if (count < 0) {
                    Log.d(TAG, "audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING state=" + audioRecord.getRecordingState());
                    publishProgress(new Integer[]{257, channel});
                    audioRecord.release();
                    audioRecord = null;
                    closeFileIO();
                    return null;
                }

                readCount++;
                bytes += count;
                if (readCount % 100 == 0) {
                    Log.d(TAG, "isRecording=" + isRecording + " ,readCount=" + readCount + " ,AudioRecord=" + audioRecord);
                }

                try {
                    // fos is only non-null if something assigned the static stream; a failed write
                    // is logged and recording continues.
                    if (fos != null) {
                        fos.write(buffer, 0, bufferSize);
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.w(TAG, "[AudioRecordTask] write to the voice file failed");
                }
                
                // The same buffer array is reused on every read, so the listener must copy or
                // consume bytes 0..count before returning.
                listener.onRecordData(buffer, 0, count);
            }

            Log.d(TAG, "speech msg record finish:" + audioRecord + " byte:" + bytes + " obj:" + this);
            audioRecord.release();
            audioRecord = null;
            closeFileIO();

            // Sent after release, so a listener reacting to 259 never sees this task's recorder
            // still open.
            publishProgress(new Integer[]{259, channel}); // record done

            return null;

        } else {
            Log.d(TAG, "audioRecord state is not STate_INITALIZED, record failed,exit");
            publishProgress(new Integer[]{257, channel});
            audioRecord.release();
            audioRecord = null;
            closeFileIO();
            return null;
        }
    }

    /**
     * Closes and clears the shared stream; if close throws, the field keeps its old value.
     */
    private void closeFileIO() {
        if (fos != null) {
            try {
                fos.close();
                fos = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        if (progress.length > 1) {
            if (listener != null) {
                listener.onStateChange(progress[0], progress[1]);
            }
        }
    }
}
