/*
 * Android service for background tracking. It passes a user id to SystemAndroidxInfo in one of two
 * ways: from the start intent's "userID" extra, or through MyBinder.startRecordTrack for bound
 * clients. It can also promote itself to the foreground. showNotify and createNotification each
 * call startForeground with id 2001, using differently built notifications, so whichever runs last
 * sets the one shown.
 */
package com.vallavia.maplib.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.vallavia.maplib.R;
import com.vallavia.maplib.activity.Realtimetrack;
import com.vallavia.maplib.engine.route.SystemAndroidxInfo;


public class LocationService extends Service {

    private MyBinder mBinder = new MyBinder();
    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void showNotify() {
         startForeground(2001, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent; in that case no user id is passed
        // on.
        if (intent != null) {
            String dfPhoneID = intent.getStringExtra("userID");
            SystemAndroidxInfo.getInstance(getApplicationContext()).onStart(dfPhoneID);
        }

        // The base implementation's return value decides how the system restarts the service after
        // it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same MyBinder instance, created along with the service.
        return mBinder;
    }

    private Notification buildNotification(){
        Notification.Builder builder = new Notification.Builder(getApplicationContext());

        Intent realTimetrackIntent = new Intent(this, Realtimetrack.class);
        // Tapping the notification opens Realtimetrack through this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                Intent.FLAG_ACTIVITY_NEW_TASK, realTimetrackIntent,0);
        builder.setContentIntent(pendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.btn_start_collection_selecte));
        builder.setSmallIcon(R.drawable.btn_start_collection_selecte);
        builder.setContentTitle("正在后台定位");
        builder.setContentText("定位进行中");
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

   public void createNotification() {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.btn_start_collection_selecte));
            // The notification is ongoing and not auto-cancelled, so the user can neither swipe it
            // away nor clear it by tapping while tracking runs.
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setShowWhen(true);
            builder.setContentTitle("正在后台定位");
            builder.setContentText("定位进行中");
            startForeground(2001, builder.build());
        }

    public class MyBinder extends Binder{
        public void startRecordTrack(Context context,String dfPhoneID){
            // Uses the caller's context rather than the service's application context.
            SystemAndroidxInfo.getInstance(context).onStart(dfPhoneID);
            Log.e("trackdev","service 执行");
        }

    }

}
