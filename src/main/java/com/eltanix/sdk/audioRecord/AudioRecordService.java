/*
 * Runs as a bound Android service that owns one AudioRecordThread at a time and relays its audio
 * and state codes to a single registered RecordServiceListener. Clients bind, register a listener
 * through RecordServiceBinder, then call startRecord; stopRecord and onDestroy end the thread.
 * Data and state callbacks arrive on the recording thread, and the channel and message arguments
 * are dropped on the way.
 */
package com.eltanix.sdk.audioRecord;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public final class AudioRecordService extends Service {

	private static final String TAG = "AudioRecordService_RECORD_PASS_Eltanix";

	private RecordServiceBinder recordServiceBinder;
	private RecordServiceListener recordServiceListener;
    private AudioRecordThread recordThread;

	public class RecordServiceBinder extends Binder {

        /**
         * Synchronized so two callers cannot both create a thread. If one is already recording, it
         * just repeats 258 to the listener; otherwise it builds a new 16000 Hz thread with session
         * 0, since a Thread can be started only once.
         */
        public synchronized void startRecord() {

            if (recordThread != null) {
                Log.d(TAG, "startRecord isRecording=" + recordThread.isRecording());
            } else {
                Log.d(TAG, "startRecord recordThread==NULL");
            }

            try {
                if (recordThread != null && recordThread.isRecording()) {
                    recordServiceListener.onState(258); // record start
                } else {
                    recordThread = new AudioRecordThread(new RecordThreadListenerImpl(), 16000);
                    recordThread.starRecord(0);
                }

            } catch (Exception e) {
                Log.d(TAG, "Exception e=" + e);
                e.printStackTrace();
            }
        }

        /**
         * Stops the thread and drops the reference so the next startRecord creates a fresh one.
         */
        public void stopRecord() {

            Log.d(TAG, "stopRecord");

            if (recordThread != null) {
                recordThread.stopRecord();
            }
            recordThread = null;
        }

		/**
		 * A null listener is ignored, leaving the previous one registered.
		 */
		public void registerRecordServiceListener(RecordServiceListener listener) {

			Log.d(TAG, "registRecordServiceListener listener=" + listener);

			if (listener == null) {
				Log.d(TAG, "stopRecord  l==null,so return");
				return;
			}

			recordServiceListener = listener;
		}
	}

	public interface RecordServiceListener {
		void onState(int state);

		void onAudioData(byte[] bytes, int start, int end);
	}

	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");

		// Created here because onBind returns this same instance to every client.
		recordServiceBinder = new RecordServiceBinder();

		super.onCreate();

		Log.d(TAG, "onCreate ok");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand");
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind");
		return recordServiceBinder;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		// Ending the thread here releases the microphone even if clients never called stopRecord.
		recordServiceBinder.stopRecord();
		super.onDestroy();
	}

    private class RecordThreadListenerImpl implements AudioRecordThread.Listener {
        @Override
        public void onRecordData(byte[] bytes, int start, int end) {
            try {
                if (recordServiceListener != null) {
                    recordServiceListener.onAudioData(bytes, start, end);
                }
            } catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        @Override
        public void onStateChange(int state, int channel, String msg) {
            Log.d(TAG, "onStateChange state=" + state + " ,msg=" + msg);
            try {
                if (recordServiceListener != null) {
                    recordServiceListener.onState(state);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
