/*
 * No-argument callback signalling that guidance point information has changed.
 */
package com.lantario.minenavi.gid;

//用于导航URP变化
public interface OnGPUpdateListener {
	void gidPointUpdate();
}
