/*
 * Adapter that implements INaviPushListener with an empty method for each guide event NaviProvider
 * dispatches, so a subclass overrides only the events it needs. NaviProvider.registListener
 * accepts this class rather than the interface.
 */
package com.vallavia.maplib.engine;

import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.navi.GidCamera;
import com.talrirex.minenavi.navi.GidDFM;
import com.talrirex.minenavi.navi.GidLane;
import com.talrirex.minenavi.navi.GidMatchRes;

import java.util.List;

public class NaviPushListener implements INaviPushListener {

    public void newRoadName(String roadName) {

    }

    public void cusArrow(List<GeoPoint> points) {

    }

    public void deleteArrow() {

    }

    public void tracking(GidMatchRes mMatchRes) {

    }

    public void rerouteComplete() {

    }

    public void rerouteFailed() {

    }

    public void tmcUpdated() {

    }

    public void voicePlay(String voice) {

    }

    public void laneShow(GidLane gidLane) {

    }

    @Override
    public void laneHide() {

    }

    public void magShow(GidDFM gidDfm) {

    }

    public void magHide() {

    }

    public void eyeShow(GidCamera gidCamera) {

    }

    public void eyeHide(GidCamera camera) {

    }

    public void naviBegin() {

    }

    /**
     * NaviProvider calls this only with reason code 200, just before it stops guidance or the
     * demo.
     */
    public void arrive(int reason) {

    }
}
