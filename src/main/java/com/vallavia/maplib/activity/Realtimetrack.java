/*
 * Track recorder keyed by the device's ANDROID_ID. On creation it binds LocationService and, once
 * connected, asks the binder to start recording for that id. Ending reads the trip stored for that
 * id, sends its points to the host through NotifyUtil, calls SystemAndroidxInfo.onStop(true), and
 * returns the trip as JSON under result before finishing. onDestroy unbinds only if the bind
 * succeeded.
 */
package com.vallavia.maplib.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.engine.model.CollectionPointsInfo;
import com.vallavia.maplib.engine.model.Points;
import com.vallavia.maplib.engine.route.CgcsTrip;
import com.vallavia.maplib.engine.route.Latlngths;
import com.vallavia.maplib.engine.route.SystemAndroidxInfo;
import com.vallavia.maplib.service.LocationService;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹记录：绑定定位服务记录本机轨迹；结束时返回轨迹(字符串 result，与上传的格式相同)并上传
 */
public class Realtimetrack extends BaseActivty {

    private String userID;
    private TextView stateText;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Recording starts only when the binder is this service's MyBinder; any other binder
            // is ignored.
            if (service instanceof LocationService.MyBinder) {
                ((LocationService.MyBinder) service).startRecordTrack(getApplicationContext(), userID);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtimetrack);
        stateText = (TextView) findViewById(R.id.track_state);
        findViewById(R.id.track_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTrack();
            }
        });
        String phoneID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so the database queries below always get a
        // non-null argument.
        userID = phoneID == null ? "" : phoneID;
        MyLocationProvider.getInstance().initLocation(getApplicationContext());
        // bindService reports whether the bind was made, and onDestroy uses that result to decide
        // whether to unbind.
        bound = bindService(new Intent(this, LocationService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void locationChanged(TencentLocation location) {
        stateText.setText("正在记录轨迹：" + location.getLongitude() + ", " + location.getLatitude());
    }

    private void endTrack() {
        CgcsTrip trip = readTrip();
        // The host receives its own ArrayList copy of the trip's points.
        NotifyUtil.getInstance().routeEnd(new ArrayList<>(trip.getLatLngs()));
        SystemAndroidxInfo.getInstance(getApplicationContext()).onStop(true);
        Intent intent = new Intent();
        intent.putExtra("result", JSON.toJSONString(trip));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 本机最近一次采集的轨迹
     */
    private CgcsTrip readTrip() {
        CgcsTrip trip = new CgcsTrip();
        trip.setUserID(userID);
        List<CollectionPointsInfo> infos = new Select().from(CollectionPointsInfo.class).where("userID = ?", userID).execute();
        // With no stored info for this user, the trip carries only the userID, with no route, time
        // or points.
        if (infos.isEmpty()) {
            return trip;
        }
        // The last row returned is taken as the trip, and its routeID selects the points.
        CollectionPointsInfo info = infos.get(infos.size() - 1);
        trip.setRouteID(info.getRouteID());
        trip.setTime(info.getTime());
        List<Points> points = new Select().from(Points.class).where("userID = ?", userID).and("routeID = ?", info.getRouteID()).execute();
        for (Points p : points) {
            // Coordinates are stored as strings and parsed here; a non-numeric value throws
            // NumberFormatException, which this method does not catch. Latlngths receives
            // latitude, longitude and altitude in that order.
            trip.addLatLng(new Latlngths(Double.parseDouble(p.getLatitude()), Double.parseDouble(p.getLongitude()), Double.parseDouble(p.getAltitude())));
        }
        return trip;
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(connection);
        }
        super.onDestroy();
    }
}
