/*
 * Controls GPS collection with loops driven by Android handlers. Once posted, runnable samples the
 * current Tencent location every SAVETIME ms into CgcsManage. Once posted, runnableTrip stamps the
 * current trip with the user and route id every UPLOADTIME ms and passes it to UploadManage.
 * onStart saves a CollectionPointsInfo record and starts message 200, which writes a Points row to
 * the database every 30 s. onStop ends that message loop and can upload through UpLoadRoute, while
 * onDestroy stops both runnables and clears the in-memory stores.
 */
package com.vallavia.maplib.engine.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.engine.model.CollectionPointsInfo;
import com.vallavia.maplib.engine.model.Points;
import com.vallavia.maplib.utils.ValueUtil;
import com.talrirex.lantario.geometry.LatLng;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : GPS采集
 *
 * </pre>
 */
public class SystemAndroidxInfo {

    private static volatile SystemAndroidxInfo systemAndroidxInfo = null;
    private ArrayList list = new ArrayList();
    private String routeID;
    private String userName;
    private CollectionPointsInfo info = null;
    private boolean systemState = false;
    private Context mContext;
    /**
     * Bound to the main looper, so both runnables run on the UI thread.
     */
    final Handler handlerSystem = new Handler(Looper.getMainLooper());


    //每5s采集一次本地数据
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            TencentLocation location = MyLocationProvider.getInstance().getNowTLocation();
            if (location != null) {
                LatLng latLng = new LatLng();
                latLng.setLongitude(location.getLongitude());
                latLng.setLatitude(location.getLatitude());
                latLng.setAltitude(location.getAltitude());
                CgcsManage.getInstance().addPoint(latLng);
            }
            // Removing before reposting keeps at most one pending copy, so there is one sample per
            // interval.
            handlerSystem.removeCallbacks(runnable);
            handlerSystem.postDelayed(runnable, SystemInfoServiceManage.getInstance().SAVETIME);
        }
    };
    //每隔15s上传数据
    final Runnable runnableTrip = new Runnable() {

        @Override
        public void run() {

            // The trip is null if no point was added since the last hand-off. start(null) adds
            // nothing but still sends any trips already queued.
            CgcsTrip trip = CgcsManage.getInstance().getCgcsTrip();
            if (trip != null) {
                trip.setUserID(userName);
                trip.setRouteID(routeID);
                trip.setTime(ValueUtil.getCurrentTime());
            }
            // UploadManage.start also clears CgcsManage's trip, so each trip holds only the points
            // taken since the previous hand-off.
            UploadManage.getInstance().start(trip);
            handlerSystem.removeCallbacks(runnableTrip);
            handlerSystem.postDelayed(runnableTrip, SystemInfoServiceManage.getInstance().UPLOADTIME);
        }
    };


    /**
     * The context from the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized SystemAndroidxInfo getInstance(Context context) {
        if (systemAndroidxInfo == null) {
            systemAndroidxInfo = new SystemAndroidxInfo(context);
        }
        return systemAndroidxInfo;
    }

    /**
     * Because the constructor is public, creating an instance directly bypasses the singleton.
     */
    public SystemAndroidxInfo(Context context) {
        mContext = context;
    }

    /**
     * A null userName keeps the previously stored name. routeID is set from the current time on
     * every call.
     */
    public void onStart(String userName) {

        if (userName != null) {
            this.userName = userName;
        }
        routeID = ValueUtil.getCurrentTime();

        try {
            // The guard prevents a second record and a second 200 message loop while collection is
            // running.
            if (!systemState) { //没有开始的时候在开始
                systemState = true;
                info = new CollectionPointsInfo();
                info.setRouteID(routeID);
                info.setTime(routeID);
                info.setUserID(this.userName);
                info.save();
                // Sending message 200 at once stores the first point immediately instead of after
                // 30 s.
                Message message = handler.obtainMessage();
                message.what = 200;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * info is set only by onStart, so calling this first throws a NullPointerException, which is
     * caught and printed.
     */
    public void onStop(boolean upLoad) {
        try {
            systemState = false;
            // This stops only the database loop; runnable and runnableTrip keep running.
            handler.removeMessages(200);
            // The points are filtered by user only, so rows from every route of that user count.
            List<Points> points = new Select().from(Points.class).where("userID = ?", info.getUserID()).execute();
            if (upLoad) { //直接上传
                // With no stored points, the user's collection records are deleted and a toast
                // asks the user to collect again.
                if (points.size() == 0) {
                    Delete delete = new Delete();
                    delete.from(CollectionPointsInfo.class).where("userID = ?", info.getUserID()).execute();
                    Toast.makeText(mContext,"未采集到数据，请重新采集",Toast.LENGTH_LONG).show();
                } else {
                    UpLoadRoute.getInstance().start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The database rows are left untouched; only the timers and the in-memory queues and trips are
     * cleared.
     */
    public void onDestroy() {
        try {
            handlerSystem.removeCallbacks(runnableTrip);
            handlerSystem.removeCallbacks(runnable);
            systemState = false;
            UploadManage.getInstance().clean();
            CgcsManage.getInstance().clean();
            CgcsManage.getInstance().cleanRouteList();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the instance,
     * which is the thread calling getInstance.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) { //30s 采集一次
                TencentLocation tencentLocation = MyLocationProvider.getInstance().getNowTLocation();

                // A longitude of exactly 0 is treated as having no fix; that sample is skipped,
                // but the loop continues.
                if (tencentLocation != null && tencentLocation.getLongitude() != 0) {
                    Points points = new Points();
                    points.setAltitude("" + tencentLocation.getAltitude());
                    points.setLongitude("" + tencentLocation.getLongitude());
                    points.setLatitude("" + tencentLocation.getLatitude());
                    points.setRouteID(routeID);
                    points.setUserID(userName);
                    points.save();
                    Log.e("zdy", "point save");

                }
                // The message is rescheduled whether or not a point was saved, so the loop runs
                // until onStop removes message 200.
                handler.sendEmptyMessageDelayed(200, 30*1000);

            }
        }
    };


}
