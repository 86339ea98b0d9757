/*
 * An Android service that, on creation, registers for location updates from the gps provider,
 * falling back to network, and listens to GPS status. Every fix goes through updateGps, which
 * stores the raw Location in Depot, sends a broadcast, and, unless NaviGuide is in demo mode,
 * passes a NitSigGPSData in 1/2560 arc-second units to NaviNit. Satellite status events count the
 * satellites used in the fix and broadcast that count; the count is also put into each
 * NitSigGPSData. A polling thread is started only when NaviNit reports play-log mode, and it feeds
 * the last known location into the same path. stopGps ends that thread and unregisters both
 * listeners.
 */
package com.selverix.gps;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.NitSigGPSData;
import com.selverix.jni.NaviGuide;
import com.selverix.jni.NaviMain;
import com.selverix.jni.NaviNit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GpsService extends Service {
    private static int CNT = 100;
    public static final String GPS_BOARDCAST_ACTION = "com.selverix.gpsboardcast.action";
    public static final String GPS_BOARDCAST_ACTION_SATELLITE = "com.selverix.satelliteboardcast.action";
    private static final int GPS_LOCATION_UPDATE_TIMER = 500;
    public static final String GPS_NUMBER_KEY = "gps_number";
    private static final int GPS_SLEEP_TIMER = 800;
    protected static final String TAG = "GpsService";
    /**
     * Holds values[0] from the sensor listener, unchanged.
     */
    private float mCarAngle;
    private Thread mGpsThread;
    private Location mBestlocation = null;
    private GpsLocationListener mLocationListener;
    private LocationManager mLocationManager;
    /**
     * Condition of the polling loop; after stopGps sets it false, the thread exits when its
     * current sleep ends.
     */
    private boolean mRunning = true;
    private int mTimerCnt = 0;
    private Runnable mGpsRunnable = new Runnable() {

        @Override
        public void run() {
            // Sleeps first, so the first poll comes about 800 ms after start. Any exception,
            // including an interrupt, is printed and the loop goes on, so only mRunning ends it.
            while (GpsService.this.mRunning) {
                try {
                    Thread.sleep(800);
                    if (GpsService.this.mLocationManager != null) {
                        GpsService.this.mTimerCnt++;
                        // With enabledOnly true, this can return null when no provider is enabled.
                        // getLastKnownLocation then throws IllegalArgumentException, which is
                        // caught below.
                        String bestProvider = GpsService.this.mLocationManager.getBestProvider(GpsService.this.getCriteria(), true);
                        Location location = GpsService.this.mLocationManager.getLastKnownLocation(bestProvider);
                        GpsService.this.updateGps(location);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Number of satellites with positive SNR that were used in the fix, as of the last
     * satellite-status event.
     */
    private int mTotalSatNum;
    private int idx = 0;
    private int time_ = 0;
    GpsStatus.Listener mGpsStatuslistener = new GpsStatus.Listener() {

        @Override
        public void onGpsStatusChanged(int event) {
            // Event codes follow GpsStatus: 1 started, 2 stopped, 3 first fix, 4 satellite status.
            // Only 4 does work beyond logging.
            if (event != 1) {
                if (event == 2) {
                    CLog.i(GpsService.TAG, "");
                } else if (event == 3) {
                    CLog.i(GpsService.TAG, "");
                } else if (event == 4) {
                    if (GpsService.this.mLocationManager != null) {

                        GpsStatus gpsStatus = GpsService.this.mLocationManager.getGpsStatus(null);
                        int maxSatellites = gpsStatus.getMaxSatellites();
                        gpsStatus.getTimeToFirstFix();

                        int cnt = 0;
                        int usedCnt = 0;

                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        List<GpsSatellite> gpsSatel = new ArrayList<>();

                        // Stops when the satellites run out or cnt goes past maxSatellites.
                        while (iters.hasNext() && cnt <= maxSatellites) {
                            GpsSatellite gpsSatelObj = iters.next();
                            gpsSatelObj.hasEphemeris();
                            boolean usedInFix = gpsSatelObj.usedInFix();
                            float snr = gpsSatelObj.getSnr();
                            //只是显示的卫星号
                            if (cnt < 12) gpsSatel.add(gpsSatelObj);

                            // A satellite counts only if it has a positive SNR and is used in the
                            // fix.
                            if (snr > 0 && usedInFix) {
                                usedCnt += 1;
                            }
                            cnt += 1;
                        }
                        GpsService.this.mTotalSatNum = usedCnt;
                        // The count goes out under GPS_NUMBER_KEY. The list is stored in Depot
                        // before the satellite broadcast is sent, so a receiver that reads Depot
                        // on that broadcast sees this list.
                        Intent intent = new Intent();
                        intent.setAction(GpsService.GPS_BOARDCAST_ACTION);
                        intent.putExtra(GpsService.GPS_NUMBER_KEY, GpsService.this.mTotalSatNum);
                        GpsService.this.sendBroadcast(intent);
                        Depot.getInstance().setGpsData(gpsSatel);
                        //发送卫星信息
                        GpsService.this.sendGpsBroadcast();
                    }
                }
            } else {
                CLog.i(GpsService.TAG, "");
            }
        }
    };
    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // mCarAngle keeps values[0] as delivered; the result of Math.toDegrees is not
            // assigned.
            float direction = event.values[0];
            Math.toDegrees((double) direction);
            GpsService.this.mCarAngle = direction;
        }
    };

    /**
     * Prefers gps, then network, with a 500 ms minimum time and a 1 m minimum distance. If neither
     * is enabled, no updates are requested, but the status listener is still added.
     */
    public void startGps() {
        CLog.i(TAG, "startGps");
        this.mLocationListener = new GpsLocationListener();
        this.mLocationManager = (LocationManager) getSystemService("location");
        LocationManager locationManager = this.mLocationManager;
        if (locationManager != null) {
            if (locationManager.isProviderEnabled("gps")) {
                this.mLocationManager.requestLocationUpdates("gps", 500, 1.0f, this.mLocationListener);
            } else if (this.mLocationManager.isProviderEnabled("network")) {
                this.mLocationManager.requestLocationUpdates("network", 500, 1.0f, this.mLocationListener);
            }
            this.mLocationManager.addGpsStatusListener(this.mGpsStatuslistener);
        }
    }

    public void stopGps() {
        // Cleared before the null checks, so the polling thread stops even when no LocationManager
        // was obtained.
        this.mRunning = false;
        CLog.i(TAG, "stopGps mRunning = " + this.mRunning);
        LocationManager locationManager = this.mLocationManager;
        if (locationManager != null) {
            GpsLocationListener gpsLocationListener = this.mLocationListener;
            if (gpsLocationListener != null) {
                locationManager.removeUpdates(gpsLocationListener);
                // The status listener is removed only when a location listener exists; startGps
                // always creates one before adding it.
                this.mLocationManager.removeGpsStatusListener(this.mGpsStatuslistener);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        long startTime = SystemClock.uptimeMillis();
        startGps();
        // The thread is always created but started only in play-log mode. It relies on
        // mLocationManager, which startGps has already set.
        this.mGpsThread = new Thread(this.mGpsRunnable);
        if (NaviNit.getInstance().isPlayLog()) {
            this.mGpsThread.start();
        }

        super.onCreate();
        long endTime = SystemClock.uptimeMillis();
        long diffTime = endTime - startTime;
        // Reports how long startGps and thread setup took, in uptime milliseconds.
        NaviMain.getInstance().traceOutput("GpsService onCreate = " + diffTime + "\n");
    }

    @Override
    public void onDestroy() {
        stopGps();
        super.onDestroy();
    }

    private void updateGps(Location location) {
        // playGpsLog runs on every call outside demo mode, even when location is null.
        if (!NaviGuide.getInstance().isDemo()) {
            NaviNit.getInstance().playGpsLog();
        }
            // Depot receives null as well, and the broadcast is sent in every case.
            Depot.getInstance().setGpsLocation(location);
            sendGpsBroadcast();
            if (location != null) {
                Date gpsDate = new Date(location.getTime());
                GeoLocation pos = new GeoLocation();
                // degrees to 1/2560 arc-second units
                pos.Longitude = (long) (location.getLongitude() * 3600.0d * 2560.0d);
                pos.Latitude = (long) (location.getLatitude() * 3600.0d * 2560.0d);
                // A fix is dropped if either converted coordinate is exactly 0, and that includes
                // real positions on the equator or prime meridian.
                if (pos.Longitude != 0 && pos.Latitude != 0) {
                    int geodeticHeight = 0;
                    if (location.hasAltitude()) {
                        geodeticHeight = (int) location.getAltitude();
                    }
                    int speed = 0;
                    if (location.hasSpeed()) {
                        // Converts m/s to km/h and truncates: 10 m/s gives 36, and 2.7 m/s gives
                        // 9.72, then 9.
                        speed = (int) (((double) location.getSpeed()) * 3.6d);
                    }
                    int standardOrientation = 0;
                    if (location.hasBearing()) {
                        // Bearing in degrees, with the fraction dropped.
                        standardOrientation = (int) location.getBearing();
                    }
                    if (!NaviGuide.getInstance().isDemo()) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(gpsDate);
                        // The Calendar fields are 1 YEAR, 2 MONTH (zero-based, hence the +1), 5
                        // DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE and 13 SECOND, in the device's
                        // default time zone.
                        int year = calendar.get(1);
                        int mon = calendar.get(2) + 1;
                        int day = calendar.get(5);
                        int hour = calendar.get(11);
                        int min = calendar.get(12);
                        NaviNit.getInstance().putGPSData(new NitSigGPSData(year, mon, day, hour, min, calendar.get(13), pos, speed, standardOrientation, geodeticHeight, this.mTotalSatNum));
                    }
                }
            }
    }

    /**
     * Used only by the polling thread. Accuracy 1 is ACCURACY_FINE and power 1 is POWER_LOW.
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(1);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(true);
        criteria.setAltitudeRequired(true);
        criteria.setPowerRequirement(1);
        return criteria;
    }

    /**
     * Carries no extras; receivers are expected to read the current data from Depot.
     */
    private void sendGpsBroadcast() {
        Intent intent = new Intent();
        intent.setAction(GPS_BOARDCAST_ACTION_SATELLITE);
        sendBroadcast(intent);
    }

    public class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // The framework passes a non-null Location here, so the logging after updateGps can
            // read it.
            GpsService.this.updateGps(location);
            long dttime = location.getTime();
            CLog.i(GpsService.TAG, "" + dttime);
            CLog.i(GpsService.TAG, "" + location.getLongitude());
            CLog.i(GpsService.TAG, "" + location.getLatitude());
            CLog.i(GpsService.TAG, "" + location.getAltitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // The status codes are 0 out of service, 1 temporarily unavailable and 2 available;
            // each is only logged.
            if (status == 0) {
                CLog.i(GpsService.TAG, "");
            } else if (status == 1) {
                CLog.i(GpsService.TAG, "");
            } else if (status == 2) {
                CLog.i(GpsService.TAG, "");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (GpsService.this.mLocationManager != null) {
                // May be null for a provider that was just enabled; updateGps handles null.
                Location location = GpsService.this.mLocationManager.getLastKnownLocation(provider);
                GpsService.this.updateGps(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Passes null so Depot's location is cleared and the broadcast still goes out; NaviNit
            // gets no data.
            GpsService.this.updateGps(null);
        }
    }
}
