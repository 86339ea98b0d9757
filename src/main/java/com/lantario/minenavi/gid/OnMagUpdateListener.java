/*
 * Callback for enlarged-view updates, carrying one boolean flag, bMgFlag.
 */
package com.lantario.minenavi.gid;

//用于放大图解的更新
public interface OnMagUpdateListener {
	void magUpdate(boolean bMgFlag);
}
