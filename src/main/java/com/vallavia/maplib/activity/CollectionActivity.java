/*
 * Collection screen with one button that starts or stops GPS collection for the user id from the
 * launching Intent. Starting passes that id to LocationService through startService. Stopping
 * calls SystemAndroidxInfo.onStop(true) and then stops the service. While collecting is true, each
 * location that BaseActivty delivers writes longitude and latitude into the status text.
 */
package com.vallavia.maplib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.engine.route.SystemAndroidxInfo;
import com.vallavia.maplib.service.LocationService;
import com.tencent.map.geolocation.TencentLocation;

/**
 * GPS采集：开始后定位服务按用户记录GPS点，结束后上传
 */
public class CollectionActivity extends BaseActivty {

    private String userID;
    private Button collectButton;
    private TextView stateText;
    /**
     * Decides both what the button does and whether locationChanged updates the status; it starts
     * false.
     */
    private boolean collecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Missing extras give null, which is passed on to the service and the label as it is.
        userID = getIntent().getStringExtra("userID");
        ((TextView) findViewById(R.id.collection_user)).setText(getIntent().getStringExtra("userName"));
        stateText = (TextView) findViewById(R.id.collection_state);
        collectButton = (Button) findViewById(R.id.collection_button);
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, not the button label, chooses the action, so the label text can change
                // without affecting behaviour.
                if (collecting) {
                    stopCollection();
                } else {
                    startCollection();
                }
            }
        });
        MyLocationProvider.getInstance().initLocation(getApplicationContext());
    }

    private void startCollection() {
        collecting = true;
        Intent intent = new Intent(this, LocationService.class);
        intent.putExtra("userID", userID);
        startService(intent);
        collectButton.setText("结束采集并上传");
        stateText.setText("正在采集");
    }

    private void stopCollection() {
        collecting = false;
        // Runs before stopService, so onStop is called while the service is still running.
        SystemAndroidxInfo.getInstance(getApplicationContext()).onStop(true);
        stopService(new Intent(this, LocationService.class));
        collectButton.setText("开始采集");
        stateText.setText("采集已结束");
    }

    @Override
    public void locationChanged(TencentLocation location) {
        if (collecting) {
            stateText.setText("正在采集：" + location.getLongitude() + ", " + location.getLatitude());
        }
    }
}
