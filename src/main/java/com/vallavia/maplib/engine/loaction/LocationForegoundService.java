/*
 * Bindable Android service that, on API 26 and newer, makes itself a foreground service as soon as
 * it is created. It shows a low-importance notification that opens NaviActivity when tapped, and
 * removes that notification when destroyed. Clients bind and receive a LocalBinder whose
 * getService returns the running instance. The notification channel is created lazily, at most
 * once per service instance, as tracked by isCreateChannel.
 */
package com.vallavia.maplib.engine.loaction;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.vallavia.maplib.R;
import com.vallavia.maplib.activity.NaviActivity;

public class LocationForegoundService extends Service {
    private NotificationManager notificationManager = null;
    private static final String NOTIFICATION_CHANNEL_NAME = "MineNavi";
    /**
     * Set once the channel is registered, so later buildNotification calls on the same instance
     * skip creating it again.
     */
    boolean isCreateChannel = false;
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 the service stays an ordinary background service and no notification is
        // built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotify();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting the service adds nothing beyond the foreground setup already done in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true removes the notification posted by showNotify along with leaving the
            // foreground state.
            stopForeground(true);// 停止前台服务--参数：表示是否移除之前的通知
        }

    }

    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {

            if (null == notificationManager) {
                notificationManager = (
                        NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id, so every notification built here shares
            // that one channel.
            String channelId = this.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription(NOTIFICATION_CHANNEL_NAME);
                notificationChannel.enableLights(true);
                // 设置提示灯颜色
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
            Intent intent = new Intent(this, NaviActivity.class);
            // Tapping the notification launches NaviActivity through a PendingIntent with request
            // code 0.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在后台定位")
                    .setContentText("定位进行中")
                    .setChannelId(channelId)
                    .setWhen(System.currentTimeMillis());
        } else {
            // This branch builds a notification with no icon, title or intent. The shown callers
            // only reach buildNotification on API 26 and newer.
            builder = new Notification.Builder(getApplicationContext());
        }
        // build() exists from API 16; getNotification is the older call that does the same.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        return notification;
    }

    //绑定到服务
    public class LocalBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service instance through
         * the binder.
         */
        LocationForegoundService getService() {
            return LocationForegoundService.this;
        }
    }

    public void showNotify() {
        // Id 1 identifies the notification, so calling again replaces it rather than adding a
        // second one.
        startForeground(1, buildNotification());
    }
}
