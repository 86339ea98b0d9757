/*
 * Starts and binds AudioRecordService through a single process-wide instance and drives it through
 * its binder. Binding is asynchronous: startRecord stores the listener and only reaches the
 * service if the binder has already arrived. Otherwise onServiceConnected registers the stored
 * listener and starts recording when the connection completes. terminateServiceRecord stops the
 * service's recording thread while leaving the service bound.
 */
package com.eltanix.sdk.audioRecord;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class ServiceAudioRecord {
    private static final String TAG = "ServiceAudioRecord_RECORD_PASS_Eltanix";
    private static ServiceAudioRecord serviceAudioRecord = null;

    public static boolean isUseThisFunction = false;

    private AudioRecordService.RecordServiceBinder recordServiceBinder;

    private AudioRecordService.RecordServiceListener recordServiceListener;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, " onServiceConnected");

            // Each connection registers the stored listener (the binder ignores a null one) and
            // starts recording, so recording begins on connect even before startRecord is called.
            if (service instanceof AudioRecordService.RecordServiceBinder) {
                recordServiceBinder = (AudioRecordService.RecordServiceBinder) service;

                recordServiceBinder.registerRecordServiceListener(recordServiceListener);

                recordServiceBinder.startRecord();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, " onServiceDisconnected");
        }
    };

    private ServiceAudioRecord(Context context) {
        Log.d(TAG, "ServiceAudioRecord  onConstructor context=" + context);

        Intent intentService = new Intent(context, AudioRecordService.class);
        intentService.setAction("com.eltanix.sdk.audioRecord.AudioRecordService");

        // we should hold on a service
        Log.d(TAG, "start AudioRecordService");
        // Starting as well as binding keeps the service running as a started service independent
        // of the binding.
        context.startService(intentService);
        context.bindService(new Intent(context, AudioRecordService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        Log.d(TAG, "onConstructor ok");
    }

    /**
     * Only the first call's context is used to start and bind the service; later calls return the
     * existing instance and ignore their argument. The lock is the TAG string.
     */
    public static ServiceAudioRecord getInstance(Context context) {
        Log.d(TAG, "getInstance serviceAudioRecord=" + serviceAudioRecord);
        if (serviceAudioRecord == null) {
            synchronized (TAG) {
                if (serviceAudioRecord == null) {
                    serviceAudioRecord = new ServiceAudioRecord(context);
                }
            }
        }

        return serviceAudioRecord;
    }

    public void startRecord(AudioRecordService.RecordServiceListener listener) {
        Log.d(TAG, "startRecord recordHandle=" + recordServiceBinder);

        recordServiceListener = listener;

        if (recordServiceBinder != null) {
            recordServiceBinder.registerRecordServiceListener(recordServiceListener);
            recordServiceBinder.startRecord();
        }
    }

    public void stopRecord() {
        Log.d(TAG, "stopRecord");

        if (recordServiceBinder != null) {
            recordServiceBinder.registerRecordServiceListener(null);
        }
    }

    public void terminateServiceRecord() {
        Log.d(TAG, "terminateServiceRecord");

        if (recordServiceBinder != null) {
            recordServiceBinder.stopRecord();
        }
    }
}
