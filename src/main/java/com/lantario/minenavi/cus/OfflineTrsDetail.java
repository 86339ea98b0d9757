/*
 * Shape points of a route together with the points at which traffic information is fetched, each
 * carrying road ids.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;

import java.util.ArrayList;
import java.util.List;

public class OfflineTrsDetail {
	public List<GeoLoc> polyLine = new ArrayList<GeoLoc>();                // 形状点列表
	public List<SelectRoadPoint> selectRoad = new ArrayList<SelectRoadPoint>();	// 获取交通信息的点
}
