/*
 * Callback for lane-arrow updates, carrying a single boolean named byUser.
 */
package com.lantario.minenavi.gid;

//用于车道线的更新
public interface OnLaneUpdateListener {
	void laneUpdate(boolean byUser);
}
