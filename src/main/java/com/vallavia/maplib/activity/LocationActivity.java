/*
 * Location picker that shows the provider's latest point and, on confirm, reverse-geocodes it and
 * returns the result. showLocation runs once at creation and again on every locationChanged.
 * selectLocation needs both a point and a TencentLocation, then asks GetAddrsrrIns for an address;
 * both callbacks end in back, which returns lon, lat, altitude and address as strings with
 * RESULT_OK and finishes.
 */
package com.vallavia.maplib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.utils.GetAddrsrrIns;
import com.talrirex.lantario.geometry.LatLng;
import com.tencent.map.geolocation.TencentLocation;

/**
 * 选择位置：显示当前位置，确定后返回 lon、lat、altitude、address(均为字符串)
 */
public class LocationActivity extends BaseActivty {

    private TextView lonLatText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        lonLatText = (TextView) findViewById(R.id.location_lonlat);
        findViewById(R.id.location_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLocation();
            }
        });
        MyLocationProvider.getInstance().initLocation(getApplicationContext());
        showLocation();
    }

    @Override
    public void locationChanged(TencentLocation location) {
        showLocation();
    }

    private void showLocation() {
        LatLng point = MyLocationProvider.getInstance().locationPoint;
        // Nothing is shown until the provider has a point, so the text keeps its layout default.
        if (point != null) {
            lonLatText.setText(point.getLongitude() + ", " + point.getLatitude());
        }
    }

    private void selectLocation() {
        final LatLng point = MyLocationProvider.getInstance().locationPoint;
        TencentLocation location = MyLocationProvider.getInstance().getNowTLocation();
        // Both are required: point supplies the coordinates and location supplies the altitude. If
        // either is missing, the user is asked to wait and no result is returned.
        if (point == null || location == null) {
            showToast("正在定位，请稍候");
            return;
        }
        // Altitude is read now, before the asynchronous lookup. The final point keeps the returned
        // coordinates fixed even if newer fixes arrive before the callback.
        final String altitude = String.valueOf(location.getAltitude());
        GetAddrsrrIns.getInstance().getAddress(point.getLatitude(), point.getLongitude(), new GetAddrsrrIns.Callback() {
            @Override
            public void onResponse(String json) {
                String address = "";
                // A parse failure leaves address as the empty string; a body without an address
                // key makes getString return null.
                try {
                    JSONObject object = JSON.parseObject(json);
                    address = object.getString("address");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                back(point, altitude, address);
            }

            @Override
            public void onError(String error) {
                // A failed lookup still returns the position, only with an empty address.
                back(point, altitude, "");
            }
        });
    }

    private void back(LatLng point, String altitude, String address) {
        Intent intent = new Intent();
        intent.putExtra("lon", String.valueOf(point.getLongitude()));
        intent.putExtra("lat", String.valueOf(point.getLatitude()));
        intent.putExtra("altitude", altitude);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
