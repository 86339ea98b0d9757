/*
 * Started service that forwards the "onStart" and "onStop" values of the intent's "command" extra
 * to a MineNaviWorker. The worker is created in onCreate and destroyed with the service.
 */
package com.vallavia.maplib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Scheduler extends Service {

    private MineNaviWorker worker;

    @Override
    public void onCreate() {
        super.onCreate();
        this.worker = new MineNaviWorker(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(this.worker != null) {
            this.worker.onDestroy();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String command = intent.getStringExtra("command");

        // Any other or missing command is ignored.
        if ("onStart".equals(command)) {
            if(this.worker != null) {
                this.worker.onStart();
            }
        } else if ("onStop".equals(command)) {
            if(this.worker != null) {
                this.worker.onStop();
            }
        }
        // START_REDELIVER_INTENT makes the system resend the last intent after a kill, so the same
        // command runs again on restart.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
