/*
 * Declares the callbacks a listener implements to receive navigation updates: road-name changes,
 * reroute outcome, GidMatchRes tracking results, voice text, arrival with a route index,
 * tmcUpdated, navigation start, and paired show and hide calls carrying point lists, GidCamera,
 * GidDFM and GidLane values. It holds no state, and implementers must provide every method since
 * none has a default.
 */
package com.vallavia.maplib.engine;

import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.navi.GidCamera;
import com.talrirex.minenavi.navi.GidDFM;
import com.talrirex.minenavi.navi.GidLane;
import com.talrirex.minenavi.navi.GidMatchRes;

import java.util.List;

public interface INaviPushListener {
	
	public void newRoadName(String newName);
	
	public void rerouteFailed();
	
	public void rerouteComplete();
	
	public void tracking(GidMatchRes matchResult);
	
	public void voicePlay(String voiceText);
	
	public void arrive(int routeIndex);
	
	public void tmcUpdated();
	
	public void cusArrow(List<GeoPoint> pts);
	
	public void deleteArrow();
	
	public void eyeShow(GidCamera camera);
	
	public void eyeHide(GidCamera camera);
	
	public void magShow(GidDFM gidDFM);
	
	public void magHide();
	
	public void laneShow(GidLane lane);
	
	public void laneHide();
	
	public void naviBegin();
}
