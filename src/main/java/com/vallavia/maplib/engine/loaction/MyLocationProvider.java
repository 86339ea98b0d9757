/*
 * Process-wide singleton that subscribes to one-second Tencent location updates and passes each
 * successful fix to three consumers. These are the MNaviNit GPS feed (only once MineNaviMain
 * reports it is initialised), the current BaseActivty through locationChanged and gpsStatus, and
 * its own cached state. initLocation resets and starts updates, clearLocation stops them, and
 * mStarted records whether the last request returned 0. The cached state holds the raw last fix, a
 * converted LatLng point and the last five speeds, and getLocationPoint hands each new fix out
 * once.
 */
package com.vallavia.maplib.engine.loaction;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.vallavia.maplib.activity.BaseActivty;
import com.vallavia.maplib.utils.GpsUtil;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.MineNaviMain;
import com.lantario.minenavi.MNaviNit;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.nit.GpsData;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyLocationProvider {

    /**
     * Written only inside the synchronized getInstance, so one instance exists per process.
     */
    private static volatile MyLocationProvider locationProvider;
    /**
     * Only stored and returned. onStart checks the permissions itself instead of reading this
     * flag.
     */
    private boolean permissionLocation = false;// 是否已经开启定位权限
    // 定位SDK
    private TencentLocationManager mLocationManager;
    private boolean mStarted = false;
    private TencentLocationListener gpslistener;
    /**
     * Rolling window of the latest raw speeds, at most five entries. It stays null until
     * initLocation first runs.
     */
    private List<Float> speedStack;

    private TencentLocation nowLocation;
    public LatLng locationPoint;
    /**
     * True while nowLocation holds a fix that getLocationPoint has not yet returned.
     */
    private boolean newPoint = true;


    public static synchronized MyLocationProvider getInstance() {
        if (locationProvider == null) {
            locationProvider = new MyLocationProvider();
        }
        return locationProvider;
    }

    public void setPermissionLocation(boolean permission) {
        this.permissionLocation = permission;
    }

    public boolean isPermissionLocation() {
        return permissionLocation;
    }

    public void initLocation(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (!mStarted) {
                // mStarted is false in this branch, so the onStop inside does nothing and this
                // call only clears the cached point and speeds.
                clearLocation(context);
                if (mLocationManager == null) {
                    mLocationManager = TencentLocationManager.getInstance(context);
                    mLocationManager.setCoordinateType(0);
                }
                if (speedStack == null) {
                    speedStack = new ArrayList<>();
                }
                speedStack.clear();
                // If neither location permission is granted, onStart returns without requesting
                // updates and mStarted stays false, so a later initLocation call tries again.
                onStart(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearLocation(Context context) {
        try {
            onStop(context);
            if (speedStack != null) {
                speedStack.clear();
            }
            locationPoint = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSartLocation() {
        return mStarted;
    }

    private void onStart(Context context) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The listener is built once and reused across restarts until onStop sets it to null.
        if (null == gpslistener) {
            gpslistener = new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {

                    // Only error code 0 changes any state; a failed fix leaves the previous
                    // location cached.
                    if (i == 0) {

                        if (tencentLocation == null) {
                            return;
                        }
                        newPoint = true;
                        nowLocation = tencentLocation;
                        // The GPS feed is updated before the activity callbacks, both on the
                        // listener's thread.
                        updataToGid(tencentLocation);
                        updataLocation(tencentLocation);
                    } else {
                        String desc = "定位失败: " + s;

                    }
                }

                @Override
                public void onStatusUpdate(String s, int i, String s1) {

                }
            };
        }


        // Updates are requested every 1000 ms.
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(
                3).setInterval(1000);

        int error = mLocationManager.requestLocationUpdates(request, gpslistener);
        Log.d("xxxxerror是：", "" + error);
        mLocationManager.setCoordinateType(0);
        // A non-zero result leaves mStarted false, so isSartLocation reports that location is not
        // running.
        mStarted = error == 0;
    }

    private void onStop(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Does nothing unless an earlier request succeeded.
            if (mStarted) {
                mStarted = false;
                if (mLocationManager != null) {

                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mLocationManager.removeUpdates(gpslistener);
                    if (null != gpslistener) {
                        gpslistener = null;
                    }
                    // With the manager cleared, the next initLocation fetches it again through
                    // TencentLocationManager.getInstance.
                    mLocationManager = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TencentLocation getNowTLocation() {
        return nowLocation;
    }

    private void updataToGid(TencentLocation tencentLocation) {

        try {
            long time = tencentLocation.getTime();
            double lat = tencentLocation.getLatitude();
            double lon = tencentLocation.getLongitude();
            // Speed is converted from m/s to km/h here, then truncated to whole km/h. For example,
            // 2.4 becomes 8.64, then truncates to 8.
            int speed = (int) (tencentLocation.getSpeed() * 3.6);
            // Bearing is rounded to the nearest whole degree (89.6 becomes 90), and altitude is
            // likewise rounded to a whole number.
            int bearing = Math.round(tencentLocation.getBearing());
            int elevation = (int) Math.round(tencentLocation.getAltitude());
            tencentLocation.getGPSRssi();
            // Fixes that arrive before MineNaviMain is initialised are neither forwarded nor
            // queued.
            if (MineNaviMain.getInstance().isInit()) {
                putGps(time, lat, lon, speed, bearing, elevation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void putGps(long time,
                        double lat, double lon, int speed, int bearing, int elevation) {
        GeoLoc tmpCarLoc;
        GpsData gpsData = null;
        try {
            // Each field is formatted separately from the same millisecond timestamp in the
            // device's default time zone, then parsed back to an int. For example, "MM" for March
            // yields "03", which parses to 3.
            int year = Integer.parseInt(formoatTime("yyyy", time));
            int mounth = Integer.parseInt(formoatTime("MM", time)
            );
            int day = Integer.parseInt(formoatTime("dd", time));
            int hour = Integer.parseInt(formoatTime("HH", time));
            int minute = Integer.parseInt(formoatTime("mm", time));
            int second = Integer.parseInt(formoatTime("ss", time));
            // GeoLoc takes longitude first, then latitude.
            tmpCarLoc = new GeoLoc(lon, lat);
            gpsData = new GpsData(year,
                    mounth,
                    day,
                    hour,
                    minute,
                    second,
                    tmpCarLoc,
                    speed,
                    bearing, elevation);
        } catch (Exception e) {

        }

        // If any step above throws, gpsData stays null and the fix is skipped without a log.
        if (gpsData != null) {
            MNaviNit.getInstance().putGpsData(gpsData);
        }

    }

    private String formoatTime(String formoat, long time) {
        // A new formatter is built on every call, so each fix creates six of them.
        SimpleDateFormat sf = new SimpleDateFormat(formoat);
        return sf.format(new Date(time));
    }

    private void updataLocation(TencentLocation tencentLocation) {
        if (locationPoint == null) {
            locationPoint = new LatLng();
        }
        // 转换成火星坐标
        locationPoint = GpsUtil.gps84_To_Gcj02(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        recordSpeed(tencentLocation.getSpeed());
        // A fix at exactly 0,0 is treated as empty and is not passed to the activity.
        if (BaseActivty.gCurrentActivity != null && (tencentLocation.getLatitude() != 0 || tencentLocation.getLongitude() != 0)) {
            BaseActivty.gCurrentActivity.locationChanged(tencentLocation);
        }
        if (BaseActivty.gCurrentActivity != null) {
            // gpsStatus receives 0 when getGPSRssi is above 1 and -1 otherwise; a value of exactly
            // 1 reports -1.
            if (tencentLocation.getGPSRssi() > 1) {
                BaseActivty.gCurrentActivity.gpsStatus(0);
            } else {
                BaseActivty.gCurrentActivity.gpsStatus(-1);
            }

        }
    }

    private void recordSpeed(float speed) {
        do {
            // Drops the oldest entries until at most four remain, then appends, so the window
            // never exceeds five. For example, [a,b,c,d,e] plus f becomes [b,c,d,e,f].
            if (speedStack.size() >= 5) {
                speedStack.remove(0);
            } else {
                break;
            }
        } while (speedStack.size() > 4);

        speedStack.add(speed);
    }

    /**
     * Returns the mean of the stored speeds times ten, truncated, or 0 when nothing is stored.
     * Speeds 1.25 and 2.0 give (12.5 + 20) / 2 = 16.25, returned as 16.
     */
    public int getAverageSpeed() {
        double sum = 0;
        if (speedStack != null && speedStack.size() > 0) {
            int size = speedStack.size();
            for (Float speed : speedStack) {
                sum += speed * 10;
            }
            return (int) (sum / size);
        }
        return 0;
    }

    public void setNewPoint(boolean newPoint) {
        this.newPoint = newPoint;
    }

    public TencentLocation getLocationPoint() {
        try {
            // Reading consumes the fix, so a second call before the next successful callback
            // returns null unless setNewPoint(true) is called.
            if (nowLocation != null && newPoint) {
                newPoint = false;
                return nowLocation;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
