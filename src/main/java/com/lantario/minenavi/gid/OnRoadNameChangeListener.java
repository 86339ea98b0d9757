/*
 * No-argument callback signalling that the current road name has changed.
 */
package com.lantario.minenavi.gid;

//用于道路名称的更新
public interface OnRoadNameChangeListener {
	void roadNameUpdate();

}
