/*
 * Singleton that hooks into the MineNaviGuide engine and fans its integer guide events out to
 * registered NaviPushListener objects, while keeping flags that callers can poll. initE installs
 * an inner listener that forwards each event code and payload to the private dispatcher. The
 * dispatcher casts the payload by event code and sets the arrive, reroute, TMC and magnifier
 * flags. The arrive, reroute and TMC getters report true only while setNaviStart has been called
 * more recently than notHaveNavi. Callers clear the reroute and TMC flags after handling them.
 */
package com.vallavia.maplib.engine;

import android.content.Context;

import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.navi.GidCamera;
import com.talrirex.minenavi.navi.GidDFM;
import com.talrirex.minenavi.navi.GidLane;
import com.talrirex.minenavi.navi.GidMatchRes;
import com.talrirex.minenavi.navi.MineNaviGuide;
import com.talrirex.minenavi.navi.OnGuideEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviProvider {
    private List<NaviPushListener> naviPushLinsteners = new CopyOnWriteArrayList<>();
    public static NaviProvider naviManager;

    /**
     * Set by dispatched events and read through getters that also require isNaviStart.
     */
    private boolean isArrive = false;
    private boolean isNaviStart = false;//是否开始导航
    private boolean isReroute = false;//路线重算
    private boolean isCusTMC = false;//交通状态更新
    private boolean isShowMag = false;//是否显示放大图
    private NaviProvider() {

    }

    public static NaviProvider getInstance() {
        if (naviManager == null) {
            synchronized (NaviProvider.class) {
                if (naviManager == null) {
                    naviManager = new NaviProvider();
                }
            }
        }
        return naviManager;
    }

    /**
     * Clears the arrival, reroute and TMC flags so results from an earlier route are not reported.
     * isShowMag is left as it was.
     */
    public void setNaviStart() {
        this.isNaviStart = true;
        isArrive=false;
        isReroute=false;
        isCusTMC=false;
    }

    public boolean isShowMag() {
        return isShowMag;
    }

    /**
     * Does the same resets as setNaviStart but marks navigation as off, so isArrive, isReroute and
     * isCusTMC return false until the next start.
     */
    public void notHaveNavi() {
        this.isNaviStart = false;
        isArrive=false;
        isReroute=false;
        isCusTMC=false;
    }

    public boolean isArrive() {
        return isNaviStart && isArrive;
    }

    public boolean isReroute() {
        return isNaviStart && isReroute;
    }

    public boolean isCusTMC() {
        return isNaviStart && isCusTMC;
    }

    /**
     * Clears the TMC flag after the update is handled, so isCusTMC stays false until event 11
     * arrives again.
     */
    public void setCusTMCOver() {
        isCusTMC = false;
    }

    /**
     * Likewise clears the reroute flag that event 9 sets.
     */
    public void setRerouteEventOver() {
        isReroute = false;
    }


    /**
     * 导航事件监听器，同一个Listener只能注册一次
     */
    public synchronized void registListener(NaviPushListener listener) {
        if (naviPushLinsteners == null) {
            return;
        }
        if(naviPushLinsteners.contains(listener)){
            return;
        }
        naviPushLinsteners.add(listener);
    }

    /**
     * 取消注册导航事件监听器
     */
    public synchronized void removeListener(INaviPushListener listener) {
        // remove accepts any object; a listener that was never registered simply matches nothing.
        if (naviPushLinsteners == null) {
            return;
        }
        naviPushLinsteners.remove(listener);
    }


    /**
     * Turns a guide event code and its payload into the matching listener call, once per
     * registered listener. Flags are set inside the loop. With no listeners registered, the early
     * return leaves every flag unchanged; for example, event 9 then does not make isReroute true.
     */
    private void onNetChangeByProviderOK(int naviEvent, Object obj) {
        if (naviPushLinsteners == null || naviPushLinsteners.size() <= 0) {
            return;
        }
        for (int i = 0; i < naviPushLinsteners.size(); i++) {
            if (naviPushLinsteners.get(i) == null)
                continue;
            switch (naviEvent) {
                case 3:// 自定义draw 开始绘制
                    // Events that carry a payload skip the call when it is null. The cast assumes
                    // the event code fixes the payload type, so an object of another type throws
                    // ClassCastException.
                    if (obj == null) {
                        break;
                    }
                    List<GeoPoint> mGeoPoint = (List<GeoPoint>) obj;
                    if (mGeoPoint != null) {
                        naviPushLinsteners.get(i).cusArrow(mGeoPoint);
                    }
                    break;
                case 4:// 自定义draw绘制完成
                    naviPushLinsteners.get(i).deleteArrow();
                    break;
                case 15:// 巡航的轨迹点
                    if (obj == null) {
                        break;
                    }
                    GidMatchRes mMatchRes = (GidMatchRes) obj;
                    if (mMatchRes != null) {
                        naviPushLinsteners.get(i).tracking(mMatchRes);
                    }
                    break;
                case 11:    // 交通状态更新
                    isCusTMC = true;
                    naviPushLinsteners.get(i).tmcUpdated();
                    break;
                case 9:// 重算完成
                    isReroute = true;
                    naviPushLinsteners.get(i).rerouteComplete();
                    break;
                case 10:// 重算失败
                    naviPushLinsteners.get(i).rerouteFailed();
                    break;
                case 20:// "新路名"
                    if (obj == null) {
                        break;
                    }
                    String szLinkName = (String) obj;
                    naviPushLinsteners.get(i).newRoadName(szLinkName);
                    break;
                case 12:// 语音播报
                    if (obj == null) {
                        break;
                    }
                    String szVoice = (String) obj;
                    naviPushLinsteners.get(i).voicePlay(szVoice);
                    break;
                case 8:// 显示车道箭头
                    if (obj == null) {
                        break;
                    }
                    GidLane gidLane = (GidLane) obj;
                    if (gidLane != null) {
                        naviPushLinsteners.get(i).laneShow(gidLane);
                    }
                    break;
                case 18:// 隐藏车道箭头
                    naviPushLinsteners.get(i).laneHide();
                    break;
                // Worked example: event 6 with a null payload calls magHide and leaves isShowMag
                // false. With a GidDFM payload it falls into case 7, which sets isShowMag back to
                // true and passes the payload to magShow.
                case 6:// "隐藏放大图"
                    isShowMag = false;
                    naviPushLinsteners.get(i).magHide();
                    // 无 break，继续按显示放大图处理
                case 7:// "显示放大图"
                    if (obj == null) {
                        break;
                    }
                    GidDFM gidDfm = (GidDFM) obj;
                    if (gidDfm != null) {
                        isShowMag = true;
                        naviPushLinsteners.get(i).magShow(gidDfm);
                    }
                    break;
                case 17:// "显示摄像头"
                    if (obj == null) {
                        break;
                    }
                    GidCamera gidCamera = (GidCamera) obj;
                    if (gidCamera != null) {
                        naviPushLinsteners.get(i).eyeShow(gidCamera);
                    }
                    break;
                case 16:// "隐藏摄像头"
                    if (obj == null) {
                        break;
                    }
                    GidCamera camera = (GidCamera) obj;
                    if (camera != null) {
                        naviPushLinsteners.get(i).eyeHide(camera);
                    }
                    break;
                case 2:// "导航开始"
                    naviPushLinsteners.get(i).naviBegin();
                    break;
                case 5:// "导航结束"
                    if (obj == null) {
                        break;
                    }
                    // This is an unboxing cast. Any reason code other than 200 returns from the
                    // whole method, so no later listener is notified and isArrive stays false.
                    int iStopRet = (int) obj;//导航结束原因码
                    if (iStopRet != 200)
                        return;
                    isArrive = true;
                    naviPushLinsteners.get(i).arrive(iStopRet);
                    // Stops either the demo or real guidance, depending on the mode MineNaviGuide
                    // reports. This runs on each loop pass that reaches this case.
                    if (MineNaviGuide.getInstance().isDemo()) {
                        MineNaviGuide.getInstance().stopDemo();
                    } else {
                        MineNaviGuide.getInstance().stopGuide();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Must run before any events can arrive: it initialises the MineNaviGuide singleton and routes
     * its guide events into the dispatcher.
     */
    public void initE(Context mContext) {
        MineNaviGuide naviGuide = MineNaviGuide.getInstance();
        naviGuide.init(mContext, true);
        naviGuide.setGuideEventListener(new MGuideEventListener());
    }

    /**
     * Declared as an inner class so it can reach the enclosing singleton's private dispatcher.
     */
    class MGuideEventListener implements OnGuideEventListener {
        @Override
        public void onGuideEvent(int arg0, Object arg1) {
            onNetChangeByProviderOK(arg0, arg1);
        }
    }
}
