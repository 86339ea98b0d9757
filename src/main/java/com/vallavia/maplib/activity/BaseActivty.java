/*
 * Base for the map library's screens, tracked in two static places: activities holds every screen
 * created and not yet destroyed, and gCurrentActivity holds the one now resumed.
 * NetworkStateReceiver reaches the foreground screen through gCurrentActivity to push network
 * changes, and ExitProgram finishes everything in the list. Subclasses override locationChanged
 * and gpsStatus, which do nothing here.
 */
package com.vallavia.maplib.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.vallavia.maplib.engine.NetworkStateReceiver;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图库页面的基类：记下当前页面(接收定位与网络变化)和打开的页面(退出程序时关闭)
 */
public class BaseActivty extends AppCompatActivity {

    public static BaseActivty gCurrentActivity;
    private static final List<BaseActivty> activities = new ArrayList<>();

    /** 网络类型：-1 无网络，0 移动网络，1 WiFi */
    public int netMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // Seeds netMobile at creation, so isNetConnect gives the right answer before any
        // connectivity broadcast arrives.
        netMobile = NetworkStateReceiver.getNetWorkState(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gCurrentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only if it still points here, because another screen may already have taken the
        // slot.
        if (gCurrentActivity == this) {
            gCurrentActivity = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        if (gCurrentActivity == this) {
            gCurrentActivity = null;
        }
    }

    public static void ExitProgram() {
        // Iterates over a copy so that removals made by onDestroy cannot alter the list being
        // walked.
        for (BaseActivty activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 网络变化，子类覆盖时先调用super
     */
    public void onNetChange(int netMobile) {
        // Subclasses that override this must call super, or netMobile and isNetConnect fall out of
        // date.
        this.netMobile = netMobile;
    }

    public boolean isNetConnect() {
        return netMobile != NetworkStateReceiver.NETWORK_NONE;
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /** 新的定位 */
    public void locationChanged(TencentLocation location) {
    }

    /** GPS信号：0 良好，-1 弱 */
    public void gpsStatus(int status) {
    }
}
