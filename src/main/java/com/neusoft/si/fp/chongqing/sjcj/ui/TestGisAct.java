/*
 * Map test screen that builds a CheckPermissionUtil with this activity, wires four buttons to its
 * own onClick and registers a callback with the NotifyUtil singleton. The callback logs whatever
 * project id it is given. Results from started activities arrive in onActivityResult, where a
 * successful SELECT_LOCATION result has its longitude, latitude, altitude and address logged as
 * one comma-joined line.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.vallavia.maplib.IBusiEventCallBack;
import com.vallavia.maplib.activity.NotifyUtil;
import com.vallavia.maplib.utils.CheckPermissionUtil;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.j2jlib.status.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class TestGisAct extends BaseSiAct implements View.OnClickListener {

    private Button toLocation, toNavi, toGuiji, toOffline;
    private Intent intent;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_gis);
        new CheckPermissionUtil(TestGisAct.this);

        StatusBarUtils.setStatusBar(this);
        initView();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    /**
     * Request codes that tell results apart in onActivityResult; only SELECT_LOCATION has a case
     * there, so AREA_COLLECTION results are not logged.
     */
    public static final int SELECT_LOCATION = 1002;
    public static final int AREA_COLLECTION = 1003;

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

        toLocation = (Button) findViewById(R.id.toLocation);
        toNavi = (Button) findViewById(R.id.toNavi);
        toGuiji = (Button) findViewById(R.id.toGuiji);
        toOffline = (Button) findViewById(R.id.toOffline);

        toLocation.setOnClickListener(this);
        toNavi.setOnClickListener(this);
        toGuiji.setOnClickListener(this);
        toOffline.setOnClickListener(this);

        // A new callback is registered each time initView runs, and its onRouteEnd ignores the
        // route list it receives.
        NotifyUtil.getInstance().registerCallBack(new IBusiEventCallBack() {
            @Override
            public void onShowPorvertyDetail(final String projectId) {
                Log.e("zdy","传进来的id ： "+projectId);
            }

            @Override
            public void onRouteEnd(final ArrayList arrayList) {

            }
        });
    }

    @Override
    public void onError(final Call call, final IOException e, final String content) {
    }

    @Override
    public void onHandleResponsePost(final Call call, final Response rspCall, final String content) {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_LOCATION:
                    // Missing data or extras throw here, and the catch prints the stack trace
                    // instead of ending the screen. A value that getString cannot find is null,
                    // and string concatenation prints it as "null".
                    try {
                        Log.e("zdy", data.getExtras().getString("lon") + "," + data.getExtras().getString("lat") + "," + data.getExtras().getString("altitude") + "," + data.getExtras().getString("address"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
