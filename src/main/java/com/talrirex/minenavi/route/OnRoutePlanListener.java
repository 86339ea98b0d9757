/*
 * Receives one ErrorCode value when each MineNaviRoute calculation ends.
 */
package com.talrirex.minenavi.route;

/**
 * 路径规划监听
 */
public interface OnRoutePlanListener {
    void calcFinish(int errorCode);
}
