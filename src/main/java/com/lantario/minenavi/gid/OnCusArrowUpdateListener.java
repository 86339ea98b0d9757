/*
 * Single callback signalling that the simulated navigation arrow has changed.
 */
package com.lantario.minenavi.gid;

//用于模拟导航箭头
public interface OnCusArrowUpdateListener {
	void cusArrowUpdate();
}
