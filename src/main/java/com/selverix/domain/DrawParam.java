/*
 * Groups the car position and heading with display switches used for drawing, exposed through
 * public fields and accessors. FollowCar starts true and the other flags false; SearchPoint has no
 * accessors and starts null.
 */
package com.selverix.domain;

public class DrawParam {
	public GeoLocation CarGeoPos = new GeoLocation(); // 当前车的经纬度
	public long CarAngle;  // 当前车的角度
	public boolean FollowCar = true;
	public boolean EnableDispCar; // 是否可以绘制当前车
	public boolean EnableCenterSink;
	public boolean EnableStraightGuideLine;
	public WdSearchPoint SearchPoint;

	public GeoLocation getCarGeoPos() {
		return CarGeoPos;
	}

	/**
	 * Stores the caller's object, so later changes to it also move the stored car position.
	 */
	public void setCarGeoPos(GeoLocation carGeoPos) {
		CarGeoPos = carGeoPos;
	}

	public long getCarAngle() {
		return CarAngle;
	}

	public void setCarAngle(long angle) {
		CarAngle = angle;
	}

	public Boolean getFollowCar() {
		return FollowCar;
	}

	/**
	 * Unboxes the Boolean, so passing null throws NullPointerException; the same holds for the
	 * other Boolean setters.
	 */
	public void setFollowCar(Boolean followCar) {
		FollowCar = followCar;
	}

	public Boolean getEnableDispCar() {
		return EnableDispCar;
	}

	public void setEnableDispCar(Boolean enableDispCar) {
		EnableDispCar = enableDispCar;
	}

	public Boolean getEnableCenterSink() {
		return EnableCenterSink;
	}

	public void setEnableCenterSink(Boolean enableCenterSink) {
		EnableCenterSink = enableCenterSink;
	}
	public boolean isEnableStraightGuideLine() {
		return EnableStraightGuideLine;
	}
	public void setEnableStraightGuideLine(boolean enableStraightGuideLine) {
		EnableStraightGuideLine = enableStraightGuideLine;
	}
}
